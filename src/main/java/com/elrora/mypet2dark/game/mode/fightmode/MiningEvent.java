/*
 * Offers mining as a button event: runTask() starts a worker that digs one unit every 100 ms for a
 * random run of 20 to 35 steps. Each step advances MiningHelper's depth, may yield an item that is
 * added to the Bag and saved through ThingListDB, and redraws the label. A finished run counts
 * task progress; in quick mode it spends one shovel and starts a new run. Mining stops when
 * tapped, when the run ends outside quick mode, when shovels run out, or when the cave bottom is
 * reached.
 */
package com.elrora.mypet2dark.game.mode.fightmode;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.MiningHelper;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.sql.ThingListDB;

public class MiningEvent extends BtnEvent {

    private boolean miniFlag = false;
    private BaseThing lastBaseThing;

    public MiningEvent() {
        init();
        // Idle taps open the mining helper; taps while running clear miniFlag so the loop exits at
        // its next check.
        click = () -> {
            if (btnState == BtnState.start) {
                MiningHelper.getInstance().miniEvent = this;
                MiningHelper.getInstance().init();
            } else if (btnState == BtnState.runIng) {
                miniFlag = false;
            }
        };
    }

    @Override
    protected void init() {
        type = EventType.mining;
        // Registers itself with MiningHelper and has it set up the cave whose name the label
        // shows.
        MiningHelper.getInstance().miniEvent = this;
        MiningHelper.getInstance().setCaveData();
        builder1.clear();
        addBaseName();
    }

    private void addBaseName() {
        TextUtils.addColorText(builder1, MiningHelper.getInstance().caveName, MColor.green.ColorInt);
    }

    public void runTask() {
        if (btnState == BtnState.runIng)
            return;
        MsgController.show("开始挖矿");
        new Thread(this::startMining).start();
    }

    public void startMining() {
        btnState = BtnState.runIng;
        pro = 0;
        lastBaseThing = null;
        int goLength = Utils.getRandomInt(20, 35);
        // Progress per step, so pro reaches about 1 at the end of a run; a 25-step run adds 0.04
        // each step.
        double addPro = 1.0 / goLength;
        miniFlag = true;
        builder2.clear();
        builder2.append("点击停止挖矿");
        // Reaching the cave bottom ends mining even in quick mode with shovels left.
        while (miniFlag && goLength > 0 && !MiningHelper.getInstance().isReachEnd()) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            goLength--;
            MiningHelper.getInstance().addGoLength(1);
            pro += addPro;
            builder1.clear();
            builder1.append("挖矿中... ");
            TextUtils.addColorThing(builder1, MiningHelper.getInstance().shovel);
            builder1.append("*" + MiningHelper.getInstance().shovel.number + " ");
            builder1.append("深" + MiningHelper.getInstance().cave_high + "/挖" + MiningHelper.getInstance().go_length);

            // Most steps return null; a found item is stored and written to the database at once.
            BaseThing newThing = MiningHelper.getInstance().gatherThing();
            if (newThing != null) {
                lastBaseThing = newThing;
                FightMode.getInstance().showMsg("获得" + newThing.name + "*1");
                Bag.instance.addThing(newThing);
                ThingListDB.getInstance().updateData(Bag.instance.getThing(newThing.id));
            }
            BtnEvent.updateUI();
            // Outside quick mode goLength stays 0, so the loop ends on its next check.
            if (goLength <= 0) {
                User.getInstance().addTaskProgress(BaseTask.TaskType.normal2);
                if (MiningHelper.getInstance().isQuick) {
                    if (MiningHelper.getInstance().shovel.number > 0) {
                        MiningHelper.getInstance().shovel.setNumber(MiningHelper.getInstance().shovel.number - 1, true);
                        //重新来一次
                        goLength = Utils.getRandomInt(20, 35);
                        addPro = 1.0 / goLength;
                        pro = 0;
                    } else {
                        miniFlag = false;
                    }
                }
            }
        }

        builder1.clear();
        builder2.clear();
        addBaseName();
        // Resets progress and state so the button can start again.
        pro = 0;
        btnState = BtnState.start;
        TextUtils.addColorText(builder1, " [挖矿完成]", MColor.YELLOW.ColorInt);
        if (MiningHelper.getInstance().isReachEnd()) {
            TextUtils.addColorText(builder1, " [到达底部]", MColor.YELLOW.ColorInt);
        }
        BtnEvent.updateUI();
    }
}
