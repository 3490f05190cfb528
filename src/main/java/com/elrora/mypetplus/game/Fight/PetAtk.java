/*
 * Resolves one attack by a pet against a target pet and writes damage, life changes and battle
 * text into a FightMsg. startFight resets state and then routes the attack: cal_buff for
 * Other-type skills, cal_skill for other skills and cal_normal for plain attacks. The last two
 * roll to hit and then call cal_sort, which runs base damage, crit, block, element attachments and
 * final damage in that order, with each step reading values set by the one before. addMText then
 * writes text for misses and invincibility, handles the target's death and appends the collected
 * message lists. bossFight runs the same rolls through cal_final_boss, which applies damage
 * without building text, suck or hooks.
 */
package com.elrora.mypetplus.game.Fight;

import com.elrora.mypetplus.game.fightstruct.PetUtils;
import com.elrora.mypetplus.game.obj.BaseSkill;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkillPlus;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.game.value.ElementText;
import com.elrora.mypetplus.game.value.FlagType;
import com.elrora.mypetplus.game.value.StateItem;

/**
 * Pet.newAtkData creates one PetAtk per pet and keeps it as atkData. The unqualified attr,
 * highAttr and special fields here belong to this attack object and are added on top of the pet's
 * own values.
 */
public class PetAtk extends AtkData {

    public Pet pet;
    /**
     * Skill used in the current cast. Null means a plain attack, which takes physical or magical
     * from the pet's atkType and uses normal_enhance for skill_mul.
     */
    public PetSkillPlus skillPlus;
    /**
     * True on the first strike of a cast. When false, the miss, crit and block callbacks, element
     * attachments, suck and the gated hooks are skipped. startFight resets it to true.
     */
    private boolean isFirst = true;

    public PetAtk(Pet pet) {
        this.pet = pet;
    }


    @Override
    void initData() {
        cal_state(pet, targetObj);
    }

    @Override
    boolean cal_miss() {
        // A hit type already set to mustHit skips the roll. A mustHit flag on the pet sets that
        // hit type, so later checks in the same exchange also skip.
        if (this.pet.atkData.hitType == HitType.mustHit) {
            return false;
        }
        if (this.pet.flagData.mustHit) {
            this.pet.atkData.hitType = HitType.mustHit;
            return false;
        }
        //命中
        int hit_1 = 100 + pet.highAttr.hit + pet.atkData.highAttr.hit;
        // Example: pet hit 10 with no attack bonus gives 110, and target miss 30 leaves 80, so 0.8
        // goes to Utils.possible. The floor of 20 means the value passed is never below 0.2,
        // however high the target's miss is.
        int hit_2 = hit_1 - targetObj.highAttr.miss - targetObj.atkData.highAttr.miss;
        if (hit_2 < 20) hit_2 = 20;
        double possible1 = (double) hit_2 / 100;
        boolean isHit = Utils.possible(possible1);
        if (!isHit) {
            //true miss
            this.pet.atkData.hitType = HitType.miss;
            // The miss is recorded on every strike, but the miss callback runs only on the first
            // one.
            if (isFirst) {
                PetUtils.instance.miss(targetObj, pet);
            }
            return true;
        }
        return false;
    }

    @Override
    void cal_base() {
        // Plain attacks follow the pet's atkType. Skills count as magical only for the Magic and
        // MagicMore types, so every other skill type is physical.
        boolean isPhysical = true;
        if (skillPlus == null) {
            if (this.pet.atkType == FightObj.AtkType.magical) {
                isPhysical = false;
            }
        } else {
            if (skillPlus.petSkill.type == BaseSkill.SkillType.Magic
                    || skillPlus.petSkill.type == BaseSkill.SkillType.MagicMore) {
                isPhysical = false;
            }
        }
        if (isPhysical) {
            //物理
            int wuDef_thr_per = this.pet.highAttr.wuDef_thr_per + highAttr.wuDef_thr_per;
            if (wuDef_thr_per > 100) wuDef_thr_per = 100;
            double _tempDouble2 = this.pet.highAttr.wuDef_thr + highAttr.wuDef_thr
                    + ((double) targetObj.attr.wuDef * (double) wuDef_thr_per / 100);
            int thr_def_wu = (int) (_tempDouble2);
            int _temp = (targetObj.attr.wuDef + targetObj.atkData.attr.wuDef - thr_def_wu);
            // Defence never goes below zero, and the damage never goes below 1.
            if (_temp < 0) _temp = 0;
            int final_atk = (this.pet.attr.wu + attr.wu - _temp);
            if (final_atk <= 0) final_atk = 1;
            base_atk = final_atk;
            usePhysical = true;
            usePhysicalColor = TextUtils.Physical;
        } else {
            //法术
            int faDef_thr_per = this.pet.highAttr.faDef_thr_per + highAttr.faDef_thr_per;
            if (faDef_thr_per > 100) faDef_thr_per = 100;
            double _tempDouble2 = this.pet.highAttr.faDef_thr + highAttr.faDef_thr
                    + ((double) targetObj.attr.faDef * (double) faDef_thr_per / 100);
            int thr_def_fa = (int) (_tempDouble2);
            int _temp = (targetObj.attr.faDef + targetObj.atkData.attr.faDef - thr_def_fa);
            if (_temp < 0) _temp = 0;
            int final_atk = (this.pet.attr.fa + attr.fa - _temp);
            if (final_atk <= 0) final_atk = 1;
            base_atk = final_atk;
            usePhysical = false;
            usePhysicalColor = TextUtils.Magical;
        }
    }

    @Override
    void cal_bao() {
        // Crit value is the pet's and the attack's bao minus the target's crit resistances,
        // clamped at 0. A must_bao charge is spent on every call while any remain, including later
        // strikes and boss fights, and forces the value to 100.
        int baoHit_1 = this.pet.highAttr.bao + highAttr.bao - targetObj.highAttr.def_bao - targetObj.atkData.highAttr.def_bao;
        if (baoHit_1 < 0) baoHit_1 = 0;
        if (this.pet.special.must_bao > 0) {
            this.pet.special.must_bao--;
            baoHit_1 = 100;
        }
        double possible1 = (double) baoHit_1 / 100;
        boolean isBao = Utils.possible(possible1);
        if (isBao) {
            is_bao = true;
            if (isFirst) PetUtils.instance.bao(this.pet, targetObj);
        } else {
            is_bao = false;
        }
    }

    @Override
    void cal_half() {
        // The block value comes from the target: its half_def minus the attacker's anti-block
        // values, clamped at 0. A block later halves the damage.
        int half_1 = targetObj.highAttr.half_def + targetObj.atkData.highAttr.half_def - this.pet.highAttr.def_half_def - this.pet.atkData.highAttr.def_half_def;
        if (half_1 < 0) half_1 = 0;
        double possible1 = (double) half_1 / 100;
        boolean isHalf = Utils.possible(possible1);
        if (isHalf) {
            is_half = true;
            if (isFirst) PetUtils.instance.half(targetObj, this.pet);
        } else {
            is_half = false;
        }
    }

    @Override
    void cal_element() {
        // Attachments are built only on the first strike, and all four elements follow the same
        // pattern.
        if (isFirst) {
            if (this.pet.elementFlagData.element.huo > 0) {
                // enhance is the pet's bonus minus the target's resistance, plus 25 when the skill
                // carries the same element. Example: huo 40, enhance 30, resist 10 and a huo skill
                // give 45, so attach is 40 * 145 / 100 = 58, truncated.
                int hu_enhance = this.pet.elementFlagData.huo_enhance - targetObj.elementFlagData.huo_resist;
                if (skillPlus != null) {
                    if (skillPlus.petSkill.isElement_huo()) hu_enhance += 25;
                }
                //attach
                ElementText elementText = new ElementText(FlagType.huo);
                elementText.enhance = hu_enhance;
                elementText.attach = (int) ((double) (this.pet.elementFlagData.element.huo * (hu_enhance + 100)) / 100);
                elementText.update(this.pet.elementFlagData.is_huo);
                // Each entry is later subtracted from the target's life by cal_final or
                // cal_final_boss.
                fightMsg.elementTextList.add(elementText);
            }
            if (this.pet.elementFlagData.element.fen > 0) {
                int fen_enhance = this.pet.elementFlagData.fen_enhance - targetObj.elementFlagData.fen_resist;
                if (skillPlus != null) {
                    if (skillPlus.petSkill.isElement_fen()) fen_enhance += 25;
                }
                //attach
                ElementText elementText = new ElementText(FlagType.fen);
                elementText.enhance = fen_enhance;
                elementText.attach = (int) ((double) (this.pet.elementFlagData.element.fen * (fen_enhance + 100)) / 100);
                elementText.update(this.pet.elementFlagData.is_fen);
                fightMsg.elementTextList.add(elementText);
            }
            if (this.pet.elementFlagData.element.shui > 0) {
                int shui_enhance = this.pet.elementFlagData.shui_enhance - targetObj.elementFlagData.shui_resist;
                if (skillPlus != null) {
                    if (skillPlus.petSkill.isElement_shui()) shui_enhance += 25;
                }
                //attach
                ElementText elementText = new ElementText(FlagType.shui);
                elementText.enhance = shui_enhance;
                elementText.attach = (int) ((double) (this.pet.elementFlagData.element.shui * (shui_enhance + 100)) / 100);
                elementText.update(this.pet.elementFlagData.is_shui);
                fightMsg.elementTextList.add(elementText);
            }
            if (this.pet.elementFlagData.element.dian > 0) {
                int dian_enhance = this.pet.elementFlagData.dian_enhance - targetObj.elementFlagData.dian_resist;
                if (skillPlus != null) {
                    if (skillPlus.petSkill.isElement_dian()) dian_enhance += 25;
                }
                //attach
                ElementText elementText = new ElementText(FlagType.dian);
                elementText.enhance = dian_enhance;
                elementText.attach = (int) ((double) (this.pet.elementFlagData.element.dian * (dian_enhance + 100)) / 100);
                elementText.update(this.pet.elementFlagData.is_dian);
                fightMsg.elementTextList.add(elementText);
            }
        }
    }

    /**
     * Boss-fight variant of cal_final. The damage formula is the same, but it writes no text,
     * records no max hurt and runs no suck or hooks.
     */
    void cal_final_boss() {
        //final
        int final_atk = base_atk;
        // is_bao_2 is a percent multiplier: 100 normally, and on a crit 200 plus crit damage minus
        // the target's crit-damage resistance.
        int is_bao_2 = 100;
        float is_half_2 = 1.0f;
        if (is_bao) {
            is_bao_2 = 200 + this.pet.highAttr.baoshang + highAttr.baoshang - targetObj.highAttr.def_baoshang;
        }
        if (is_half) {
            is_half_2 = 0.5f;
        }
        //附加-宠物
        int petEnhance_attack = -targetObj.special.def_enhance - targetObj.atkData.special.def_enhance;
        switch (targetObj.kind) {
            case wild:
                petEnhance_attack += this.pet.flagData.add_wild_enhance;
                break;
            case sprite:
                petEnhance_attack += this.pet.flagData.add_sprite_enhance;
                break;
            case dragon:
                petEnhance_attack += this.pet.flagData.add_dragon_enhance;
                break;
        }
        switch (this.pet.kind) {
            case wild:
                petEnhance_attack -= targetObj.flagData.def_wild_enhance;
                break;
            case sprite:
                petEnhance_attack -= targetObj.flagData.def_sprite_enhance;
                break;
            case dragon:
                petEnhance_attack -= targetObj.flagData.def_dragon_enhance;
                break;
        }
        //减伤
        int def_effect_1 = targetObj.special.def_effect + targetObj.atkData.special.def_effect;
        if (def_effect_1 > 80) {
            def_effect_1 = 80;
        }
        if (usePhysical) {
            //物理
            def_effect_1 += targetObj.special.wu_def_effect;
        } else {
            //魔法
            def_effect_1 += targetObj.special.fa_def_effect;
        }
        // Worked example: skill_mul 100, base 340, a crit with baoshang 50 (250), a block (0.5),
        // reduction 30 (0.7) and enhance total 20 (1.2) give 340 * 2.5 * 0.5 * 0.7 * 1.2 = 357,
        // truncated to int.
        final_atk = (int) (
                (double) (skill_mul * final_atk) / 100
                        * ((double) is_bao_2 / 100) * (double) is_half_2
                        * ((double) (100 - def_effect_1) / 100)
                        * (double) (this.pet.special.enhance + special.enhance + petEnhance_attack + 100) / 100
        );
        if (usePhysical) {
            // Physical attacks add twice the pet's power and magical attacks twice its intel; both
            // subtract the target's phys.
            final_atk = final_atk + 2 * this.pet.four.power - targetObj.four.phys;
        } else {
            final_atk = final_atk + 2 * this.pet.four.intel - targetObj.four.phys;
        }
        if (final_atk <= 0) final_atk = 1;
        this.final_atk = final_atk;
        //DEAD
        targetObj.setFightOfLife(targetObj.FightOfLife - final_atk, pet);

        // Element attachments land after the main damage, each as a separate life change.
        for (ElementText elementText : fightMsg.elementTextList) {
            targetObj.setFightOfLife(targetObj.FightOfLife - elementText.attach, pet);
        }
    }

    @Override
    void cal_final() {
        String wu_fa_text = "伤害";
        String baoText = "";
        String halfText = "";
        // Skill titles show the energy cost and the energy after the cast. Plain-attack titles
        // show only the previous energy and the gain.
        if (skillPlus != null) {
            if (!usePhysical) {
                wu_fa_text = "魔法伤害";
            } else {
                wu_fa_text = "物理伤害";
            }
            TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->" + skillPlus.petSkill.name + " [" + skillPlus.petSkill.energyUse + "] ▶ ");
            TextUtils.addMinCenterColorText(fightMsg.mText.title_builder, " 能量[ " + fightMsg.lastEnergy + " ▶ ", "" + fightMsg.addEnergy, " ▶ " + pet.FightOfEnergy + " ]", MColor.orange.ColorInt);
        } else {
            if (usePhysical) {
                TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->物理攻击");
            } else {
                TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->法术攻击");
            }
            TextUtils.addMinCenterColorText(fightMsg.mText.title_builder, " 能量[ " + fightMsg.lastEnergy + " ▶ ", "" + fightMsg.addEnergy, " ]", MColor.orange.ColorInt);
        }

        //final
        int final_atk = base_atk;
        int is_bao_2 = 100;
        float is_half_2 = 1.0f;
        if (is_bao) {
            is_bao_2 = 200 + this.pet.highAttr.baoshang + highAttr.baoshang - targetObj.highAttr.def_baoshang;
            baoText = "➘";
        }
        if (is_half) {
            is_half_2 = 0.5f;
            halfText = "(格)";
        }
        //附加-宠物
        int petEnhance_attack = -targetObj.special.def_enhance - targetObj.atkData.special.def_enhance;
        switch (targetObj.kind) {
            case wild:
                petEnhance_attack += this.pet.flagData.add_wild_enhance;
                break;
            case sprite:
                petEnhance_attack += this.pet.flagData.add_sprite_enhance;
                break;
            case dragon:
                petEnhance_attack += this.pet.flagData.add_dragon_enhance;
                break;
        }
        switch (this.pet.kind) {
            case wild:
                petEnhance_attack -= targetObj.flagData.def_wild_enhance;
                break;
            case sprite:
                petEnhance_attack -= targetObj.flagData.def_sprite_enhance;
                break;
            case dragon:
                petEnhance_attack -= targetObj.flagData.def_dragon_enhance;
                break;
        }
        //减伤
        int def_effect_1 = targetObj.special.def_effect + targetObj.atkData.special.def_effect;
        if (def_effect_1 > 80) {
            def_effect_1 = 80;
        }
        if (usePhysical) {
            //物理
            def_effect_1 += targetObj.special.wu_def_effect;
        } else {
            //魔法
            def_effect_1 += targetObj.special.fa_def_effect;
        }
        final_atk = (int) (
                (double) (skill_mul * final_atk) / 100
                        * ((double) is_bao_2 * 1.0 / 100) * (double) is_half_2
                        * ((100.0 - (double) def_effect_1) / 100)
                        * ((double) (this.pet.special.enhance + special.enhance + petEnhance_attack) + 100.0) / 100
        );
        if (usePhysical) {
            final_atk = final_atk + 2 * this.pet.four.power - targetObj.four.phys;
        } else {
            final_atk = final_atk + 2 * this.pet.four.intel - targetObj.four.phys;
        }
        if (final_atk <= 0) final_atk = 1;
        this.final_atk = final_atk;
        // The damage is passed to hitCode.setMaxHurt before the target's life is reduced.
        this.pet.hitCode.setMaxHurt(final_atk);
        targetObj.setFightOfLife(targetObj.FightOfLife - final_atk, this.pet);
        //Suck
        int suckInt = this.pet.special.suck + special.suck;
        if (suckInt > 0) {
            if (isFirst) {
                int base = (int) ((double) final_atk * ((double) suckInt / 100));
                int finalHui = getFinalHuiOrSuckInt(base);
                this.pet.setFightOfLife(this.pet.FightOfLife + finalHui, null);

                TextUtils.addSkillText(fightMsg.skill_msg_after, "吸血", this.pet.objType);
                TextUtils.addValueText2(fightMsg.skill_msg_after, "->吸收了 ", "" + finalHui, " 点血量\n", TextUtils.ReBlood);
                PetUtils.instance.atkSuck(this.pet, targetObj, finalHui);
            }
        }

        // Attachments are listed in attachList and subtracted after suck, so suck never counts
        // them.
        for (ElementText elementText : fightMsg.elementTextList) {
            TextUtils.addSkillText(fightMsg.attachList, elementText.type.name, this.pet.objType);
            TextUtils.addValueText2(fightMsg.attachList, "-> ", elementText.attach + elementText.baoStr + " ", "点伤害附加了", elementText.colorInt);
            TextUtils.addColorText(fightMsg.attachList, " +" + elementText.enhance + "% ", this.pet.objType.colorInt);
            fightMsg.attachList.append("\n");
            targetObj.setFightOfLife(targetObj.FightOfLife - elementText.attach, this.pet);
        }
        //USE SKILL AFTER CALL PET
        if (skillPlus != null && isFirst) {
            PetUtils.instance.useSkillAfter(this.pet, targetObj, skillPlus);
        }
        if (isFirst) {
            PetUtils.instance.atkAfter(this.pet, targetObj);
            PetUtils.instance.beAtkAfter(targetObj,pet);
        }

        // Content order is the pre-skill text, then the damage line, then the post-skill text.
        fightMsg.mText.content_builder.append(fightMsg.skill_msg_pre);
        TextUtils.addFightColorText(fightMsg.mText.content_builder, "对", targetObj, "造成 ", final_atk + baoText + halfText, usePhysicalColor, " 点" + wu_fa_text + "\n");
        fightMsg.mText.content_builder.append(fightMsg.skill_msg_after);
    }

    @Override
    void addMText() {
        // Only noUse and miss add text here, because on the other paths cal_final or cal_buff
        // already wrote the title.
        switch (this.hitType) {
            case noUse:
                if (skillPlus != null) {
                    TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->" + skillPlus.petSkill.name + " [" + skillPlus.petSkill.energyUse + "] ▶ ");
                    TextUtils.addMinCenterColorText(fightMsg.mText.title_builder, " 能量[ " + fightMsg.lastEnergy + " ▶ ", "" + fightMsg.addEnergy, " ▶ " + pet.FightOfEnergy + " ]", MColor.orange.ColorInt);
                } else {
                    if (usePhysical) {
                        TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->物理攻击");
                    } else {
                        TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->法术攻击");
                    }
                    TextUtils.addMinCenterColorText(fightMsg.mText.title_builder, " 能量[ " + fightMsg.lastEnergy + " ▶ ", "" + fightMsg.addEnergy, " ]", MColor.orange.ColorInt);
                }
                // Each blocked attack lowers the target's noUse state value by one. The text shows
                // the value before the decrease.
                StateItem noUse_item_1 = targetObj.state.getStateItem(FlagType.noUse, null);
                TextUtils.addNameColorText(fightMsg.mText.content_builder, "", targetObj, "[无敌" + noUse_item_1.val + "]处于无敌状态,攻击无效\n");
                noUse_item_1.val--;
                break;
            case miss:
                if (skillPlus != null) {
                    TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->" + skillPlus.petSkill.name + " [" + skillPlus.petSkill.energyUse + "] ▶ ");
                    TextUtils.addMinCenterColorText(fightMsg.mText.title_builder, " 能量[ " + fightMsg.lastEnergy + " ▶ ", "" + fightMsg.addEnergy, " ▶ " + pet.FightOfEnergy + " ]", MColor.orange.ColorInt);
                } else {
                    if (usePhysical) {
                        TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->物理攻击");
                    } else {
                        TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->法术攻击");
                    }
                    TextUtils.addMinCenterColorText(fightMsg.mText.title_builder, " 能量[ " + fightMsg.lastEnergy + " ▶ ", "" + fightMsg.addEnergy, " ]", MColor.orange.ColorInt);
                }
                TextUtils.addNameColorText(fightMsg.mText.content_builder, "", targetObj, "躲避了这次进攻\n");
                break;
        }
        //state
        if (pet.FightOfLife > 0) {
            PetUtils.instance.updateState(pet);
        }
        // Other-type skills are excluded because cal_buff already runs its own death check.
        if (targetObj.FightOfLife <= 0
                && !(skillPlus != null && skillPlus.petSkill.type == BaseSkill.SkillType.Other)) {
            PetUtils.instance.dead(targetObj, pet);
            PetUtils.instance.targetDead(pet,targetObj);
        }
        // The skill, attachment and state lists and the fight's shared temporary text are appended
        // after the main line.
        fightMsg.mText.content_builder.append(fightMsg.skillList)
                .append(fightMsg.attachList)
                .append(fightMsg.stateList)
                .append(PetUtils.instance.fight.tempData.content_builder);
    }

    @Override
    void clear() {
        // Clears this attack's data against the target, then the target's own attack data.
        allClear(targetObj);
        if (targetObj != null) {
            targetObj.atkData.allClear(null);
        }
    }

    @Override
    public int getFinalHuiOrSuckInt(int baseInt) {
        int returnInt = 0;
        if (pet.state.is_liu) {
            // The multiplier is 100 plus both hui_effect bonuses, with a base of 50 under the liu
            // state, and the flat hui_effectInt is then added. Example: base 35, no bonuses and
            // liu give 17. A negative result becomes 1, while zero stays 0.
            returnInt = (int) (baseInt * (double) (50 + pet.special.hui_effect + special.hui_effect) / 100
                    + (double) pet.special.hui_effectInt);
        } else {
            returnInt = (int) (baseInt * (double) (100 + pet.special.hui_effect + special.hui_effect) / 100
                    + (double) pet.special.hui_effectInt);
        }
        if (returnInt < 0) {
            returnInt = 1;
        }
        return returnInt;
    }

    @Override
    public PetSkillPlus getPetSkillPlus() {
        return skillPlus;
    }

    @Override
    public void startFight(Pet targetObj, PetSkillPlus skillPlus, FightMsg fightMsg) {
        //init
        isFirst = true;
        // clear runs after targetObj is set and before fightMsg and skillPlus are replaced.
        this.targetObj = targetObj;
        clear();
        this.fightMsg = fightMsg;
        this.skillPlus = skillPlus;
        initData();
        // Other-type skills take the buff path, any other skill goes through cal_skill, and null
        // means a plain attack.
        if (skillPlus != null) {
            if (skillPlus.petSkill.type == BaseSkill.SkillType.Other) {
                //buff
                cal_buff();
            } else {
                cal_skill();
            }
        } else {
            //普通攻击
            cal_normal();
        }
        addMText();
        // clearNextLn runs last, after all text for this attack is in place.
        this.fightMsg.mText.clearNextLn();
    }

    @Override
    public void bossFight(Pet targetPet) {
        // Boss fights use the plain-attack multiplier and skip startFight's reset, the noUse
        // check, the pre hooks and all text.
        this.targetObj = targetPet;
        skill_mul = 100 + this.pet.special.normal_enhance;
        if (cal_miss()) {
            return;
        }
        cal_base();
        cal_bao();
        cal_half();
        cal_element();
        cal_final_boss();
    }

    public void cal_buff() {
        // Buffs set skill_mul to 0, and this path runs no hit roll or damage step.
        skill_mul = 0;
        PetUtils.instance.useSkillBuff(this.pet, targetObj, skillPlus);
        // useSkillAfter and atkAfter get a null target here, unlike on the damage path.
        PetUtils.instance.useSkillAfter(this.pet, null, skillPlus);
        TextUtils.addNameColorText(fightMsg.mText.title_builder, "➤", pet, "->" + skillPlus.petSkill.name + " [" + skillPlus.petSkill.energyUse + "] ▶ ");
        TextUtils.addMinCenterColorText(fightMsg.mText.title_builder, " 能量[ " + fightMsg.lastEnergy + " ▶ ", "" + fightMsg.addEnergy, " ▶ " + pet.FightOfEnergy + " ]", MColor.orange.ColorInt);

        PetUtils.instance.atkAfter(this.pet, null);
        // The death check is made here because addMText skips it for Other-type skills.
        if (targetObj.FightOfLife <= 0) {
            PetUtils.instance.dead(targetObj, pet);
            PetUtils.instance.targetDead(pet,targetObj);
        }
        fightMsg.mText.content_builder.append(fightMsg.skill_msg_pre);
        fightMsg.mText.content_builder.append(fightMsg.skill_msg_after);
    }

    public void cal_skill() {
        // For skills 2007, 2107 and 2207, max_use is set to 0 after the first strike (end of this
        // method; Fight sets it back to 1 before each cast). The cast's later strikes then run with
        // isFirst false, which suppresses the pre/after hooks, miss/crit/block callbacks, element
        // attachments and suck.
        if (skillPlus.petSkill.id == 2007
                || skillPlus.petSkill.id == 2107
                || skillPlus.petSkill.id == 2207
        ) {
            if (skillPlus.max_use == 0) {
                isFirst = false;
            }
        }
        //初始赋值
        this.pet.hitCode.atkNum++;
        // Skills start skill_mul at skill_enhance with no base of 100, unlike cal_normal, so the
        // value is the whole percent.
        skill_mul = this.pet.special.skill_enhance;
        // A target under noUse ends the strike before any hook or roll, but atkNum has already
        // been counted.
        if (isInNoUseState(targetObj)) {
            return;
        }
        if (isFirst) {
            PetUtils.instance.atkPre(this.pet, targetObj);
            PetUtils.instance.beAtkPre(targetObj,pet);
        }
        // useSkillPre is not gated by isFirst, so it runs on every strike, before the hit roll.
        PetUtils.instance.useSkillPre(this.pet, targetObj, skillPlus);
        if (cal_miss()) {
            return;
        }
        cal_sort();
        switch (skillPlus.petSkill.id) {
            case 2007:
            case 2107:
            case 2207:
                // A strike that misses or hits a noUse target returns earlier. In that case
                // max_use is not zeroed, and the next strike still counts as first.
                skillPlus.max_use = 0;
                break;
        }
    }

    public void cal_normal() {
        this.pet.hitCode.atkNum++;
        // Plain attacks use 100 plus normal_enhance as the percent multiplier, and their pre hooks
        // are not gated by isFirst.
        skill_mul = 100 + this.pet.special.normal_enhance;
        if (isInNoUseState(targetObj)) {
            return;
        }

        PetUtils.instance.atkPre(this.pet, targetObj);
        PetUtils.instance.beAtkPre(targetObj,pet);
        if (cal_miss()) {
            return;
        }
        cal_sort();
    }

    public void cal_sort() {
        // Order matters here. cal_base sets usePhysical and base_atk, cal_bao and cal_half set
        // is_bao and is_half, and cal_element fills elementTextList; cal_final reads all of these.
        cal_base();
        cal_bao();
        cal_half();
        cal_element();
        cal_final();
    }
}
