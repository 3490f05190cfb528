/*
 * Builds a pet's fight-time view: a gift skill wrapper, its active and non-active skill lists from
 * the Pet, and a flag for each handled title found in its nature list. getRandomSkill draws one
 * ready active skill by weight, and updateCD advances every skill wrapper once per call. The
 * constructor runs init, which builds the skills before the flags.
 */
package com.elrora.mypetplus.game.obj.pet;

import java.util.ArrayList;
import java.util.List;

public class PetAtkStruct {
    public Pet pet;

    public List<PetSkillPlus> actSkillPlusList;//可主动使用技能列表
    public List<PetSkillPlus> noActSkillPlusList;
    public PetSkillPlus gifSkillPlus;//天赋技能
    /**
     * Weight total of the ready active skills. getNoCDActSkillPlusList refreshes it as a side
     * effect, and getRandomSkill reads it.
     */
    public int sum_pos = 0;

    public boolean is_t11_more = false;
    public boolean is_t12_more = false;
    public boolean is_t13_more = false;
    public boolean is_t14_more = false;
    public boolean is_t15_more = false;
    public boolean is_t16_more = false;
    public boolean is_t17_more = false;
    public boolean is_t18_more = false;
    public boolean is_t19_more = false;
    public boolean is_t20_more = false;
    public boolean is_t21_more = false;

    public boolean is_t31_more = false;
    public boolean is_t32_more = false;
    public boolean is_t33_more = false;


    public PetAtkStruct(Pet pet) {
        this.pet = pet;
        this.init();
    }

    /**
     * Clears all fourteen flags first, so a title removed from natureList since the last call no
     * longer counts. Titles without a case change no flag.
     */
    private void initTitle() {
        is_t11_more = false;
        is_t12_more = false;
        is_t13_more = false;
        is_t14_more = false;
        is_t15_more = false;
        is_t16_more = false;
        is_t17_more = false;
        is_t18_more = false;
        is_t19_more = false;
        is_t20_more = false;
        is_t21_more = false;
        is_t31_more = false;
        is_t32_more = false;
        is_t33_more = false;

        for (Title _title : pet.petTitle.natureList) {
            switch (_title) {
                case t_11:
                    is_t11_more = true;
                    break;
                case t_12:
                    is_t12_more = true;
                    break;
                case t_13:
                    is_t13_more = true;
                    break;
                case t_14:
                    is_t14_more = true;
                    break;
                case t_15:
                    is_t15_more = true;
                    break;
                case t_16:
                    is_t16_more = true;
                    break;
                case t_17:
                    is_t17_more = true;
                    break;
                case t_18:
                    is_t18_more = true;
                    break;
                case t_19:
                    is_t19_more = true;
                    break;
                case t_20:
                    is_t20_more = true;
                    break;
                case t_21:
                    is_t21_more = true;
                    break;
                case t_31:
                    is_t31_more = true;
                    break;
                case t_32:
                    is_t32_more = true;
                    break;
                case t_33:
                    is_t33_more = true;
                    break;
            }
        }
    }

    /**
     * A skill counts as ready when getNow() returns 0. Its weight is its pos plus the pet's
     * add_skill_pos.
     */
    private List<PetSkillPlus> getNoCDActSkillPlusList() {
        List<PetSkillPlus> skillPlusList = new ArrayList<>();
        sum_pos = 0;
        for (PetSkillPlus _skillPlus : actSkillPlusList) {
            if (_skillPlus.getNow() == 0) {
                skillPlusList.add(_skillPlus);
                sum_pos = sum_pos + (_skillPlus.petSkill.pos + pet.flagData.add_skill_pos);
            }
        }
        return skillPlusList;
    }

    /**
     * Weighted draw over the ready skills against a total of at least 100. When the weights sum
     * below 100, the remainder means no skill: with weights 30 and 20, r of 0 to 29 picks the
     * first, 30 to 49 the second, and 50 to 99 gives null. If the picked skill costs more energy
     * than FightOfEnergy, the result is null rather than another skill.
     */
    public PetSkillPlus getRandomSkill() {
        List<PetSkillPlus> noCDSKilPlusList = getNoCDActSkillPlusList();
        int all = 100;
        if (sum_pos > 100) {
            all = sum_pos;
        }
        int r = (int) (Math.random() * all);
        int temp = 0;
        for (PetSkillPlus skillPlus : noCDSKilPlusList) {
            temp = temp + (skillPlus.petSkill.pos + pet.flagData.add_skill_pos);
            if (r < temp) {

                if (pet.FightOfEnergy < skillPlus.petSkill.energyUse) {
                    return null;
                }
                return skillPlus;
            }
        }
        return null;
    }

    public void init() {
        initSkill();
        initTitle();
    }

    //更新技能状态
    public void updateCD() {
        // gifSkillPlus is created in initSkill, so init must have run, which the constructor
        // ensures.
        gifSkillPlus.update();
        for (PetSkillPlus skillPlus : noActSkillPlusList) {
            skillPlus.update();
        }
        for (PetSkillPlus skillPlus : actSkillPlusList) {
            skillPlus.update();
        }
    }

    /**
     * Each call wraps pet.gifSkill in a new PetSkillPlus and takes both skill lists from the pet.
     */
    private void initSkill() {
        gifSkillPlus = new PetSkillPlus(pet.gifSkill);
        actSkillPlusList = pet.getActSkillPlusList();
        noActSkillPlusList = pet.getNoActSkillPlusList();
    }
}
