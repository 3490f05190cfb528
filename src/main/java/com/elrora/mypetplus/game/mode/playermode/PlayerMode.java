/*
 * Implements the player mode, where the player's outgoing pets fight a chosen opponent's queue a
 * set number of times and the results are shown as a list of UI events. At init the five slot
 * events and myQueue are shared with FightMode and filled from the user's stored outgoing pet ids.
 * start checks both sides and runs startFight on a new thread, and updateData rebuilds eventList
 * in a fixed display order. gameState goes from finish to start when a run begins and back to
 * finish when it ends, and start does nothing unless the state is finish.
 */
package com.elrora.mypetplus.game.mode.playermode;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.Fight.Fight;
import com.elrora.mypetplus.game.data.QueueData;
import com.elrora.mypetplus.game.mode.BaseMode;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.common.ShowPetEvent;
import com.elrora.mypetplus.game.mode.common.ShowTitleEvent;
import com.elrora.mypetplus.game.mode.fightmode.FightEvent;
import com.elrora.mypetplus.game.mode.fightmode.FightMode;
import com.elrora.mypetplus.game.mode.fightmode.FightResultEvent;
import com.elrora.mypetplus.game.mode.fightmode.SelectFightPetEvent;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.queue.Queue;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家模式
 */
public class PlayerMode extends BaseMode {

    // 该模式的单例
    private static PlayerMode instance;

    // fight战斗对象
    public Fight fight;
    // 上一次战斗的events
    private List<FightEvent> fightEventList;
    // 选择队伍
    private ShowQueueEvent selectQueueEvent;
    // 对方队伍的展示
    private List<ShowPetEvent> showPetEventList;
    // 战斗结果
    private FightResultEvent fightResultEvent;
    // 战斗次数
    public int fight_num = 1;

    /**
     * The same Queue object as FightMode's myQueue, so changes here are seen in FightMode too.
     */
    public Queue myQueue;
    /**
     * Null until setPlayerQueue is called, and start refuses to run while it is null or has no
     * pets.
     */
    private QueueData playerQueueData;
    private ShowTitleEvent showTitleEvent;
    private List<SelectFightPetEvent> selectFightPetEventList;
    private PlayerMode(){
        instance = this;
        type = ModeType.player;
        init();
    }

    /**
     * Lazy singleton with no locking. The constructor also assigns instance before init runs.
     */
    public static PlayerMode getInstance(){
        if(instance == null){
            instance = new PlayerMode();
        }
        return instance;
    }

    @Override
    protected void init() {
        fightEventList = new ArrayList<>();
        fight = new Fight();

        // myQueue and the slot list below are taken from FightMode, so FightMode.getInstance()
        // must be ready before this mode is built.
        myQueue = FightMode.getInstance().myQueue;

        selectQueueEvent = new ShowQueueEvent();
        selectFightPetEventList = FightMode.getInstance().getSelectFightPetEventList();
        showTitleEvent = new ShowTitleEvent(BtnEvent.ShowType.player);
        showPetEventList = new ArrayList<>();

        List<Pet> petList = new ArrayList<>();
        // Entries shorter than 5 characters are skipped, such as the empty string a trailing comma
        // leaves. Ids with no matching pet in PetList are dropped.
        String[] ids = User.getInstance().outPetIds.split(",");
        for(String uuid : ids){
            if(uuid.length() < 5){
                continue;
            }
            Pet pet = PetList.getInstance().getPetByUUid(uuid);
            if(pet != null){
                pet.isOut = true;
                petList.add(pet);
            }
        }
        SelectFightPetEvent selectFightPetEvent;
        // The loop stops on the list size, not on i, so it only pads the shared list up to 5
        // slots. With 2 outgoing pets and an empty list, the slots become pet0, pet1, null, null,
        // null. If FightMode already filled 5 slots, nothing is added.
        for(int i = 0;selectFightPetEventList.size() < 5;i++){
            if(i <= petList.size() - 1 ){
                selectFightPetEvent = new SelectFightPetEvent(petList.get(i));
            }else{
                selectFightPetEvent = new SelectFightPetEvent(null);
            }
            selectFightPetEventList.add(selectFightPetEvent);
        }
    }

    @Override
    protected void flush() {

    }

    @Override
    public void onLunch() {
        // While a fight runs, updateData(true) leaves out the previous fightEventList.
        if(gameState == GameState.start){
            updateData(true);
        }else{
            updateData(false);
        }
        for(Pet pet : myQueue.fightObjList){
            pet.update();
        }
        // Rebuilds myQueue from the slots so that later steps see the current selection.
        updateQueueData();
        BtnEvent.updateUI();
    }

    @Override
    public void onBack() {
        // Clears the static player-mode flag before each pet is refreshed, so pet.update runs
        // outside player mode.
        Pet.isPlayerMode = false;
        for(Pet pet : PetList.getInstance().mPets){
            pet.update();
        }
    }

    @Override
    public void start() {
        // 开始游戏
        // 整理所有的数据
        if(gameState == GameState.finish){
            updateQueueData();
            if(myQueue.fightObjList.size() <= 0){
                MsgController.show("没有出战宠物");
                return;
            }
            if(playerQueueData == null
            || playerQueueData.queue == null
            || playerQueueData.queue.fightObjList.size() == 0){
                MsgController.show("请选择要挑战的玩家");
                return;
            }
            // The fights run on a background thread, so start returns at once. gameState becomes
            // start here, before the thread is launched.
            gameState = GameState.start;
            new Thread(this::startFight).start();
        }
    }

    /**
     * Clears and refills myQueue with the pets of the non-empty slots, in slot order. It must run
     * before any check of myQueue's size.
     */
    public void updateQueueData(){
        myQueue.fightObjList.clear();
        for(SelectFightPetEvent selectFightPetEvent : selectFightPetEventList){
            if(selectFightPetEvent.pet == null){
                continue;
            }
            myQueue.fightObjList.add(selectFightPetEvent.pet);
        }
    }

    /**
     * queueData and its queue must be non-null because they are dereferenced here. This replaces
     * the opponent pet display and rebuilds the list without the fight-start filter.
     */
    public void setPlayerQueue(QueueData queueData){
        this.playerQueueData = queueData;
        selectQueueEvent.queueData = queueData;
        showPetEventList.clear();
        for(Pet pet : queueData.queue.fightObjList){
            showPetEventList.add(new ShowPetEvent(pet, BtnEvent.ShowType.player));
        }
        updateData(false);
        BtnEvent.updateUI();
    }

    /**
     * 开始战斗
     */
    private void startFight(){
        gameState = GameState.start;

        // 整理数据
        fight.clearData();
        fightEventList.clear();
        // Each round reads fight.success right after its FightEvent is built, so the tally counts
        // whatever outcome the shared fight holds at that point.
        int success_num = 0;
        int fail_num = 0;
        // 进行战斗
        for(int i = 1;i <= fight_num;i++){
            // Both queues get their life reset before every round, so no round carries damage over
            // from the one before.
            myQueue.initAllLife();
            playerQueueData.queue.initAllLife();
            fightEventList.add(new FightEvent(fight, myQueue, playerQueueData.queue));
            if(fight.success){
                success_num++;
            }else{
                fail_num++;
            }
        }
        // The result event is built from the shared fight after the last round.
        fightResultEvent = new FightResultEvent(fight);
        updateData(true);

        fightResultEvent.pro = 0;
        // pro grows by 1/fight_num every 500 ms until it goes past 1. With fight_num 1 it goes 0,
        // 1, 2, so the loop sleeps twice before the results appear.
        float pro = (float) (1.0 / fight_num);
        while(fightResultEvent.pro <= 1){
            try {
                Thread.sleep(500);
                fightResultEvent.pro += pro;
                fightResultEvent.update();
                BtnEvent.updateUI();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        for(SelectFightPetEvent event : selectFightPetEventList){
            event.update();
        }
        // The round events are appended only after the progress loop ends, so they show up after
        // the result event.
        eventList.addAll(fightEventList);
        fightResultEvent.pro = 0;
        fightResultEvent.updatePlayer(success_num, fail_num);
        BtnEvent.updateUI();
        myQueue.finish();
        // Setting finish last is what lets start launch the next run.
        gameState = GameState.finish;
    }

    /**
     * The display order is title, the five slot events, the opponent selector, the opponent pets,
     * the result if there is one, and then the previous fight events unless isStartFight is true.
     */
    private void updateData(boolean isStartFight){
        eventList.clear();
        eventList.add(showTitleEvent);
        eventList.addAll(selectFightPetEventList);
        eventList.add(selectQueueEvent);
        selectQueueEvent.update();
        eventList.addAll(showPetEventList);
        if(fightResultEvent != null){
            eventList.add(fightResultEvent);
        }
        if(!isStartFight){
            eventList.addAll(fightEventList);
        }
    }
}
