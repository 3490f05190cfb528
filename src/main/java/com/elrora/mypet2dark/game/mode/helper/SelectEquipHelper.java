/*
 * Runs the equipment-filter dialog for a SelectEquipEvent, reusing one SelectDialog and one button
 * list for three screens. The main screen always has the on/off toggle, plus level and quality
 * choosers while the filter is on. Choosing a value writes it into the event and calls updateData
 * to rebuild the main screen. Closing the dialog calls selectEquipEvent.update().
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.game.mode.fightmode.SelectEquipEvent;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.helper.Helper;

public class SelectEquipHelper extends Helper {
    private static SelectEquipHelper instance;
    public static SelectEquipHelper getInstance() {
        if (instance == null) {
            instance = new SelectEquipHelper();
        }
        return instance;
    }
    public SelectEquipEvent selectEquipEvent;
    /**
     * Levels offered by the level chooser.
     */
    private final int[] selectLvArr = new int[]{1, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50};
    private final MColor[] selectColorArr = new MColor[]{MColor.gray, MColor.blue, MColor.purple};

    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();

        if (selectEquipEvent.openFlag) {
            // Each chooser replaces the button list with one button per option and re-inits the
            // same dialog; each lambda captures its own value.
            addBtn("选择筛选等级", () -> {
                btnDataList.clear();
                SelectDialog.getInstance().dialogText.titleStr = "选择筛选等级";

                for (Integer _lv : selectLvArr) {
                    addBtn(_lv + "", () -> {
                        selectEquipEvent.selectLv = _lv;
                        updateData();
                    });
                }

                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });
            addBtn("选择筛选品质", () -> {
                btnDataList.clear();
                SelectDialog.getInstance().dialogText.titleStr = "选择筛选品质";
                for (MColor _color : selectColorArr) {
                    addBtn(_color.ColorName + "", () -> {
                        selectEquipEvent.selectColor = _color;
                        updateData();
                    });
                }
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });
        }
        addBtn("开启/关闭筛选", () -> {
            btnDataList.clear();
            // Flipping the flag and rebuilding adds or removes the two chooser buttons.
            selectEquipEvent.openFlag = !selectEquipEvent.openFlag;
            updateData();
        });

        SelectDialog.getInstance().dialogText.titleStr = "装备筛选";
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
        // Set after show and reassigned on every rebuild, so each screen leaves the same close
        // action.
        SelectDialog.getInstance().dialogClose = () -> {
            selectEquipEvent.update();
        };
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
