/*
 * Holds special combat modifiers, mostly percentages for damage, damage reduction, healing and
 * lifesteal. updateWithLimit caps two of them, and clear zeroes all twelve fields.
 */
package com.elrora.mypetplus.game.value;

public class Special {
    public int must_bao = 0;//必暴击
    public int first_enhance = 0;//首攻增强%
    public int def_effect = 0;//减伤%
    public int wu_def_effect = 0;//物理减伤%
    public int fa_def_effect = 0;//法术减伤%
    public int enhance = 0;//输出增强%
    public int def_enhance = 0;//减输出%
    public int hui_effectInt = 0;//恢复效果int
    public int hui_effect = 0;//恢复效果%
    public int suck = 0;//吸血%
    public int skill_enhance = 0;//技能增强%
    public int normal_enhance = 0;//普通增强%

    public void updateWithLimit() {
        // suck and def_effect are capped at 80, so 120 becomes 80. Lower values, including
        // negatives, are left unchanged.
        if (suck>=80) {
            this.suck = 80;
        }
        if (def_effect>=80){
            def_effect=80;
        }
    }

    public void clear() {
        this.first_enhance = 0;
        this.def_effect = 0;
        this.wu_def_effect = 0;
        this.fa_def_effect = 0;
        this.enhance = 0;
        this.def_enhance = 0;
        this.hui_effectInt = 0;
        this.hui_effect = 0;
        this.suck = 0;
        this.skill_enhance = 0;
        this.normal_enhance = 0;
        this.must_bao = 0;
    }
}
