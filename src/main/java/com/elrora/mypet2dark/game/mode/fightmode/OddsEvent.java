/*
 * Offers a one-time gathering spot as a button event: at creation it becomes either a spring,
 * about 10% of the time, or an item to collect chosen by OddsHelper. runTask() starts a worker
 * that fills progress in 0.2 steps every 500 ms. It then restores food energy for a spring, or for
 * an item spends one energy, adds the item to the Bag, saves it and counts task progress. Both
 * paths end in the finish state, where the tap handler does nothing more.
 */
package com.elrora.mypet2dark.game.mode.fightmode;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.OddsHelper;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.sql.ThingListDB;

public class OddsEvent extends BtnEvent {
    /**
     * The item to collect; it is read only when waterNum is 0.
     */
    public Thing odds;
    /**
     * Above 0, this event is a spring worth this much food energy.
     */
    public int waterNum = 0;

    public OddsEvent() {
        init();
        click = () -> {
            // Taps are handled only in the start state, so a finished event cannot be used again.
            if (btnState == BtnState.start) {
                OddsHelper.getInstance().oddsEvent = this;
                OddsHelper.getInstance().init();
            }
        };
    }

    @Override
    protected void init() {
        type = EventType.odds;
        OddsHelper.getInstance().oddsEvent = this;

        if (Utils.possible(0.1)) {
            // The minimum of two draws, each a multiple of 5, favours the smaller amounts.
            waterNum = Math.min(Utils.getRandomInt(1, 3) * 5, Utils.getRandomInt(1, 3) * 5);
        } else {
            // In the item case addBaseName reads odds, so it must be set by this point.
            OddsHelper.getInstance().setOdds();
        }

        builder1.clear();
        addBaseName();
    }

    private void addBaseName() {
        if (waterNum > 0) {
            TextUtils.addColorText(builder1, "泉水", MColor.green.ColorInt);
        } else {
            TextUtils.addColorText(builder1, odds.name, odds.color.ColorInt);
        }
    }

    public void runTask() {
        if (btnState == BtnState.runIng)
            return;
        if (waterNum > 0) {
            MsgController.show("开始饮用泉水");
            btnState = BtnState.runIng;
            new Thread(this::startDrink).start();
        } else {
            int energy = User.getInstance().energy;
            // Collecting needs at least one energy, which startCollect deducts; drinking is free.
            if (energy < 1) {
                MsgController.show("体力不足1");
                return;
            }
            MsgController.show("开始采集");
            btnState = BtnState.runIng;
            new Thread(this::startCollect).start();
        }
    }

    public void startDrink() {
        btnState = BtnState.runIng;
        pro = 0;
        // The loop ends only after pro passes 1, so the label can show a last value above 100%.
        while (pro <= 1) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pro += 0.2;
            builder1.clear();
            builder1.append(" 饮用中..." + Utils.float2Int_100(pro) + "%");
            BtnEvent.updateUI();
        }
        User.getInstance().addFoodEnergy(waterNum);
        builder1.clear();
        addBaseName();
        pro = 0;
        // finish, not start, so the spring can be drunk only once.
        btnState = BtnState.finish;
        TextUtils.addColorText(builder1, " [饮用完成]", MColor.YELLOW.ColorInt);
        BtnEvent.updateUI();
    }

    public void startCollect() {
        // The energy cost is paid before the wait, when collecting begins.
        User.getInstance().energy--;
        btnState = BtnState.runIng;
        pro = 0;
        while (pro <= 1) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pro += 0.2;
            builder1.clear();
            builder1.append(" 采集中..." + Utils.float2Int_100(pro) + "%");
            BtnEvent.updateUI();
        }
        Bag.instance.addThing(odds);

        // Saves the Bag's stored entry for this id, which now includes the new item.
        ThingListDB.getInstance().updateData(Bag.instance.getThing(odds.id));
        builder1.clear();
        addBaseName();
        pro = 0;
        btnState = BtnState.finish;
        TextUtils.addColorText(builder1, " [采集完成]", MColor.YELLOW.ColorInt);
        User.getInstance().addTaskProgress(BaseTask.TaskType.normal5);
        BtnEvent.updateUI();
    }
}
