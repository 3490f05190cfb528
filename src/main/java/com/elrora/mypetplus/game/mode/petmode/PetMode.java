/*
 * Wild pet screen as a singleton. A paid refresh (start) draws a random number of WildPetEvent
 * rows from the catchable pet list, while onLunch only redisplays the rows already drawn. Each row
 * runs its own catch, and a refresh is refused while any row has a catch in progress.
 */
package com.elrora.mypetplus.game.mode.petmode;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.game.data.StaticData;
import com.elrora.mypetplus.game.mode.BaseMode;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.common.ShowTitleEvent;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PetMode extends BaseMode {

    public static PetMode instance = new PetMode();

    /**
     * init runs inside the constructor, so the row-count range is fixed from the user data present
     * when the class is first initialized.
     */
    private PetMode() {
        instance = this;
        type = ModeType.petMode;
        init();
    }

    private ShowTitleEvent showTitleEvent;
    private List<WildPetEvent> wildPetEvents = new ArrayList<>();

    private int minNum = 0, maxNum = 0;

    @Override
    protected void init() {
        showTitleEvent = new ShowTitleEvent(BtnEvent.ShowType.pet);
        minNum = Utils.ceil(User.getInstance().userType.value, 3) + 4;
        maxNum = Utils.ceil(User.getInstance().lv, 2) + 6 + Utils.ceil(User.getInstance().userType.value, 2);
    }

    /**
     * With clearFlag true the existing rows are kept; with false they are replaced by a fresh
     * random batch sized from minNum and maxNum. The catch list is refreshed before use either
     * way.
     */
    private void updateData(boolean clearFlag) {
        eventList.clear();
        eventList.add(showTitleEvent);
        StaticData.updateCatchPetList();
        if(!clearFlag) {
            wildPetEvents.clear();
            int r = Utils.getRandomInt(minNum, maxNum);
            for (int i = 0; i < r; i++) {
                wildPetEvents.add(new WildPetEvent(createWild()));
            }
        }
        eventList.addAll(wildPetEvents);
    }

    private Pet createWild() {
        return new Pet(FightObj.ObjType.pet, StaticData.catchPetList.get(Utils.getRandomInt(0, StaticData.catchPetList.size() - 1)).petId);
    }

    @Override
    protected void flush() {

    }

    @Override
    public void onLunch() {
        updateData(true);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void start() {
        // A nonzero pro marks a row whose catch has started, so a refresh is refused until every
        // row is back at 0.
        for (BtnEvent event : wildPetEvents) {
            if(event.pro != 0) {
                MsgController.show("任务进行中...");
                return;
            }
        }
        // The 7 energy is checked and charged only after the busy check, so a refused refresh
        // costs nothing.
        if(User.getInstance().energy < 7) {
            MsgController.show("体力不足7");
        }
        else {
            MsgController.show("刷新宠物");
            User.getInstance().energy -= 7;
            updateData(false);
            BtnEvent.updateUI();
        }
    }
}
