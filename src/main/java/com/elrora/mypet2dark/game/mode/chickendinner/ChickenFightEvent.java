/*
 * Runs the player's chosen queue against the other battle-royale queues as one button. ChickenMode
 * builds it with a null queue, then sets myQueue and calls init once a queue is picked, which arms
 * the click. The click calls runTask, which starts startFight on a new thread. startFight works
 * out the whole fight up front with Fight.fight, then only animates a progress bar before showing
 * the result and copying the fight log into ChickenMode.mTexts. It calls
 * ChickenMode.updateData(false) at the start and at the end, so the mode's button list follows the
 * fight's state.
 */
package com.elrora.mypet2dark.game.mode.chickendinner;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.Fight.Fight;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.queue.Queue;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;

import java.util.List;

/*
 * 刺激战场上阵
 * */
public class ChickenFightEvent extends BtnEvent {
    public boolean success = false;
    private Fight fight;
    public Queue myQueue;
    public List<Queue> queueList;
    /**
     * Set true at the start of startFight, so the init calls that updateData makes during and
     * after the fight leave the label and click alone; ChickenMode.updateData(true) clears it for
     * a new round.
     */
    public boolean hasFight = false;

    public ChickenFightEvent(Fight fight, Queue myQueue, List<Queue> queueList) {
        type = EventType.fight;
        this.fight = fight;
        this.myQueue = myQueue;
        this.queueList = queueList;
        init();
    }

    public void runTask() {
        if (btnState != BtnState.runIng) {
            // An empty queue is refused before the state changes, so the button stays clickable.
            if (myQueue.fightObjList.size() == 0) {
                MsgController.show("请选择上阵宠物");
                return;
            }
            MsgController.show("开始战斗");
            btnState = BtnState.runIng;
            new Thread(this::startFight).start();
        }
    }

    public void startFight() {
        hasFight = true;
        btnState = BtnState.runIng;
        // A tiny nonzero pro keeps ChickenMode.updateData from adding the fight log button while
        // the fight runs, since it adds that button only when pro == 0.
        pro = 0.0001f;
        ChickenMode.getInstance().updateData(false);
        updateUI();
        myQueue.initAllLife();
        for (Queue queue : queueList) {
            queue.initAllLife();
        }
        fight.fight(myQueue, queueList);
        myQueue.finish();
        builder1.clear();
        success = fight.success;
        // Spreads the bar over fight.ci ticks of 500 ms; with ci = 5, add is 0.2 and pro reads
        // 0.2001, 0.4001, 0.6001, 0.8001, 1.0001, 1.2001, so six ticks pass before pro exceeds
        // 1.1.
        float add = (float) (1.0 / fight.ci);
        while (pro <= 1.1) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pro += add;
            builder1.clear();
            builder1.append(" 战斗中..." + Utils.float2Int_100(pro) + "%");
            updateUI();
        }
        builder1.clear();
        pro = 0;
        btnState = BtnState.finish;
        if (success) {
            TextUtils.addColorText(builder1, "[胜利]", MColor.YELLOW.ColorInt);
        } else {
            TextUtils.addColorText(builder1, "[失败]", MColor.RED.ColorInt);
        }
        TextUtils.addColorText(builder1, " " + myQueue.queueName, FightObj.ObjType.pet.colorInt);
        //更新战斗详情
        ChickenMode.getInstance().mTexts.clear();
        ChickenMode.getInstance().mTexts.addAll(fight.mTexts);

        // pro is 0 again here and mTexts holds the log, so this call adds the fight log button.
        ChickenMode.getInstance().updateData(false);
        updateUI();
    }


    @Override
    protected void init() {
        if (myQueue != null && !hasFight) {
            builder1.clear();
            TextUtils.addColorText(builder1, "[点击开始战斗]", MColor.gray.ColorInt);
            // After a fight the state is finish, so clicks do nothing until
            // ChickenMode.updateData(true) sets it back to start.
            click = () -> {
                if (!success)
                    if (btnState == BtnState.start) {
                        runTask();
                    }
            };
        }
    }
}
