/*
 * Fills content_builder with a description of a pet whose layout depends on showPetEvent.showType.
 * The player layout is a full two-column sheet: levels, attributes with potential bonuses, derived
 * and four-way stats, titles, aptitudes, oath and skills. The king layout lists only the name,
 * group type, total score and ten aptitudes, one per line. Any other type adds nothing. Callers
 * set showPetEvent and pet, then call init, which clears the builder and buttons before running
 * updateData.
 */
package com.elrora.mypetplus.game.mode.helper;

import com.elrora.mypetplus.game.mode.common.ShowPetEvent;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.obj.pet.Title;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.helper.Helper;

public class ShowPetHelper extends Helper {

    private static ShowPetHelper instance;

    public static ShowPetHelper getInstance() {
        if (instance == null) {
            instance = new ShowPetHelper();
        }
        return instance;
    }

    public ShowPetEvent showPetEvent;
    /**
     * The pet described is read from this field, not from the event, so both must be set before
     * init.
     */
    public Pet pet;

    @Override
    public void updateData() {
        // Neither content_builder nor btnDataList is cleared here, so only init gives a fresh
        // description; no buttons are ever added.
        switch (showPetEvent.showType) {
            case player: {
                // Width passed with "  " to TextUtils.strAppendStr for the left entry of each row;
                // the right entry closes the line.
                int len = 14;

                addTitle(pet.name + "LV" + pet.lv + "/" + pet.kind.name + "/" + pet.group.groupType.name);

                this.content_builder.append(TextUtils.strAppendStr("星星等级:" + pet.star, len, "  "));
                this.content_builder.append("灵魂等级:" + pet.group.soul + "\n");
                this.content_builder.append(TextUtils.strAppendStr("最大能量:" + pet.maxEnergy, len, "  "));
                this.content_builder.append("能量潜力:" + pet.group.energy_group + "\n\n");

                // Prints base plus potential, e.g. wu 80 with potential 15 gives 物理:80+15.
                this.content_builder.append(TextUtils.strAppendStr("生命:" + pet.attr.life + "+" + pet.petPotential.attr.life, len, "  "));
                this.content_builder.append("速度:" + pet.highAttr.speed + "\n");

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
                // gif is read without a null check, while gif_extends and k_shape1 are optional.
                this.content_builder.append("性格(X) " + pet.petTitle.gif.name);
                if (pet.petTitle.gif_extends != null) {
                    this.content_builder.append(" " + pet.petTitle.gif_extends.name);
                }
                this.content_builder.append("\n");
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
                // Prints score over rawScore, e.g. 850/900.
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
                // Skills are numbered from 1, so index i-1 is read from the list.
                for (int i = 1; i <= pet.skillList.size(); i++) {
                    PetSkill skill = pet.skillList.get(i-1);
                    this.content_builder.append("技能" + i + ":" + skill.name + "\n");
                }
                this.content_builder.append("\n");

            }
            break;
            // Compact layout with no width argument and no potential bonuses; the total shows
            // score only, without rawScore.
            case king: {
                addTitle(pet.name + " " + pet.group.groupType.name + " ");
                this.content_builder.append("总评分:" + pet.group.score + "\n");
                this.content_builder.append("生命资质:" + pet.group.life_group + "\n");
                this.content_builder.append("速度资质:" + pet.group.speed_group + "\n");
                this.content_builder.append("物理资质:" + pet.group.wu_group + "\n");
                this.content_builder.append("法攻资质:" + pet.group.fa_group + "\n");
                this.content_builder.append("物防资质:" + pet.group.wuDef_group + "\n");
                this.content_builder.append("法防资质:" + pet.group.faDef_group + "\n");
                this.content_builder.append("暴击资质:" + pet.group.bao_group + "\n");
                this.content_builder.append("暴伤资质:" + pet.group.baoShang_group + "\n");
                this.content_builder.append("命中资质:" + pet.group.hit_group + "\n");
                this.content_builder.append("闪避资质:" + pet.group.miss_group + "\n");
            }
            break;
            // Unlisted show types leave the content empty apart from what was already in the
            // builder.
            default:
                break;
        }
    }

    @Override
    public void init() {
        // Clears the builder and buttons first, because updateData only appends.
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }

}
