/*
 * Runs boss mode. A background thread ticks once a second: BossFight.allPetsToBoss deals damage
 * from all owned pets, then the thread refreshes the stats entry, ranks the pet entries and hands
 * a rebuilt event list to the UI thread. When the boss's life reaches zero, the tick grants the
 * boss's rewards, moves to the next boss and calls start. start stops the old thread, saves each
 * pet's boss damage, re-adds the pets and launches a new thread. onBack stops and saves the same
 * way but does not restart. start, onBack and each tick body lock this instance, so the lists are
 * never rebuilt in the middle of a tick.
 */
package com.elrora.mypetplus.game.mode.bossmode;

import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.Fight.BossFight;
import com.elrora.mypetplus.game.data.CodeJson;
import com.elrora.mypetplus.game.mode.BaseMode;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.common.ShowPetEvent;
import com.elrora.mypetplus.game.mode.common.ShowTitleEvent;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.sql.PetListDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BossMode extends BaseMode {
    public static BossMode instance = new BossMode();
    public Pet boss;
    private ShowPetEvent boss_showPetEvent;
    private ShowFightMsgEvent showFightMsgEvent;
    private ShowTitleEvent showTitleEvent;
    private BossFight bossFight;
    private Thread thread;
    private int time;
    private List<ShowPetEvent> showPetEventList = new ArrayList<>();
    public boolean stopFlag = false;


    /**
     * Private, so the one static instance runs init exactly once.
     */
    private BossMode() {
        type = ModeType.boss;
        init();
    }

    /**
     * foodStr and numStr are comma lists paired by index, so "coin,exp" with "100,50" adds 100
     * coins and 50 exp. Names that match no FoodType are skipped. A matched type that has no case
     * in the switch is listed in the message but grants nothing.
     */
    private void getFoodAndFightNextBoss() {
        String[] foods = bossFight.bossJson.foodStr.split(",");
        String[] nums = bossFight.bossJson.numStr.split(",");
        String resultStr = "";
        for (int i = 0; i < foods.length; i++) {
            String food = foods[i];
            CodeJson.FoodType foodType = null;
            for (CodeJson.FoodType _foodType : CodeJson.FoodType.values()) {
                if (_foodType.name_en.equals(food)) {
                    foodType = _foodType;
                }
            }
            if (foodType != null) {
                resultStr += foodType.name + "*" + nums[i] + "\n";
                switch (foodType) {
                    case coin:
                        User.getInstance().coin += Integer.parseInt(nums[i]);
                        break;
                    case mKey:
                        User.getInstance().mKey += Integer.parseInt(nums[i]);
                        break;
                    case speedDay:
                        User.getInstance().speedDay += Integer.parseInt(nums[i]);
                        break;
                    case equCard:
                        User.getInstance().equCard += Integer.parseInt(nums[i]);
                        break;
                    case energy:
                        User.getInstance().addFoodEnergy(Integer.parseInt(nums[i]));
                        break;
                    case exp:
                        User.getInstance().addExp(Integer.parseInt(nums[i]));
                        break;
                }

            }
        }
        String finalResultStr = resultStr;
        // This runs on the tick thread, so the dialog is shown through the UI thread.
        MapActivity.instance.runOnUiThread(() -> {
            MsgController.show("恭喜你战胜Boss\n" + finalResultStr);
        });

        bossFight.setNextBoss();


        // The boss entry is rebuilt after setNextBoss, so it is built from whatever boss state
        // that call leaves.
        boss_showPetEvent = new ShowPetEvent(boss, BtnEvent.ShowType.Boss);
        start();
    }

    @Override
    protected void init() {
        time = 0;

        showTitleEvent = new ShowTitleEvent(BtnEvent.ShowType.Boss);
        showFightMsgEvent = new ShowFightMsgEvent();

        bossFight = new BossFight();
        boss = new Pet(FightObj.ObjType.boss, 1);
        boss.newAtkData();
        bossFight.initBoss(boss);
        boss_showPetEvent = new ShowPetEvent(boss, BtnEvent.ShowType.Boss);

        bossFight.petList.clear();
        showPetEventList.clear();
        // Each pet in PetList joins the fight and gets its own ranked entry.
        for (Pet _pet : PetList.getInstance().mPets) {
            bossFight.addPet(_pet);
            showPetEventList.add(new ShowPetEvent(_pet, BtnEvent.ShowType.Boss));
        }

        BtnEvent.updateUI();
    }

    @Override
    protected void flush() {

    }

    @Override
    public void onLunch() {
        start();
    }

    @Override
    public synchronized void onBack() {
        // Setting the flag ends the loop at its next check, and the interrupt wakes the one-second
        // sleep so the thread returns.
        stopFlag = true;
        thread.interrupt();
        thread = null;
        eventList.clear();

        // Saving walks bossFight.petList and reads each pet's hit record, so it must come before
        // those are cleared just below.
        saveBossHurt();
        boss.hitCode.clear();
        bossFight.petList.clear();
        showPetEventList.clear();


    }

    /** Adds each pet's damage so far to its lifetime boss damage and saves it, before its hit record is cleared. */
    private void saveBossHurt() {
        for (Pet pet : bossFight.petList) {
            pet.codeData.allBossHurt += pet.hitCode.getHurt();
            pet.codeData.updateWithLimit();
            PetListDB.getInstance().updateData(pet);
        }
    }

    @Override
    public synchronized void start() {
        time = 0;

        // Stops any running tick thread before the fight is rebuilt, so only one thread ticks at a
        // time.
        stopFlag = true;
        if ( thread!=null)thread.interrupt();
        thread = null;
        eventList.clear();


        // Stores damage from the previous run before the hit records are cleared, so a restart
        // after a kill keeps the lifetime totals.
        saveBossHurt();
        boss.hitCode.clear();
        bossFight.petList.clear();
        showPetEventList.clear();
        for (Pet _pet : PetList.getInstance().mPets) {
            bossFight.addPet(_pet);
            showPetEventList.add(new ShowPetEvent(_pet, BtnEvent.ShowType.Boss));
        }


        eventList.clear();
        eventList.add(showTitleEvent);

        eventList.add(showFightMsgEvent);
        // Before the first tick, the per-second damage and the time needed both show 0.
        showFightMsgEvent.updateMsg(time, boss.hitCode.getBeHurt(), 0, 0);

        setBossData();
        eventList.add(boss_showPetEvent);

        BtnEvent.updateUI();
        thread = new Thread(this::gameStart);
        thread.start();



    }

    private void gameStart() {
        // Clears the stop flag that start set, so this thread keeps looping until the next stop.
        stopFlag = false;
        while (true) {
            // The kill check comes before the stop check, so a dead boss pays out its rewards even
            // if a stop was also requested.
            if (this.boss.FightOfLife <= 0) {
                this.stopFlag = true;
                getFoodAndFightNextBoss();
            }
            if (stopFlag) {
                break;
            }
            try {
                Thread.sleep(1000);
                time++;

            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            synchronized (this) {
                // The return value is the damage dealt in this tick. With 5000 life left and 400
                // damage, needTime becomes 12 seconds.
                int hurt = bossFight.allPetsToBoss();
                int needTime = 0;
                // A tick without damage leaves the time at zero, and never divides by zero.
                if (boss.FightOfLife > 0 && hurt > 0) {
                    needTime = boss.FightOfLife / hurt;
                }
                showFightMsgEvent.updateMsg(time, boss.hitCode.getBeHurt(), hurt, needTime);

                // Ranks the entries by ShowPetEvent's natural ordering and numbers them from 1.
                Collections.sort(showPetEventList);
                for (int i = 0; i < showPetEventList.size(); i++) {
                    ShowPetEvent event = showPetEventList.get(i);
                    event.setFightData();
                    event.setBossNo(1 + i, boss);
                }

                // Rebuilt every tick in a fixed order: title, stats, boss, then the ranked pets. The
                // new list replaces the shown one on the UI thread, which draws it, unless start or
                // onBack has replaced this thread since.
                List<BtnEvent> shownList = new ArrayList<>();
                shownList.add(showTitleEvent);
                shownList.add(showFightMsgEvent);

                setBossData();
                shownList.add(boss_showPetEvent);

                shownList.addAll(showPetEventList);
                Thread ticker = Thread.currentThread();
                MapActivity.instance.runOnUiThread(() -> {
                    if (thread == ticker) eventList = shownList;
                });
            }
            // Called after the lock is released, so the redraw request does not hold up start or
            // onBack.
            BtnEvent.updateUI();
        }
    }

    private void setBossData() {
        // Multiplying by 1.0 avoids integer division, so 2500 life out of 10000 gives 0.25 rather
        // than 0.
        boss_showPetEvent.pro = (float) ((boss.FightOfLife * 1.0) / boss.attr.life);
        boss_showPetEvent.setText2(boss.FightOfLife + "");
    }
}
