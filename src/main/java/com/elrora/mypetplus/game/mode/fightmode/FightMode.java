/*
 * Runs the fight screen as a singleton made of a world title, five pet slots and, after a fight,
 * one result row per monster layer plus a possible skill book. start() checks energy and the
 * chosen pets, then runs startFight on a new thread. That thread fights the world's layers in
 * order until one is lost, animates the result row's progress, and publishes the rows. gameState
 * blocks a second start until the thread sets it back to finish. The row publishing and updateData
 * share the mode's lock because the UI thread may rebuild eventList at the same time.
 */
package com.elrora.mypetplus.game.mode.fightmode;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.Fight.Fight;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.data.WorldJson;
import com.elrora.mypetplus.game.mode.BaseMode;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.common.ShowTitleEvent;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.queue.Queue;
import com.elrora.mypetplus.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FightMode extends BaseMode {
    private static FightMode instance;
    public WorldJson worldJson;
    public Fight fight;
    public Queue myQueue;
    private Queue targetQueue;

    private List<SelectFightPetEvent> selectFightPetEventList;
    private FightResultEvent fightResultEvent;
    private ShowTitleEvent showTitleEvent;
    private SkillBookEvent skillBookEvent;
    private List<FightEvent> fightEventList;

    public List<SelectFightPetEvent> getSelectFightPetEventList() {
        return selectFightPetEventList;
    }

    private FightMode() {
        // instance is set before init() runs, so the ShowTitleEvent built there, whose fight title
        // calls getInstance(), receives this object instead of constructing a second one. By then
        // worldJson is already set.
        instance = this;
        this.type = ModeType.fight;
        init();
    }

    public static FightMode getInstance() {
        if (instance == null) {
            instance = new FightMode();
        }
        return instance;
    }

    public void selectWorld(WorldJson _worldJson) {
        this.worldJson = _worldJson;
        // The title row is refreshed so it shows the new world's name.
        this.showTitleEvent.update();
        BtnEvent.updateUI();
    }

    @Override
    protected void init() {
        // A world chosen earlier is kept; otherwise the first world from StaticData is used.
        if (worldJson == null) {
            worldJson = StaticData.getWorld(0);
        }
        fight = new Fight();
        myQueue = new Queue(new ArrayList<>(), User.getInstance().queueName);
        selectFightPetEventList = new ArrayList<>();

        List<Pet> outPetList = new ArrayList<>();
        // outPetIds is a comma-separated list of pet UUIDs. Entries shorter than five characters
        // are skipped, as are ids that PetList does not resolve, and each pet that is found is
        // marked isOut.
        String[] outPetUUID = User.getInstance().outPetIds.split(",");
        for (String uid : outPetUUID) {
            if (uid.length() < 5) {
                continue;
            }
            Pet pet = PetList.getInstance().getPetByUUid(uid);
            if (pet != null) {
                pet.isOut = true;
                outPetList.add(pet);
            }
        }

        int i = 0;
        // Exactly five slots are always built: with two out pets, slots 0 and 1 hold them and
        // slots 2 to 4 are empty, and out pets beyond the fifth get no slot.
        while (selectFightPetEventList.size() < 5) {
            SelectFightPetEvent fightPetEvent;
            if (i <= outPetList.size() - 1) {
                fightPetEvent = new SelectFightPetEvent(outPetList.get(i));
            } else {
                fightPetEvent = new SelectFightPetEvent(null);
            }
            selectFightPetEventList.add(fightPetEvent);
            i++;
        }
        this.showTitleEvent = new ShowTitleEvent(BtnEvent.ShowType.fight);
        this.fightEventList = new ArrayList<>();
    }

    @Override
    protected void flush() {

    }

    @Override
    public void onLunch() {
        // While a fight is running, the fight rows and the skill book are left out of the list;
        // startFight adds them when it ends.
        if (this.gameState == GameState.start) { //还在打
            updateData(true);
        } else {
            updateData(false);
        }
        BtnEvent.updateUI();
    }

    @Override
    public void onBack() {

    }

    @Override
    public void start() {
        // Only a finished mode can start, and it needs 5 energy, which startFight deducts later.
        if (gameState == GameState.finish) {
            if (User.getInstance().energy < 5) {
                MsgController.show("体力不足5");
                return;
            }
            updateQueueData();
            if (myQueue.fightObjList.size() <= 0) {
                MsgController.show("没有出战宠物");
                return;
            }
            // gameState is set here, before the thread starts, so a second tap cannot start
            // another fight.
            this.gameState = GameState.start;
            FightMode thisMode = this;
            new Thread(() -> thisMode.startFight()).start();
        }
    }

    public void updateQueueData() {
        // Rebuilds the player's queue from the slots in order, skipping empty slots.
        myQueue.fightObjList.clear();
        for (SelectFightPetEvent t : selectFightPetEventList) {
            if (t.pet != null) {
                myQueue.fightObjList.add(t.pet);
            }
        }
    }

    private void startFight() {
        User.getInstance().energy -= 5;
        this.gameState = GameState.start;
        fight.clearData();
        fightEventList.clear();
        int i;
        // Layers are fought in order and the loop stops at the first loss, so i ends as the index
        // of the lost layer, or as the layer count if every layer was won.
        for (i = 0; i < worldJson.monsterLayerList.size(); i++) {
            updateTargetQueue(i);
            fightEventList.add(new FightEvent(fight, myQueue, targetQueue));
            if (!fight.success) {
                break;
            }
        }
        fightResultEvent = new FightResultEvent(fight);

        updateData(true);
        fightResultEvent.pro = 0;
        // Progress rises by 1/(i+1) every half second until it passes 1. After a loss at layer 1,
        // i is 1, the step is 0.5, and progress goes 0.5, 1.0, 1.5 over three ticks.
        float proper = (float) (1.0 / (i + 1.0));
        while (fightResultEvent.pro <= 1) {
            try {
                Thread.sleep(500);
                fightResultEvent.pro += proper;
                fightResultEvent.update();
                BtnEvent.updateUI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (SelectFightPetEvent event : selectFightPetEventList) {
            event.update();
        }
        // Rows are appended under the same lock that updateData holds, so the list is never
        // rebuilt halfway through this change.
        synchronized (this) {
            this.eventList.addAll(fightEventList);

            skillBookEvent = null;
            // About one fight in three rolls a skill book, and the book is listed only if it came
            // with a petSkill.
            if (Utils.possible(0.33)) {
                skillBookEvent = new SkillBookEvent();
                if (skillBookEvent.petSkill != null) {
                    eventList.add(skillBookEvent);
                }
            }
        }

        fightResultEvent.pro = 0;
        fightResultEvent.update();
        BtnEvent.updateUI();
        myQueue.finish();

        // finish is set last, which allows start() to run again.
        this.gameState = GameState.finish;
    }

    private synchronized void updateData(boolean isStartFight) {
        // Rebuilds the visible list in a fixed order: the title, the five slots, the result row if
        // there is one, and then the fight rows and skill book only when no fight is running.
        eventList.clear();
        showTitleEvent.builder1.clear();
        showTitleEvent.builder1.append("当前世界:" + worldJson.name);

        eventList.add(showTitleEvent);
        eventList.addAll(selectFightPetEventList);

        if (fightResultEvent != null) {
            eventList.add(fightResultEvent);
        }

        if (!isStartFight) {
            eventList.addAll(fightEventList);
        }

        if (!isStartFight && skillBookEvent != null && skillBookEvent.petSkill != null) {
            eventList.add(skillBookEvent);
        }
    }

    private void updateTargetQueue(int layer) {
        // Each layer is an array of monster ids, and one monster Pet is created per id. The queue
        // takes its name from the first monster, so a layer needs at least one id.
        int[] monsterIds = worldJson.monsterLayerList.get(layer);
        List<Pet> pets = new ArrayList<>();
        for (int i = 0; i < monsterIds.length; i++) {
            pets.add(new Pet(FightObj.ObjType.monster, monsterIds[i]));
        }
        targetQueue = new Queue(pets, pets.get(0).petName + "们");
    }
}
