/*
 * Upgrades the strength of one piece of equipment using one of the bag items with ids 1 to 5 as
 * material. updateData builds a button for each material. Picking one sets the material, the cap
 * (id times 30) and a chance bonus, renders a preview and opens the confirm dialog with this
 * helper. A yes click runs strongEqu, which rolls against pos, raises strong by 1, 2 or 3 up to
 * the cap, uses up one material whether it succeeds or fails, and redraws. Closing the dialog
 * reopens the equipment and saves both the equipment and the material. selectEquip has to be
 * assigned before init is called.
 */
package com.elrora.mypet2dark.helper.equ;

import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.EquListDB;
import com.elrora.mypet2dark.sql.ThingListDB;

public class StrongEquHelper extends Helper {

    private static StrongEquHelper instance = new StrongEquHelper();

    /**
     * Sets the yes/no handler once for the lifetime of the singleton: yes attempts an upgrade and
     * no only closes the confirm dialog.
     */
    private StrongEquHelper() {
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                strongEqu();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
    }

    public static StrongEquHelper getInstance() {
        if (instance == null) {
            instance = new StrongEquHelper();
        }
        return instance;
    }

    /**
     * Material chosen from the selection buttons; it is read by updateUI, strongEqu and
     * setResultEquip.
     */
    public BaseThing selectThing;
    /**
     * The equipment being upgraded; nothing here assigns it, so it must be set before init runs.
     */
    public Equip selectEquip;
    /**
     * A preview copy built by setResultEquip, so the real equipment is untouched until an attempt
     * succeeds.
     */
    public Equip   resultEquip;
    /**
     * Success chance passed to Utils.possible; it is recomputed on every updateUI, through
     * setResultEquip.
     */
    public int pos = 0;
    /**
     * Chance bonus for the chosen material: 0, 10, 20, 30 or 50 for ids 1 to 5.
     */
    private int add_pos;
    private int maxStrong;

    private BaseThing[] thingList = new BaseThing[5];

    /**
     * Rebuilds the dialog body in this order: material with count, current strength over cap, then
     * the preview. Because it calls setResultEquip, it also refreshes pos before the next attempt.
     */
    private void updateUI() {
        content_builder.clear();
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.hintStr = "是否强化?";
        dialogText.sureStr = "";
        dialogText.titleStr = "强化->" + selectThing.name;
        //添加材料
        MColor color = selectThing.color;
        TextUtils.addColorText(content_builder, selectThing.name, color.ColorInt);
        // A zero or negative count is drawn in red to flag that the material is missing.
        if (selectThing.getNumber() <= 0) {
            TextUtils.addColorText(content_builder, "(需1/有" + selectThing.getNumber() + ")\n", MColor.red.ColorInt);
        } else
            content_builder.append("(需1/有" + selectThing.getNumber() + ")\n");
        //添加原装备
        color = selectEquip.color;
        TextUtils.addColorText(content_builder, selectEquip.name, color.ColorInt);
        content_builder.append("(" + selectEquip.strong + "/" + maxStrong + ")\n=>\n");

        //计算强化后的装备
        setResultEquip();

        //添加结果装备
        color = resultEquip.color;
        TextUtils.addColorText(content_builder, resultEquip.name, color.ColorInt);
        // A preview at the cap is drawn in red.
        if (resultEquip.strong >= maxStrong) {
            TextUtils.addColorText(content_builder, "(" + resultEquip.strong + "/" + maxStrong + ")",
                    MColor.red.ColorInt);
        } else {
            content_builder.append("(" + resultEquip.strong + "/" + maxStrong + ")");
        }
    }

    private void strongEqu() {
        // The cap check only applies to material ids 1 to 5, which are the only ones offered.
        if ((selectThing.id <= 5) && (selectEquip.strong >= maxStrong)) {
            MsgController.show("强化已经达到上限");
            return;
        }
        if (selectThing.getNumber() <= 0) {
            MsgController.show(selectThing.name + "数量不足1");
            return;
        }

        //计算成功率
        boolean result = Utils.possible(pos);
        if (result) {
            switch (selectThing.id) {
                case 1:
                case 2:
                case 3:
                    selectEquip.strong = selectEquip.strong + 1;
                    break;
                case 4:
                    selectEquip.strong = selectEquip.strong + 2;
                    break;
                case 5:
                    selectEquip.strong = selectEquip.strong + 3;
                    break;
            }
            // Clamps to the cap. Example: material 5 gives a cap of 150, so strength 149 plus 3
            // becomes 152 and is clamped to 150.
            if (selectEquip.strong > maxStrong) {
                selectEquip.strong = maxStrong;
            }
            selectEquip.update();
            MsgController.show("强化成功");
        } else {
            MsgController.show("强化失败");
        }
        //扣除材料
        selectThing.setNumber(selectThing.getNumber() - 1);
        // Refreshes the material buttons, recomputes the preview and pos for the next try, then
        // pushes the text to the open dialog.
        SelectThingDialog.getInstance().updateBtn();
        updateUI();
        SureDialog.getInstance().updateDialogText();
    }

    public void setResultEquip() {
        resultEquip = null;
        // Clones the equipment so the preview changes only the copy.
        resultEquip = Equip.getClone(selectEquip);
        switch (selectThing.id) {
            case 1:
            case 2:
            case 3:
                resultEquip.strong = resultEquip.strong + 1;
                break;
            case 4:
                resultEquip.strong = resultEquip.strong + 2;
                break;
            case 5:
                resultEquip.strong = resultEquip.strong + 3;
                break;
        }
        if (resultEquip.strong > maxStrong) {
            resultEquip.strong = maxStrong;
        }
        resultEquip.update();
        // Uses integer division. Strength 23 gives 23/5=4, 4*7=28 and 80-28=52. Strength 55 gives
        // 11*7=77 and 3, which is raised to the floor of 10. Material 5 then adds 50 to either
        // value.
        pos = 80 - selectEquip.strong / 5 * 7;
        if (pos < 10) {
            pos = 10;
        }
        //根据材料的质量给人品加成
        pos = pos + add_pos;
    }

    @Override
    public void updateData() {
        // Slots 0 to 4 hold the bag items with ids 1 to 5.
        thingList[0] = Bag.instance.getThing(1);
        thingList[1] = Bag.instance.getThing(2);
        thingList[2] = Bag.instance.getThing(3);
        thingList[3] = Bag.instance.getThing(4);
        thingList[4] = Bag.instance.getThing(5);
        for (int i = 0; i < thingList.length; i++) {
            BaseThing thing = thingList[i];
            // Each closure captures its own thing, so each button selects a different material.
            addBtn(thing, () -> {
                selectThing = thing;
                // Example: material 3 gives a cap of 90.
                maxStrong = thing.id * 30;
                //根据材料的质量给人品加成
                switch (thing.id) {
                    case 1:
                        add_pos = 0;
                        break;
                    case 2:
                        add_pos = 10;
                        break;
                    case 3:
                        add_pos = 20;
                        break;
                    case 4:
                        add_pos = 30;
                        break;
                    case 5:
                        add_pos = 50;
                        break;
                }

                updateUI();

                SelectThingDialog.getInstance().dismiss();
                SureDialog.getInstance().init(this);
                SureDialog.getInstance().show();
                // The close handler is set after show; it clears the buttons, reopens the
                // equipment and saves both records.
                SureDialog.getInstance().dialogClose = () -> {
                    btnDataList.clear();
                    selectEquip.showDialog();
                    EquListDB.getInstance().updateData(selectEquip);
                    ThingListDB.getInstance().updateData(selectThing);
                };
            });
        }
        SelectThingDialog.getInstance().dialogText.titleStr = "选择强化材料";
        SelectThingDialog.getInstance().init(this);
        SelectThingDialog.getInstance().show();
    }

    @Override
    public void init() {
        // Clears any text and buttons left from a previous use before building the material list.
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
