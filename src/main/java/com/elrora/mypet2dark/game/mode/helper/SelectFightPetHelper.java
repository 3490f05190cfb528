/*
 * Shows the pet or monster in one fight-queue slot and, for player slots, lets the player swap in
 * another pet or rest the slot. updateData draws the title, stats and skills. The 选择 button opens
 * a SelectDialog listing pets not already out; 休息 empties the slot. Both go through updatePet,
 * which marks the new pet out, rebuilds the FightMode queue, saves the queue's uuids to
 * User.outPetIds, closes both dialogs and refreshes the UI.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.fightmode.FightMode;
import com.elrora.mypet2dark.game.mode.fightmode.SelectFightPetEvent;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;

import java.util.List;

public class SelectFightPetHelper extends Helper {
    private static SelectFightPetHelper instance;
    public static SelectFightPetHelper getInstance() {
        if (instance == null) {
            instance = new SelectFightPetHelper();
        }
        return instance;
    }
    public SelectFightPetEvent selectFightPetEvent;

    @Override
    public void updateData() {
        btnDataList.clear();
        if (selectFightPetEvent.pet != null) {
            Pet pet = selectFightPetEvent.pet;
            // Player pets show their group type, other fight objects their monType name.
            if (pet.objType == FightObj.ObjType.pet) {
                addTitle(pet.petName + "lv." + pet.lv + "/" + pet.kind.name + "/" + pet.group.groupType.name);
            }
            else {
                addTitle(pet.petName + "lv." + pet.lv + "/" + pet.kind.name + "/" + pet.monType.name);
            }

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
            content_builder.append("闪避:" + pet.highAttr.miss + "\n\n");

            if (pet.gifSkill != null) {
                content_builder.append("天生技能:" + pet.gifSkill.name + "\n\n");
            }

            // Skills are numbered from 1 while indexing the list from 0.
            for (int i = 1; i <= pet.skillList.size(); i++) {
                content_builder.append("技能" + i + ":" + pet.skillList.get(i - 1).name + "\n");
            }
        }
        // Monster slots are display-only and get no buttons.
        if (!selectFightPetEvent.isMonster) {
            addBtn("选择", () -> {
                btnDataList.clear();
                SelectDialog.getInstance().dialogText.titleStr = "选择";
                for (Pet _pet : PetList.getInstance().mPets) {
                    // Pets already out are left off the list, so one pet cannot fill two slots.
                    if (!_pet.isOut) {
                        addBtn(_pet.name + "lv" + _pet.lv + " " + _pet.group.groupType.name, () -> {
                            // The outgoing pet is marked not out before updatePet marks the new
                            // one, so swapping frees it for other slots.
                            if (selectFightPetEvent.pet != null) {
                                selectFightPetEvent.pet.isOut = false;
                            }
                            updatePet(_pet);
                        });
                    }
                }

                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });
            addBtn("休息", () -> {
                if (selectFightPetEvent.pet != null) {
                    selectFightPetEvent.pet.isOut = false;
                }
                updatePet(null);
            });
        }
    }

    //选择pet更新
    private void updatePet(Pet _pet) {
        // The isOut flags are settled before the queue is rebuilt and its ids are read; a null pet
        // leaves the slot empty.
        selectFightPetEvent.pet = _pet;
        if (selectFightPetEvent.pet != null) {
            selectFightPetEvent.pet.isOut = true;
        }
        FightMode.getInstance().updateQueueData();

        // The uuids are joined with commas and no trailing separator, for example a, b, c gives
        // "a,b,c"; an empty queue stores an empty string.
        String ids = "";
        List<Pet> petList = FightMode.getInstance().myQueue.fightObjList;
        for (int i = 0; i < petList.size(); i++) {
            Pet pet = petList.get(i);
            if (i == 0) {
                ids = ids + pet.uuid;
            }
            else {
                ids = ids + "," + pet.uuid;
            }
        }
        User.getInstance().outPetIds = ids;

        ShowDesDialog.getInstance().dismiss();
        SelectDialog.getInstance().dismiss();
        selectFightPetEvent.update();
        BtnEvent.updateUI();
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }


}
