/*
 * Shows the first pet of a chicken-mode queue held by selectChickenQueueEvent, with a button that
 * makes that queue the player's team in ChickenMode. updateData appends the title, paired stat
 * columns and eight soul slots, but only init clears content_builder, so init is the entry point.
 * The button sets myQueue, refreshes ChickenMode, reports success, closes the dialog and refreshes
 * the UI.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.chickendinner.ChickenMode;
import com.elrora.mypet2dark.game.mode.chickendinner.SelectChickenQueueEvent;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.obj.pet.PetSoul;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;

public class SelectChickenPetHelper extends Helper {
    public SelectChickenQueueEvent selectChickenQueueEvent;
    private static SelectChickenPetHelper instance;
    public static SelectChickenPetHelper getInstance() {
        if (instance == null) {
            instance = new SelectChickenPetHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        btnDataList.clear();
        if (selectChickenQueueEvent.queue != null) {
            // Only the queue's first fight object is described, even if the queue holds more.
            Pet pet = selectChickenQueueEvent.queue.fightObjList.get(0);
            addTitle(pet.petName + "lv." + pet.lv + "/" + pet.kind.name + "/" + pet.group.groupType.name);

            // The same width is passed for every left-column value so the right-hand values line
            // up across rows.
            int len = 14;
            content_builder.append(TextUtils.strAppendStr("最大能量:" + (pet.maxEnergy), len, "  "));
            content_builder.append("能量潜力:" + pet.group.energy_group + "\n\n");

            content_builder.append(TextUtils.strAppendStr("生命:" + pet.attr.life, len, "  "));
            content_builder.append("速度:" + pet.highAttr.speed + "\n");

            content_builder.append(TextUtils.strAppendStr("物理:" + pet.attr.wu, len, "  "));
            content_builder.append("法攻:" + pet.attr.fa + "\n");

            content_builder.append(TextUtils.strAppendStr("物防:" + pet.attr.wuDef, len, "  "));
            content_builder.append("法防:" + pet.attr.faDef + "\n");

            content_builder.append(TextUtils.strAppendStr("暴击:" + pet.highAttr.bao, len, "  "));
            content_builder.append("暴伤:" + pet.highAttr.baoshang + "\n");

            content_builder.append(TextUtils.strAppendStr("命中:" + pet.highAttr.hit, len, "  "));
            content_builder.append("闪避:" + pet.highAttr.miss + "\n");

            content_builder.append(TextUtils.strAppendStr("力量:" + pet.four.power, len, "  "));
            content_builder.append("智力:" + pet.four.intel + "\n");

            content_builder.append(TextUtils.strAppendStr("体质:" + pet.four.phys, len, "  "));
            content_builder.append("敏捷:" + pet.four.agile + "\n\n");

            content_builder.append("灵魂\n");
            // Exactly eight slots are printed; slots past soulList's size show 空 and souls beyond
            // the eighth are not listed.
            for (int i = 0; i < 8; i++) {
                content_builder.append((i + 1) + "、");
                if (i < pet.soulList.size()) {
                    PetSoul petSoul = pet.soulList.get(i);
                    // Orange souls are printed without a level, other colours with LV prefixed.
                    if (petSoul.type.color == MColor.orange.ColorInt) {
                        content_builder.append(TextUtils.strAppendStr(petSoul.type.name, 8, "  "));
                    }
                    else {
                        content_builder.append(TextUtils.strAppendStr("LV" + (petSoul.lv) + petSoul.type.name, 8, "  "));
                    }
                    content_builder.append("  " + petSoul.type.des + "\n");
                }
                else {
                    content_builder.append("空\n");
                }
            }
        }

        // The button is added even when queue is null, in which case myQueue is set to null.
        addBtn("选择宠物", () -> {
            btnDataList.clear();
            ChickenMode.getInstance().myQueue = selectChickenQueueEvent.queue;
            ChickenMode.getInstance().updateData(false);
            MsgController.show("选择队伍成功");
            ShowDesDialog.getInstance().dismiss();
            BtnEvent.updateUI();
        });
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
