/*
 * Base for the game modes. Each mode has a ModeType whose text labels its refresh button, a
 * GameState that starts at finish, and eventList, the entries the UI draws. Subclasses implement
 * init, flush, onLunch on entry, onBack on exit, and start.
 */
package com.elrora.mypetplus.game.mode;

import com.elrora.mypetplus.game.mode.common.ShowPetEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMode {
    public ModeType type;
    public GameState gameState=GameState.finish;
    public List<BtnEvent> eventList=new ArrayList<>();

    private List<ShowPetEvent> MyShowPetEvents=new ArrayList<>();

    public enum ModeType{
        boss("刷新"),
        player("开始战斗"),
        fight("开始战斗 5体力"),
        normal("刷新"),
        petKing("刷新 2体力"),
        petMode("刷新 7体力"),
        none("刷新");

        public String flushBtnName;

        ModeType(String _name){
            this.flushBtnName=_name;
        }
    }

    /**
     * The name field holds the state's display label.
     */
    public enum GameState{
        start("开始"),
        finish("结束"),
        ready("准备"),
        success("胜利"),
        fail("失败");

        public String name;

        GameState(String _name){
            this.name=_name;
        }
    }


    protected abstract void init();

    protected abstract void flush();

    /*每次进入此模式的时候*/
    public abstract void onLunch();

    /*每次离开此模式的时候*/
    public abstract void onBack();

    public abstract void start();

}
