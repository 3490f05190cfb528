/*
 * Represents one treasure chest in the fight mode. init picks a tier from two random draws, names
 * the chest and asks BoxHelper for its reward. The click hands the chest to BoxHelper while the
 * state is start. runTask animates the opening on a worker thread, and startOpen then adds the
 * reward to the bag, writes it through ThingListDB and reports it.
 */
package com.elrora.mypet2dark.game.mode.fightmode;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.BoxHelper;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.sql.ThingListDB;

public class BoxEvent extends BtnEvent {
    private BaseThing baseThing;
    public String boxName;
    public BoxEvent() {
        init();
        // The click is set here after init, since init does not set one, and it only works while
        // the state is start.
        click = () -> {
            if(btnState==BtnState.start){
                BoxHelper.getInstance().boxEvent = this;
                BoxHelper.getInstance().init();
            }
        };
    }

    @Override
    protected void init() {
        type = EventType.box;
        BoxHelper.getInstance().boxEvent = this;
        // The tier comes from two draws of Utils.getRandomInt(1, 3) combined by Utils.getMin; the
        // switch names tiers 1 to 3.
        int boxFlag = Utils.getMin(new int[]{Utils.getRandomInt(1, 3), Utils.getRandomInt(1, 3)});
        switch (boxFlag) {
            case 1:
                boxName = "青铜宝箱";
                break;
            case 2:
                boxName = "白银宝箱";
                break;
            case 3:
                boxName = "黄金宝箱";
                break;
        }
        baseThing = BoxHelper.getInstance().getThing(boxFlag);
        builder1.clear();
        addBaseName();
    }

    private void addBaseName() {
        TextUtils.addColorText(builder1, boxName, MColor.green.ColorInt);
    }


    /**
     * synchronized so that the check and the switch to runIng happen together and two calls cannot
     * both start a thread; returns whether this call started the opening.
     */
    public synchronized boolean runTask() {
        if (btnState != BtnState.runIng) {
            btnState = BtnState.runIng;
            MsgController.show("打开宝箱");
            new Thread(this::startOpen).start();
            return true;
        }
        return false;
    }

    public void startOpen() {
        btnState = BtnState.runIng;
        pro = 0;
        int count = 0;
        float add = 0.1f;
        while (pro <= 1.1) {
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder1.clear();
            builder1.append(" 打开宝箱中");
            // count cycles through 0, 1 and 2, so the text shows zero, one and then two dots in
            // turn.
            for (int i = 0; i < count; i++) {
                builder1.append(".");
            }
            count++;
            count %= 3;
            updateUI();
            pro += add;
        }
        builder1.clear();
        addBaseName();
        pro = 0;
        // Set to finish, not start, so the click no longer reaches BoxHelper once the chest is
        // open.
        btnState = BtnState.finish;
        TextUtils.addColorText(builder1, " [已经打开]", MColor.YELLOW.ColorInt);
        Bag.instance.addThing(baseThing, baseThing.number);
        // The bag entry is read back by id so the stored row is written from the bag's total,
        // while the message shows only the amount just gained.
        BaseThing _thing = Bag.instance.getThing(baseThing.id);
        ThingListDB.getInstance().updateData(_thing);
        FightMode.getInstance().showMsg("获得" + _thing.name + "*" + baseThing.number);
        User.getInstance().addTaskProgress(BaseTask.TaskType.normal3);
    }
}
