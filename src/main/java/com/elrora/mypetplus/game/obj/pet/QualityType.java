/*
 * Fixed pet quality grades, each with a bracketed display label, a str value rising by 20 per
 * grade from 0 to 80, and an MColor color int.
 */
package com.elrora.mypetplus.game.obj.pet;

import com.elrora.mypetplus.game.utils.MColor;

public enum QualityType {
    normal("[普通]",0,MColor.BLACK.ColorInt),
    elite("[精英]",20,MColor.green.ColorInt),
    rare("[稀有]",40,MColor.blue.ColorInt),
    baby("[宝宝]",60,MColor.purple.ColorInt),
    variation("[变异]",80,MColor.orange.ColorInt);

    public int str;
    public String name;
    public int colorInt;
    private QualityType(String _name,int _str,int _colorInt){
        name = _name;
        str = _str;
        colorInt = _colorInt;
    }
}
