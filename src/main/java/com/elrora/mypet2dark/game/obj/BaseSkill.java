/*
 * Holds the shared data of a skill (id, name, description, type, energy cost, position, cooldown
 * and whether it must be carried) for subclasses to fill in, with SkillType giving each kind a
 * display label and color.
 */
package com.elrora.mypet2dark.game.obj;

import com.elrora.mypet2dark.game.utils.MColor;

public abstract class BaseSkill {
    public String name = "";
    //编号
    public int id = 0;
    //描述
    public String des = "";
    //类型
    public SkillType type = SkillType.None;
    //能量消耗
    public int energyUse = 0;
    //位置
    public int pos = 0;
    //cd
    public int cd = 0;

    //是否必带
    public boolean must = false;
    public int lean_pos = 0;

    /**
     * Several types share one label and color, so Physical, PhysicalMore and Physical_Element all
     * display the same way and only the constant tells them apart.
     */
    public enum SkillType {
        Physical("物理", MColor.red.ColorInt),
        PhysicalMore("物理", MColor.red.ColorInt),
        Physical_Element("物理", MColor.red.ColorInt),
        Magic("法术", MColor.purple.ColorInt),
        MagicMore("法术", MColor.purple.ColorInt),
        Magic_Element("法术", MColor.purple.ColorInt),
        Other("增益", MColor.green.ColorInt),
        NoActive("被动", MColor.gray.ColorInt),
        None("无", MColor.Violet.ColorInt);
        public String name;
        public int colorInt;

        SkillType(String _name,int _colorInt) {
            this.name = _name;
            this.colorInt=_colorInt;
        }
    }
}
