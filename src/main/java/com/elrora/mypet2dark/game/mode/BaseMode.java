/*
 * Abstract base for a game mode: it holds the mode's state, its kind and the list of button events
 * the screen shows, which subclasses build in init and refresh on launch and start.
 */
package com.elrora.mypet2dark.game.mode;

import java.util.List;

public abstract class BaseMode {

	public enum GameState{
		start("开始"),finish("结束"),ready("准备"),
		success("胜利"),fail("失败");
		public String name;

		GameState(String _name) {
			name = _name;
		}
	}

	public enum ModeType{
		fight("探索 1体力"),boss("刷新"), chicken("刷新"),store("刷新 1体力"),
		normal("刷新"),none("刷新");

		public String flushBtnName;

		ModeType(String _name){
			flushBtnName = _name;
		}
	}


	/**
	 * A mode begins as finish until a subclass's init sets its own state; BossMode sets start.
	 */
	public GameState gameState = GameState.finish;
	public ModeType type;
	public List<BtnEvent> eventList;

	protected abstract void init();

	public abstract void onLunch();

	public abstract void onBack();

	public abstract void start();

	public abstract void showMsg(String msg);
}
