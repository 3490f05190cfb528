/*
 * Defines the shared fields of a skill and the skill categories, each of which carries a display
 * label and a colour.
 */
package com.elrora.mypetplus.game.obj;

import com.elrora.mypetplus.game.utils.MColor;

// 基础技能
public abstract class BaseSkill {

    public String name = ""; // 名称
    public int id = 0;
    public String des = ""; // 介绍
    public SkillType type = SkillType.None; // 攻击类型
    public int energyUse = 0; // 能量消耗
    public int pos = 0; // 所在道具栏位置
    public int cd = 0; // 冷却时间
    /**
     * Not used when lean_pos is used; it is a separate field for the skill-learning queue.
     */
    public boolean must = false; // 是否为保底技能
    public boolean isUnLock = true;
    public boolean isShow = false; // 是否表现在外

    // 用于学习技能队伍
    public int lean_pos = 0;

    /**
     * Several categories share one label and colour. Physical, PhysicalMore and Physical_Element
     * all show "物理" in red, and the three magic variants all show "法术" in purple, so the label
     * alone cannot tell them apart.
     */
    public enum SkillType{
        Physical("物理", MColor.red.ColorInt), // 物攻
        PhysicalMore("物理", MColor.red.ColorInt), // 物攻
        Physical_Element("物理", MColor.red.ColorInt), // 物攻
        Magic("法术", MColor.purple.ColorInt), // 法攻
        MagicMore("法术", MColor.purple.ColorInt), // 法攻 为多个时的攻击
        Magic_Element("法术", MColor.purple.ColorInt), // 法攻 根据元素变化

        Other("增益", MColor.green.ColorInt), // 功能型技能
        NoActive("被动", MColor.gray.ColorInt), // 被动技能
        None("无", MColor.Violet.ColorInt);

        public String name;
        public int colorInt;
        SkillType(String _name, int _colorInt){
            this.name = _name;
            this.colorInt = _colorInt;
        }

    }
}
