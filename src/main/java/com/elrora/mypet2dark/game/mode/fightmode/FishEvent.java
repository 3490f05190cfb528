/*
 * Offers fishing as a button event: tapping it when idle opens FishHelper, and runTask() starts a
 * worker thread that checks the pool every 300 ms. Each catch adds coins or points and task
 * progress; outside quick mode the first catch ends the session, while quick mode spends one
 * fishhook per catch and stops when none are left. Tapping while running clears the volatile
 * fishFlag, which the worker reads to exit and restore the idle label.
 */
package com.elrora.mypet2dark.game.mode.fightmode;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.FishHelper;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;

public class FishEvent extends BtnEvent {

    /**
     * Written by the tap handler and read by the worker thread, hence volatile.
     */
    private volatile boolean fishFlag = true;
    private String fishStr = "";

    public FishEvent() {
        init();
        // Idle taps open the fishing helper; taps while running only request a stop, which takes
        // effect at the next loop check.
        click = () -> {
            if (btnState == BtnState.start) {
                FishHelper.getInstance().fishEvent = this;
                FishHelper.getInstance().init();
            } else if (btnState == BtnState.runIng) {
                fishFlag = false;
            }
        };
    }

    @Override
    protected void init() {
        type = EventType.fish;
        // Registers itself with FishHelper and has it pick the pool whose name the label shows.
        FishHelper.getInstance().fishEvent = this;
        FishHelper.getInstance().setPoolFish();
        builder1.clear();
        addBaseName();
    }

    private void addBaseName() {
        TextUtils.addColorText(builder1, FishHelper.getInstance().poolName, MColor.green.ColorInt);
    }

    public boolean runTask() {
        if (btnState == BtnState.runIng)
            return false;
        MsgController.show("开始钓鱼");
        // Marked running before the thread starts, so a second call returns false instead of
        // starting another worker.
        btnState = BtnState.runIng;
        new Thread(this::startFish).start();
        return true;
    }

    public void startFish() {
        btnState = BtnState.runIng;
        pro = 0;
        fishFlag = true;
        fishStr = "";
        builder2.clear();
        builder2.append("点击停止钓鱼");

        while (fishFlag) {
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }

            FishHelper.FishType typeFish = FishHelper.getInstance().getFish();
            // A null result means nothing was caught on this tick.
            if (typeFish != null) {
                User.getInstance().addTaskProgress(BaseTask.TaskType.normal4);
                // Non-diamond fish pay coins; diamond fish pay points into mKey.
                if (!typeFish.isDiamond) {
                    User.getInstance().coin += typeFish.value;
                    FightMode.getInstance().showMsg("获得金币*" + typeFish.value);
                    fishStr = " " + typeFish.name + " [金币*" + typeFish.value + "]";
                } else {
                    User.getInstance().mKey += typeFish.value;
                    FightMode.getInstance().showMsg("获得积分*" + typeFish.value);
                    fishStr = " " + typeFish.name + " [积分*" + typeFish.value + "]";
                }

                if (!FishHelper.getInstance().isQuick) {
                    fishFlag = false;
                } else {
                    // Quick mode spends one fishhook for each catch and stops once the count is 0.
                    if (FishHelper.getInstance().fishhook.number > 0) {
                        FishHelper.getInstance().fishhook.setNumber(FishHelper.getInstance().fishhook.number - 1, true);
                    } else {
                        fishFlag = false;
                    }
                }
            }

            builder1.clear();
            builder1.append("钓鱼中... ");
            TextUtils.addColorThing(builder1, FishHelper.getInstance().fishhook);
            builder1.append("*" + FishHelper.getInstance().fishhook.number);
            TextUtils.addColorText(builder1, fishStr, MColor.blue.ColorInt);
            BtnEvent.updateUI();
        }

        // Restores the idle label and state so the button can start another session.
        builder1.clear();
        builder2.clear();
        addBaseName();
        btnState = BtnState.start;
        TextUtils.addColorText(builder1, " [钓鱼完成]", MColor.YELLOW.ColorInt);
        BtnEvent.updateUI();
    }
}
