/*
 * Progress row for the race mode: updateUI replaces its text with an orange status line followed
 * by pro as a percentage to one decimal, so 0.25 shows 25.0%, and stores pro on the event.
 */
package com.elrora.mypetplus.game.mode.petking;

import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;

public class RacePetProEvent extends BtnEvent {

    @Override
    protected void init() {
        builder1.clear();
    }

    public void updateUI(float pro, String content) {
        builder1.clear();
        TextUtils.addColorText(builder1, content, MColor.Orange.ColorInt);
        builder1.append("  " + String.format("%.1f", 100 * pro) + "%");
        this.pro = pro;
    }
}
