/*
 * Result row shown at the end of a race run; the constructor fixes its text and click action once,
 * from the outcome.
 */
package com.elrora.mypetplus.game.mode.petking;

import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.helper.NextTopHelper;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;

public class ShowResKingEvent extends BtnEvent {
    private boolean success;

    public ShowResKingEvent(boolean success, PetKingMode.TopType topType, PetKingMode.TopType nextTopType) {
        this.success = success;
        builder1.clear();
        // On a win, a click shows a message naming the tier just cleared, hands the next tier to
        // NextTopHelper and opens a confirmation dialog built from that helper. nextTopType must
        // be non-null here because its name is read for the label.
        if(success) {
            click = () -> {
                MsgController.show("恭喜获得好成绩,同时宠物获得" + topType.name + "荣誉称号");
                NextTopHelper.getInstance().nextTopType = nextTopType;
                NextTopHelper.getInstance().init();
                SureDialog.getInstance().init(NextTopHelper.getInstance());
                SureDialog.getInstance().show();
            };
            TextUtils.addColorText(builder1, "[胜利]->晋级" + nextTopType.name, MColor.YELLOW.ColorInt);
        }
        else {
            click = () -> {
                MsgController.show("很遗憾宠物没能取得好成绩");
            };
            TextUtils.addColorText(builder1, "[失败]", MColor.RED.ColorInt);
        }
    }

    @Override
    protected void init() {

    }
}
