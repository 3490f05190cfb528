/*
 * Builds the bold title row shown at the top of each mode, worded for the mode it belongs to, and
 * opens the title helper when clicked.
 */
package com.elrora.mypet2dark.game.mode.common;

import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.boss.BossMode;
import com.elrora.mypet2dark.game.mode.chickendinner.ChickenMode;
import com.elrora.mypet2dark.game.mode.fightmode.FightMode;
import com.elrora.mypet2dark.game.mode.helper.ShowTitleHelper;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;

//模式标题
public class ShowTitleEvent extends BtnEvent {
    public enum ShowType {
        fight, store, boss, chicken
    }

    public ShowType showType;

    public ShowTitleEvent(ShowType showType) {
        // showType is set before init because update switches on it; a null value would make the
        // switch throw.
        this.showType = showType;
        init();
    }

    /**
     * Reads the world or level from the mode singletons at call time, so calling update again
     * refreshes the title after they change.
     */
    public void update() {
        builder1.clear();
        switch (showType) {
            case fight:
                TextUtils.addBoldColorText(builder1, "当前世界:" + FightMode.getInstance().worldJson.name, MColor.black.ColorInt);
                break;
            case store:
                TextUtils.addBoldColorText(builder1, "精灵商店", MColor.black.ColorInt);
                break;
            case boss:
                TextUtils.addBoldColorText(builder1, "Boss之家:第" + BossMode.getInstance().level + "层", MColor.black.ColorInt);
                break;
            case chicken:
                TextUtils.addBoldColorText(builder1, "刺激战场Lv" + ChickenMode.getInstance().level, MColor.black.ColorInt);
                break;
        }
    }


    @Override
    protected void init() {
        update();
        click = () -> {
            // Clicks are ignored while pro is nonzero.
            if (pro != 0) {
                return;
            }
            ShowTitleHelper.getInstance().showTitleEvent = this;
            ShowTitleHelper.getInstance().init();
        };
    }

}
