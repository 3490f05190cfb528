/*
 * Lists five pet quality tiers in ascending order, each with a bracketed display label, a str
 * value rising by 20 from 0 to 80, and a display color integer.
 */
package com.elrora.mypet2dark.game.obj.pet;

import com.elrora.mypet2dark.game.utils.MColor;

public enum  QualityType{
    normal("[普通]", 0, MColor.BLACK.ColorInt),
    elite("[精英]", 20, MColor.green.ColorInt),
    rare("[稀有]", 40, MColor.blue.ColorInt),
    baby("[宝宝]", 60, MColor.purple.ColorInt),
    variation("[变异]", 80, MColor.orange.ColorInt);
    public String name;
    public int str;
    public int colorInt;


    QualityType(String _name, int _str, int _colorInt) {
        this.name = _name;
        this.str = _str;
        this.colorInt = _colorInt;
    }
}
