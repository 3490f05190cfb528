/*
 * Runs a ranking race for the user's selected pet. start checks the tier and the energy, then a
 * background thread (gameStart) keeps adding generated pets of the same id to one list, re-sorts
 * it, and rebuilds the shared eventList on every step. The run stops when the list reaches the
 * tier's size or when the selected pet no longer sorts first. First place sets success, stores a
 * tier title on the pet and offers the next tier through ShowResKingEvent. gameState goes ready →
 * start → finish → success or fail; onBack turns fail into finish, and setNext puts a new tier
 * back into ready.
 */
package com.elrora.mypetplus.game.mode.petking;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.mode.BaseMode;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.common.ShowPetEvent;
import com.elrora.mypetplus.game.mode.common.ShowTitleEvent;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.Title;
import com.elrora.mypetplus.helper.pet.SelectPetHelper;
import com.elrora.mypetplus.sql.PetListDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetKingMode extends BaseMode {

    /**
     * The constructor is private, so every caller works on this one shared state.
     */
    public static PetKingMode instance = new PetKingMode();

    private PetKingMode() {
        type = ModeType.petKing;
    }

    /**
     * Race tiers in promotion order. sum_pet is the list size that ends a run and await_time is
     * the milliseconds slept before each added pet, so TOP_100 takes at least 99 × 80 ms ≈ 7.9 s
     * when the selected pet stays first. TOP_None ends the chain, and start refuses to run it.
     */
    public enum TopType {
        //宠物数量, 间隔时间
        TOP_100("Top100", 100, 80),
        TOP_200("Top200", 200, 80),
        TOP_300("Top300", 300, 80),
        TOP_500("Top500", 500, 80),
        TOP_700("Top700", 700, 80),
        TOP_1000("Top1000", 1000, 80),
        TOP_None("无", 1000, 80);
        public String name;
        public int sum_pet;
        public int await_time;

        TopType(String name, int num, int add_pet) {
            this.name = name;
            this.sum_pet = num;
            this.await_time = add_pet;
        }
    }

    /**
     * This row shows the selected pet, and gameStart's loop compares the head of the sorted list
     * against this row's pet.
     */
    public ShowPetEvent yourPetEvent;
    /**
     * Leaderboard rows, at most 10, each rebound on every step to the pet at its rank.
     */
    public List<ShowPetEvent> showPetEvents = new ArrayList<>();
    private RacePetProEvent racePetProEvent;
    private ShowTitleEvent showTitleEvent;
    public Pet selectPet;
    /**
     * Every pet in the current run; index 0 is the leader after each sort.
     */
    private List<Pet> allPetList = new ArrayList<>();

    public TopType topType = TopType.TOP_100;

    /**
     * Moves to another tier: it forces ready and rebuilds the screen in the same order as onLunch,
     * with progress at 0.
     */
    public void setNext(TopType topType) {
        this.topType = topType;
        gameState = GameState.ready;
        eventList.clear();
        eventList.add(showTitleEvent);
        racePetProEvent.updateUI(0, "模式:" + topType.name + " 状态:" + gameState.name + "  数量:" + allPetList.size());
        eventList.add(racePetProEvent);
        yourPetEvent.updateRacePet(selectPet, 0);
        eventList.add(yourPetEvent);
        BtnEvent.updateUI();
    }

    @Override
    protected void init() {
        // init recreates these events each time it runs, so every onLunch replaces the objects
        // that setNext and gameStart later write into.
        racePetProEvent = new RacePetProEvent();
        racePetProEvent.updateUI(0, "模式:" + topType.name + " 状态:" + gameState.name + "  数量:" + allPetList.size());

        showTitleEvent = new ShowTitleEvent(BtnEvent.ShowType.king);
        yourPetEvent = new ShowPetEvent(selectPet, BtnEvent.ShowType.king);

        SelectPetHelper.getInstance().selectOpt = SelectPetHelper.SelectOpt.rawScore;
    }

    @Override
    protected void flush() {

    }

    @Override
    public void onLunch() {
        init();
        // Only a ready mode gets its screen rebuilt; in other states eventList keeps whatever the
        // last run left there.
        if(gameState == GameState.ready) {
            eventList.clear();
            eventList.add(showTitleEvent);
            racePetProEvent.updateUI(0, "模式:" + topType.name + " 状态:" + gameState.name + "  数量:" + allPetList.size());
            eventList.add(racePetProEvent);
            yourPetEvent.updateRacePet(selectPet, 0);
            eventList.add(yourPetEvent);
            BtnEvent.updateUI();
        }
    }

    @Override
    public void onBack() {
        // Only a failed run is cleared: it becomes finish and the player row shows no pet, so
        // start (which requires ready) stays blocked until setNext.
        if(gameState == GameState.fail) {
            gameState = GameState.finish;
            eventList.clear();
            eventList.add(showTitleEvent);
            racePetProEvent.updateUI(0, "模式:" + topType.name + " 状态:" + gameState.name + "  数量:" + allPetList.size());
            eventList.add(racePetProEvent);
            yourPetEvent.updateRacePet(null, 0);
            eventList.add(yourPetEvent);
        }
    }

    @Override
    public void start() {
        // States other than ready ignore the call. gameState is set to start before the thread is
        // spawned, so a second tap cannot launch another run.
        if(gameState == GameState.ready) {
            if(topType == TopType.TOP_None) {
                MsgController.show("已经通关所有关卡！");
            }
            else if(User.getInstance().energy < 2) {
                MsgController.show("体力不足2");
            }
            else {
                gameState = GameState.start;
                new Thread(this::gameStart).start();
            }
        }
    }

    private void gameStart() {
        // Energy is charged here on the worker thread, after start checked it is at least 2. The
        // list is reset and seeded with the selected pet, so it begins at size 1 with that pet at
        // rank 1.
        User.getInstance().energy -= 2;
        gameState = GameState.start;
        allPetList.clear();
        showPetEvents.clear();
        allPetList.add(selectPet);
        yourPetEvent.updateRacePet(selectPet, 0);
        try {
            // The loop continues while the tier size is not reached and the sorted head is still
            // the same object as yourPetEvent.pet; in TOP_100, a selected pet that always sorts
            // first ends the run at 100 pets.
            while(allPetList.size() < topType.sum_pet && allPetList.get(0) == yourPetEvent.pet) {
                Thread.sleep(topType.await_time);
                // Each rival is a new race-type Pet built from the selected pet's id.
                Pet pet = new Pet(FightObj.ObjType.race, selectPet.id);
                allPetList.add(pet);

                // Leaderboard rows only grow to 10; after that, new pets still enter the list and
                // can move into those ranks.
                if(showPetEvents.size() < 10) {
                    showPetEvents.add(new ShowPetEvent(pet, BtnEvent.ShowType.king));
                }

                // Sorting uses Pet's natural ordering, and the ranks shown below are list
                // positions plus one.
                Collections.sort(allPetList);

                for(int i = 0; i < showPetEvents.size(); i++) {
                    ShowPetEvent petEvent = showPetEvents.get(i);
                    petEvent.updateRacePet(allPetList.get(i), i + 1);
                }

                // eventList is rebuilt whole on each step in a fixed order: title, progress,
                // player row, then leaderboard rows.
                eventList.clear();
                eventList.add(showTitleEvent);
                // Progress is list size over tier size; 50 of 100 gives 0.5, and the bar text
                // reads 50.0%.
                racePetProEvent.updateUI((float) (allPetList.size() * 1.0 / topType.sum_pet), "模式:" + topType.name + " 状态:" + gameState.name + "  数量" + allPetList.size());
                eventList.add(racePetProEvent);
                eventList.add(yourPetEvent);
                eventList.addAll(showPetEvents);
                BtnEvent.updateUI();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        gameState = GameState.finish;
        eventList.clear();
        eventList.add(showTitleEvent);
        racePetProEvent.updateUI((float) (allPetList.size() * 1.0 / topType.sum_pet), "模式:" + topType.name + " 状态:" + gameState.name + "  数量" + allPetList.size());
        eventList.add(racePetProEvent);
        // This is the 1-based rank of the selected pet in the final sorted list. indexOf returns
        // -1 when the pet is absent, which gives 0, and the check below also takes that branch.
        int no = allPetList.indexOf(selectPet) + 1;
        yourPetEvent.updateRacePet(null, no);
        eventList.add(yourPetEvent);
        eventList.addAll(showPetEvents);

        // On a win, the result row offers the next tier, and the current tier decides which title
        // the pet earns.
        if(no <= 1) {
            eventList.add(new ShowResKingEvent(true, topType, getNextTopType()));
            gameState = GameState.success;
            Title title = null;
            switch (topType) {
                case TOP_100:
                    title = Title.c_31;
                    break;
                case TOP_200:
                    title = Title.c_32;
                    break;
                case TOP_300:
                    title = Title.c_33;
                    break;
                case TOP_500:
                    title = Title.c_34;
                    break;
                case TOP_700:
                    title = Title.c_35;
                    break;
                case TOP_1000:
                    title = Title.c_36;
                    break;
            }
            // A title already held is not added again. The UI is refreshed before returning
            // here.
            for (Title _title : selectPet.petTitle.getList) {
                if(_title == title) {
                    BtnEvent.updateUI();
                    return;
                }
            }
            // The new title is appended, then the pet is refreshed and written to PetListDB so the
            // title persists.
            selectPet.petTitle.getList.add(title);
            selectPet.update();
            PetListDB.getInstance().updateData(selectPet);
        }
        else {
            gameState = GameState.fail;
            eventList.add(new ShowResKingEvent(false, topType, getNextTopType()));
        }

        BtnEvent.updateUI();
    }

    /**
     * Next tier in the chain TOP_100 → … → TOP_1000 → TOP_None; it returns null only for TOP_None
     * itself.
     */
    private TopType getNextTopType() {
        switch (topType) {
            case TOP_100:
               return TopType.TOP_200;
            case TOP_200:
                return TopType.TOP_300;
            case TOP_300:
                return TopType.TOP_500;
            case TOP_500:
                return TopType.TOP_700;
            case TOP_700:
                return TopType.TOP_1000;
            case TOP_1000:
                return TopType.TOP_None;
            default:
                return null;
        }
    }
}
