/*
 * Runs one fight between two queues during construction and becomes its result row: a win or loss
 * label in yellow or red, the name of the opposing queue, and a click that opens the fight's
 * messages in FightMsgDialog. FightMode creates one of these for each monster layer it fights.
 */
package com.elrora.mypetplus.game.mode.fightmode;

import com.elrora.mypetplus.dialog.FightMsgDialog;
import com.elrora.mypetplus.game.Fight.Fight;
import com.elrora.mypetplus.game.Fight.MText;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.queue.Queue;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FightEvent extends BtnEvent {
    private List<MText> mTexts = new ArrayList<>();

    public FightEvent(Fight fight, Queue myQueue, Queue targetQueue) {
        // Both queues are reset with initAllLife before every fight, so each layer starts from the
        // state that method sets.
        myQueue.initAllLife();
        targetQueue.initAllLife();

        fight.fight(myQueue, targetQueue);
        // The messages and the outcome are copied into this row now, because the same Fight object
        // is reused for the following layers.
        mTexts.addAll(fight.mTexts);
        // The outcome is kept in a local variable that the click lambda captures.
        boolean success = fight.success;

        builder1.clear();
        if (fight.success) {
            TextUtils.addColorText(builder1, "[胜利]", MColor.YELLOW.ColorInt);
        } else {
            TextUtils.addColorText(builder1, "[失败]", MColor.RED.ColorInt);
        }

        builder1.append(" " + targetQueue.queueName);

        click = () -> {
            // Clicks are ignored while pro is nonzero.
            if (pro != 0) {
                return;
            }

            if (success) {
                FightMsgDialog.getInstance().show("战斗胜利", mTexts);
            } else {
                FightMsgDialog.getInstance().show("战斗失败", mTexts);
            }
        };
    }

    /**
     * Everything is built in the constructor, so init has nothing to do.
     */
    @Override
    protected void init() {

    }
}
