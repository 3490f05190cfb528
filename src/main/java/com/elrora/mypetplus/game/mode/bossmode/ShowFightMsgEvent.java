/*
 * Formats the boss stats entry. The first line shows elapsed seconds and total damage, and the
 * second shows damage per second and the estimated seconds left.
 */
package com.elrora.mypetplus.game.mode.bossmode;

import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;

public class ShowFightMsgEvent extends BtnEvent {
    @Override
    protected void init() {

    }

    public void updateMsg(int time,int allHurt,int hurt,int needTime){
        // Cleared first, so each call replaces the text instead of appending to it.
        builder1.clear();
        TextUtils.addBoldColorText(builder1,"用时:", MColor.BLACK.ColorInt);
        builder1.append(TextUtils.strAppendStr(time+"",12,"  "));
        TextUtils.addBoldColorText(builder1,"总伤害:",MColor.BLACK.ColorInt);
        builder1.append(allHurt+"");
        builder1.append("\n");
        TextUtils.addBoldColorText(builder1,"秒伤:",MColor.BLACK.ColorInt);
        builder1.append(TextUtils.strAppendStr(hurt+"",12,"  "));
        TextUtils.addBoldColorText(builder1,"需用时:",MColor.BLACK.ColorInt);
        // The minutes are whole minutes plus one, so 0 s shows 1min and 130 s shows 3min.
        builder1.append(needTime+"s("+(needTime/60+1)+"min)");

    }
}
