/*
 * Holds the battle-royale mode as one shared instance: init makes queueCount queues, each later
 * given one random pet at the mode's level, and the player picks one of them to fight the others.
 * init builds the queues and the fixed events once. updateData rebuilds eventList in display order
 * on every call, and when passed true it first rerolls the pets and resets the fight event. start
 * begins a new round, onLunch only redraws the current one, and ChickenFightEvent calls
 * updateData(false) around its fight.
 */
package com.elrora.mypet2dark.game.mode.chickendinner;

import com.elrora.mypet2dark.MapActivity;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.Fight.Fight;
import com.elrora.mypet2dark.game.Fight.MText;
import com.elrora.mypet2dark.game.mode.BaseMode;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.boss.ShowFightEvent;
import com.elrora.mypet2dark.game.mode.common.ShowTitleEvent;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.queue.Queue;

import java.util.ArrayList;
import java.util.List;

public class ChickenMode extends BaseMode {
    private static ChickenMode instance;
    private ShowTitleEvent showTitleEvent;
    private ShowFightEvent showFightEvent;
    private List<SelectChickenQueueEvent> selectChickenQueueEventList;
    private ChickenFightEvent chickenFightEvent;
    private List<Queue> queueList;
    private Fight fight;
    public Queue myQueue;
    public List<MText> mTexts;
    public int level;
    public int queueCount;

    public static ChickenMode getInstance() {
        if (instance == null) {
            instance = new ChickenMode();
        }
        return instance;
    }

    private ChickenMode() {
        // Assigned before init because building ShowTitleEvent in init reads
        // ChickenMode.getInstance().level; with instance already set, that call returns this
        // object instead of constructing another one.
        instance = this;
        type = ModeType.chicken;
        init();
    }

    /*
     * 检查ui更新
     * */
    public void updateData(boolean updateFlag) {
        // Rebuilt from scratch on each call: the title, one selector per queue, the fight button
        // only once a queue is chosen, and then the fight log only when no fight is animating and
        // a log exists.
        eventList.clear();
        eventList.add(showTitleEvent);
        if (updateFlag) {    //初始化ui
            chickenFightEvent.hasFight = false;
            chickenFightEvent.success = false;
            chickenFightEvent.btnState = BtnEvent.BtnState.start;
            myQueue = null;
            mTexts.clear();
            selectChickenQueueEventList.clear();
            setChickenPetList();
            for (int i = 0; i < queueCount; i++) {
                SelectChickenQueueEvent selectChickenQueueEvent = new SelectChickenQueueEvent(queueList.get(i));
                selectChickenQueueEventList.add(selectChickenQueueEvent);
            }
        }
        for (SelectChickenQueueEvent itemEvent : selectChickenQueueEventList) {
            // Only the selector holding the same Queue object as myQueue is marked as the
            // player's.
            if (itemEvent.queue == myQueue)
                itemEvent.isYour = true;
            else
                itemEvent.isYour = false;
            itemEvent.init();
            eventList.add(itemEvent);
        }
        if (myQueue != null) {
            chickenFightEvent.myQueue = myQueue;
            chickenFightEvent.init();
            eventList.add(chickenFightEvent);
        }

        if (chickenFightEvent.pro == 0 && mTexts.size() > 0) {
            eventList.add(showFightEvent);
        }
    }


    private void setChickenPetList() {
        // queueList must already hold queueCount queues, which init provides; raising queueCount
        // alone would make get(i) throw. With i = 0, the queue's name starts with No.1.
        for (int i = 0; i < queueCount; i++) {
            Pet pet = Pet.getRandom();
            pet.lv = level;
            pet.update();
            Queue queue = queueList.get(i);
            queue.fightObjList.clear();
            queue.fightObjList.add(pet);
            queue.queueName = "No." + (i + 1) + pet.name + "之队";
        }
    }

    @Override
    protected void init() {
        // level is set before ShowTitleEvent is built, so its first title reads level 1.
        level = 1;
        queueCount = 10;
        mTexts = new ArrayList<>();
        eventList = new ArrayList<>();
        queueList = new ArrayList<>();
        selectChickenQueueEventList = new ArrayList<>();
        fight = new Fight();
        showFightEvent = new ShowFightEvent(mTexts);
        showTitleEvent = new ShowTitleEvent(ShowTitleEvent.ShowType.chicken);
        for (int i = 0; i < queueCount; i++) {
            queueList.add(new Queue(new ArrayList<>(), ""));
        }
        // myQueue is still null here, so the fight event's own init does nothing until updateData
        // supplies a queue.
        chickenFightEvent = new ChickenFightEvent(fight, myQueue, queueList);
    }

    @Override
    public void onLunch() {
        //恢复关卡信息
        updateData(false);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void start() {
        updateData(true);
        BtnEvent.updateUI();
    }

    @Override
    public void showMsg(String msg) {
        // Posts to the UI thread, so callers on fight worker threads can show messages.
        MapActivity.instance.runOnUiThread(() -> {
            MsgController.show(msg);
        });
    }
}
