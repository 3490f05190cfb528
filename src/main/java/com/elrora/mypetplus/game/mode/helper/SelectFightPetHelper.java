/*
 * Shows the fighting pet held by a SelectFightPetEvent and lets the player swap it or stand it
 * down. updateData writes a stat sheet for the current pet, if there is one, into content_builder
 * and adds two buttons. One rebuilds the buttons from pets not yet out and opens SelectDialog; the
 * other clears the pet. Both paths end in updatePet, which flags the new pet as out, refreshes the
 * active mode's queue, stores the queue's uuids on User, closes both dialogs and refreshes the
 * event and UI.
 */
package com.elrora.mypetplus.game.mode.helper;

import com.elrora.mypetplus.MapActivity;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.mode.BaseMode;
import com.elrora.mypetplus.game.mode.BtnEvent;
import com.elrora.mypetplus.game.mode.fightmode.FightMode;
import com.elrora.mypetplus.game.mode.fightmode.SelectFightPetEvent;
import com.elrora.mypetplus.game.mode.playermode.PlayerMode;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.obj.pet.Title;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.helper.Helper;

import java.util.List;

public class SelectFightPetHelper extends Helper {
    private static SelectFightPetHelper instance;

    public static SelectFightPetHelper getInstance() {
        if (instance == null) {
            instance = new SelectFightPetHelper();
        }
        return instance;
    }

    /**
     * Must be set before init; the chosen pet lives in this event's pet field, which updateData
     * reads and updatePet writes.
     */
    public SelectFightPetEvent selectFightPetEvent;

    @Override
    public void updateData() {
        // Only the buttons are cleared here; content_builder is cleared by init, so calling
        // updateData directly appends a second sheet.
        btnDataList.clear();
        // With no pet out, no stat sheet is written and only the two buttons appear.
        if (selectFightPetEvent.pet != null) {
            Pet pet = selectFightPetEvent.pet;
            addTitle(pet.petName + "lv." + pet.lv + "/" + pet.kind.name + "/" + pet.group.groupType.name);
            // Width passed with "  " to TextUtils.strAppendStr for the left entry of each row; the
            // right entry then ends the line with a newline.
            int len = 14;
            this.content_builder.append(TextUtils.strAppendStr("星星等级:" + pet.star, len, "  "));
            this.content_builder.append("灵魂等级:" + pet.group.soul + "\n");
            this.content_builder.append(TextUtils.strAppendStr("最大能量:" + pet.maxEnergy, len, "  "));
            this.content_builder.append("能量潜力:" + pet.group.energy_group + "\n\n");
            // Base value and potential bonus appear side by side, e.g. life 120 and potential 30
            // print as 生命:120+30.
            this.content_builder.append(TextUtils.strAppendStr("生命:" + pet.attr.life + "+" + pet.petPotential.attr.life, len, "  "));
            this.content_builder.append("速度:" + pet.highAttr.speed  + "\n");
            this.content_builder.append(TextUtils.strAppendStr("物理:" + pet.attr.wu + "+" + pet.petPotential.attr.wu, len, "  "));
            this.content_builder.append("法攻:" + pet.attr.fa + "+" + pet.petPotential.attr.fa + "\n");
            this.content_builder.append(TextUtils.strAppendStr("物防:" + pet.attr.wuDef + "+" + pet.petPotential.attr.wuDef, len, "  "));
            this.content_builder.append("法防:" + pet.attr.faDef + "+" + pet.petPotential.attr.faDef + "\n");
            this.content_builder.append(TextUtils.strAppendStr("暴击:" + pet.highAttr.bao, len, "  "));
            this.content_builder.append("暴伤:" + pet.highAttr.baoshang + "\n");
            this.content_builder.append(TextUtils.strAppendStr("命中:" + pet.highAttr.hit, len, "  "));
            this.content_builder.append("闪避:" + pet.highAttr.miss + "\n");
            this.content_builder.append(TextUtils.strAppendStr("力量:" + pet.four.power, len, "  "));
            this.content_builder.append("智力:" + pet.four.intel + "\n");
            this.content_builder.append(TextUtils.strAppendStr("体质:" + pet.four.phys, len, "  "));
            this.content_builder.append("敏捷:" + pet.four.agile + "\n\n");

            // gif is read without a null check, unlike gif_extends and k_shape1, so every pet
            // shown here needs it set.
            this.content_builder.append("性格(X) " + pet.petTitle.gif.name);
            if (pet.petTitle.gif_extends != null) {
                this.content_builder.append(" " + pet.petTitle.gif_extends.name);
            }
            this.content_builder.append("\n");

            // The second gene is printed only when the first one exists.
            if (pet.petTitle.k_shape1 != null) {
                this.content_builder.append("基因(S) " + pet.petTitle.k_shape1.name);
                if (pet.petTitle.k_shape2 != null) {
                    this.content_builder.append(" " + pet.petTitle.k_shape2.name);
                }
                this.content_builder.append("\n");
            }
            // Each title list is printed only when non-empty, each name followed by a space.
            if (pet.petTitle.natureList.size() > 0) {
                this.content_builder.append("特征(N) ");
                for (Title title : pet.petTitle.natureList) {
                    this.content_builder.append(title.name + " ");
                }
                this.content_builder.append("\n");
            }
            if (pet.petTitle.getList.size() > 0) {
                this.content_builder.append("称号(C) ");
                for (Title title : pet.petTitle.getList) {
                    this.content_builder.append(title.name + " ");
                }
                this.content_builder.append("\n");
            }
            if (pet.petTitle.shapeList.size() > 0) {
                this.content_builder.append("形态 ");
                for (Title title : pet.petTitle.shapeList) {
                    this.content_builder.append(title.name + " ");
                }
                this.content_builder.append("\n");
            }
            this.content_builder.append("\n");
            // Shows score and rawScore together, e.g. 850/900.
            this.content_builder.append("总评分:" + pet.group.score + "/" + pet.group.rawScore + "\n");
            this.content_builder.append(TextUtils.strAppendStr("生命资质:" + pet.group.life_group, len, "  "));
            this.content_builder.append("速度资质:" + pet.group.speed_group + "\n");
            this.content_builder.append(TextUtils.strAppendStr("物理资质:" + pet.group.wu_group, len, "  "));
            this.content_builder.append("法攻资质:" + pet.group.fa_group + "\n");
            this.content_builder.append(TextUtils.strAppendStr("物防资质:" + pet.group.wuDef_group, len, "  "));
            this.content_builder.append("法防资质:" + pet.group.faDef_group + "\n");
            this.content_builder.append(TextUtils.strAppendStr("暴击资质:" + pet.group.bao_group, len, "  "));
            this.content_builder.append("暴伤资质:" + pet.group.baoShang_group + "\n");
            this.content_builder.append(TextUtils.strAppendStr("命中资质:" + pet.group.hit_group, len, "  "));
            this.content_builder.append("闪避资质:" + pet.group.miss_group + "\n\n");
            this.content_builder.append("战斗誓言:" + pet.say + "\n\n");

            this.content_builder.append("天生技能:" + pet.gifSkill.name + "\n");
            // Skills are numbered from 1, so list index i-1 is read; three skills print 技能1 to
            // 技能3.
            for (int i = 1; i <= pet.skillList.size(); i++) {
                PetSkill skill = pet.skillList.get(i - 1);
                this.content_builder.append("技能" + i + ":" + skill.name + "\n");
            }
            this.content_builder.append("\n");
        }

        // Replaces the current buttons with one per pet whose isOut is false, so pets already
        // flagged out are not offered.
        addBtn("选择",() -> {
            btnDataList.clear();
            SelectDialog.getInstance().dialogText.titleStr = "选择";
            for (Pet _pet : PetList.getInstance().mPets) {
                if (!_pet.isOut) {
                    addBtn(_pet.name,()->{
                        // The replaced pet is flagged back in before updatePet marks the new one,
                        // so the two never stay out together through this helper.
                        if (selectFightPetEvent.pet != null) {
                            selectFightPetEvent.pet.isOut = false;
                        }
                        updatePet(_pet);
                    });
                }
            }
            // init hands this rebuilt button list to the dialog before it is shown.
            SelectDialog.getInstance().init(this);
            SelectDialog.getInstance().show();
        });
        // Clears the current pet's flag and passes null, which leaves the event with no pet.
        addBtn("休息", () -> {
            if (selectFightPetEvent.pet != null) {
                selectFightPetEvent.pet.isOut = false;
            }
            updatePet(null);
        });
    }

    /**
     * Stores _pet, which may be null, on the event and syncs every dependent view. The queue
     * refresh must come before the id string is built, because the string is read from the
     * refreshed queue.
     */
    private void updatePet(Pet _pet) {
        selectFightPetEvent.pet = _pet;
        if (selectFightPetEvent.pet != null) {
            selectFightPetEvent.pet.isOut = true;
        }
        // Any mode type other than player refreshes FightMode's queue.
        if (MapActivity.instance.mode.type == BaseMode.ModeType.player) {
            PlayerMode.getInstance().updateQueueData();
        } else {
            FightMode.getInstance().updateQueueData();
        }
        // Joins the uuids of FightMode's myQueue with commas, e.g. a, b and c give "a,b,c"; an
        // empty queue stores "".
        String string = "";
        List<Pet> petList = FightMode.getInstance().myQueue.fightObjList;
        for (int i = 0; i < petList.size(); i++) {

            Pet pet = petList.get(i);

            if (i == 0) {
                string += pet.uuid;
            } else {
                string += "," + pet.uuid;
            }
        }
        User.getInstance().outPetIds = string;
        // Closes both the detail and the picker dialogs, then refreshes the event and the buttons.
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
