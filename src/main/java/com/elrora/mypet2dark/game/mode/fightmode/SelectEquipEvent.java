/*
 * Holds the equipment filter settings: a minimum level and quality and whether filtering is on.
 * Its label states them or shows that the filter is off. Tapping it hands itself to
 * SelectEquipHelper, which reads and changes these fields and can call update() to redraw.
 */
package com.elrora.mypet2dark.game.mode.fightmode;

import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.SelectEquipHelper;
import com.elrora.mypet2dark.game.utils.MColor;

public class SelectEquipEvent extends BtnEvent {

    /**
     * Starts at level 1 and quality gray, with filtering off.
     */
    public int selectLv = 1;
    public MColor selectColor = MColor.gray;
    public boolean openFlag = false;

    public SelectEquipEvent() {
        init();
    }

    /**
     * Rebuilds the label from the current settings and redraws all buttons.
     */
    public void update() {
        builder1.clear();
        builder1.append("装备筛选");
        if (openFlag) {
            builder1.append(" Lv>=" + selectLv);
            builder1.append(" 品质>=" + selectColor.ColorName);
        } else {
            builder1.append("(关闭中)");
        }
        BtnEvent.updateUI();
    }

    @Override
    protected void init() {
        update();
        click = () -> {
            //点出装备筛选界面
            SelectEquipHelper.getInstance().selectEquipEvent = this;
            SelectEquipHelper.getInstance().init();
        };
    }


}
