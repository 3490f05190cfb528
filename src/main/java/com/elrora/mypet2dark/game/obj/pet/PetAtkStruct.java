/*
 * Builds a fight-time view of a Pet: init copies its gift skill and its active and passive skill
 * lists, and raises a flag for each soul type found in pet.soulList. During a fight,
 * getRandomSkill picks one off-cooldown active skill by weight, and updateCD advances every held
 * skill. init, which the constructor runs, must come before the other calls, since the skill lists
 * start out null. sum_pos is shared scratch state that getNoCDActSkillPlusList writes and
 * getRandomSkill reads right after.
 */
package com.elrora.mypet2dark.game.obj.pet;

import java.util.ArrayList;
import java.util.List;

public class PetAtkStruct {
    public List<PetSkillPlus> actSkillPlusList;
    public List<PetSkillPlus> noActSkillPlusList;
    public PetSkillPlus gifSkillPlus;
    public Pet pet;
    public int sum_pos=0;

    /**
     * Each flag is true when the pet holds at least one soul of the matching type, and initTitle
     * rebuilds all of them from scratch.
     */
    public boolean is_t7_more = false;
    public boolean is_t8_more = false;
    public boolean is_t9_more = false;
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

    public PetAtkStruct(Pet _pet){
        this.pet=_pet;
        init();
    }

    private void initTitle() {
        // Resetting first makes a re-run of init drop the flags for souls the pet no longer has.
        this.is_t7_more = false;
        this.is_t8_more = false;
        this.is_t9_more = false;
        this.is_t11_more = false;
        this.is_t12_more = false;
        this.is_t13_more = false;
        this.is_t14_more = false;
        this.is_t15_more = false;
        this.is_t16_more = false;
        this.is_t17_more = false;
        this.is_t18_more = false;
        this.is_t19_more = false;
        this.is_t20_more = false;
        this.is_t21_more = false;
        // With no soul list, every flag stays false.
        if (this.pet.soulList == null) {
            return;
        }
        for (PetSoul _soul : this.pet.soulList) {
            switch (_soul.type) {
                case t_7:
                    this.is_t7_more = true;
                    break;
                case t_8:
                    this.is_t8_more = true;
                    break;
                case t_9:
                    this.is_t9_more = true;
                    break;
                case t_11:
                    this.is_t11_more = true;
                    break;
                case t_12:
                    this.is_t12_more = true;
                    break;
                case t_13:
                    this.is_t13_more = true;
                    break;
                case t_14:
                    this.is_t14_more = true;
                    break;
                case t_15:
                    this.is_t15_more = true;
                    break;
                case t_16:
                    this.is_t16_more = true;
                    break;
                case t_17:
                    this.is_t17_more = true;
                    break;
                case t_18:
                    this.is_t18_more = true;
                    break;
                case t_19:
                    this.is_t19_more = true;
                    break;
                case t_20:
                    this.is_t20_more = true;
                    break;
                case t_21:
                    this.is_t21_more = true;
                    break;
            }
        }
    }

    /**
     * Collects the active skills whose getNow() is 0. As a side effect it sets sum_pos to their
     * total weight, where each skill weighs its pos plus the pet's add_skill_pos.
     */
    private List<PetSkillPlus> getNoCDActSkillPlusList() {
        List<PetSkillPlus> skillPlusList = new ArrayList<>();
        this.sum_pos = 0;
        for (PetSkillPlus _skillPlus : this.actSkillPlusList) {
            if (_skillPlus.getNow() == 0) {
                skillPlusList.add(_skillPlus);
                this.sum_pos += _skillPlus.petSkill.pos + this.pet.flagData.add_skill_pos;
            }
        }
        return skillPlusList;
    }
    public PetSkillPlus getRandomSkill() {
        List<PetSkillPlus> noCDSKilPlusList = getNoCDActSkillPlusList();
        // The draw range is at least 100, so when the weights total less, the leftover slice
        // yields no skill. For example, two ready skills of weight 20 and 30 give sum_pos 50 and r
        // in [0,100), and any r from 50 to 99 returns null, half the time.
        int all = 100;
        if (sum_pos > all) {
            all = sum_pos;
        }
        int r = (int) (Math.random() * all);
        int temp = 0;
        for (PetSkillPlus _skillPlus : noCDSKilPlusList) {
            // This must use the same weight formula as getNoCDActSkillPlusList so that the slices
            // line up with sum_pos.
            temp += _skillPlus.petSkill.pos + this.pet.flagData.add_skill_pos;
            if (r < temp) {
                // If the pet lacks the energy for the picked skill, the result is also null rather
                // than another skill.
                if (pet.FightOfEnergy < _skillPlus.petSkill.energyUse) {
                    return null;
                }
                return _skillPlus;
            }
        }
        return null;
    }
    public void init() {
        initSkill();
        initTitle();
    }

    public void updateCD() {
        this.gifSkillPlus.update();
        for (PetSkillPlus _skillPlus : this.noActSkillPlusList) {
            _skillPlus.update();
        }
        for (PetSkillPlus _skillPlus : this.actSkillPlusList) {
            _skillPlus.update();
        }
    }
    private void initSkill() {
        this.gifSkillPlus = new PetSkillPlus(this.pet.gifSkill);
        this.actSkillPlusList = this.pet.getActSkillPlusList();
        this.noActSkillPlusList = this.pet.getNoActSkillPlusList();
    }
}
