/*
 * Builds the bold header row of a list for a given ShowType. On click it hands itself to
 * ShowTitleHelper and opens ShowDesDialog. update() can be called again to refresh the text, as
 * FightMode does after the world changes.
 */
package com.elrora.mypetplus.game.mode.common;

import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.fightmode.FightMode;
import com.elrora.mypetplus.game.mode.helper.ShowTitleHelper;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;

public class ShowTitleEvent extends BtnEvent {
    public ShowType showType;

    public ShowTitleEvent(ShowType _type) {
        this.showType = _type;
        init();
    }

    /**
     * Clears and rewrites the title. A ShowType with no case here, such as normal, leaves the row
     * empty.
     */
    public void update() {
        builder1.clear();
        switch (showType) {
            case king:
                TextUtils.addBoldColorText(builder1, "最佳宠物", MColor.black.ColorInt);
                break;
            case pet:
                TextUtils.addBoldColorText(builder1, "宠物地图", MColor.black.ColorInt);
                break;
            case Boss:
                TextUtils.addBoldColorText(builder1, "Boss", MColor.black.ColorInt);
                break;
            case player:
                TextUtils.addBoldColorText(builder1, "玩家对战", MColor.black.ColorInt);
                break;
            case fight:
                // The fight title reads the current world from the FightMode singleton, so it has
                // to be refreshed with update() after the world changes.
                TextUtils.addBoldColorText(builder1, "当前世界:" + FightMode.getInstance().worldJson.name, MColor.black.ColorInt);
                break;
        }
    }

    @Override
    protected void init() {
        update();

        click = () -> {
            // Clicks do nothing while pro is nonzero.
            if (pro != 0) {
                return;
            }
            ShowTitleHelper.getInstance().showTitleEvent = this;
            ShowTitleHelper.getInstance().init();
            ShowDesDialog.getInstance().init(ShowTitleHelper.getInstance());
            ShowDesDialog.getInstance().show();
        };
    }
}
