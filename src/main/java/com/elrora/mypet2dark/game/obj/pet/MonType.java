/*
 * Enumerates monster grades, each with a display name, multiplier, skill count, score, draw weight
 * (pos) and color. getType draws one grade at random, with a chance proportional to its pos.
 */
package com.elrora.mypet2dark.game.obj.pet;

import com.elrora.mypet2dark.game.utils.MColor;

public enum MonType {
    mon1("普通",0, 0, 20,7000, MColor.gray.ColorInt),
    mon2("精英" ,0.3, 1, 25,800, MColor.green.ColorInt),
    mon3("勇士" ,0.5, 2, 30,200, MColor.blue.ColorInt),
    mon4("大师" ,1, 3, 35,150, MColor.purple.ColorInt),
    mon5("传说" ,2, 4, 50,100, MColor.orange.ColorInt),
    mon6("神话" ,3, 5, 100,50, MColor.red.ColorInt),
    mon7("恶魔" ,5, 6, 200,30, MColor.LightPink.ColorInt),
    mon8("地狱" ,8, 7, 300,15, MColor.RosyBrown.ColorInt),
    mon9("炼狱" ,10, 8, 400,10, MColor.RED.ColorInt),
    mon10("天堂" ,20, 9, 500,5, MColor.SkyBlue.ColorInt);

    /**
     * Filled lazily with the total pos of all grades on the first getType call; 0 means the total
     * has not been summed yet.
     */
    public static int sum_pos=0;
    public String name;
    public double enhance;
    public int skillNum;
    public int score;
    public int pos;
    public int color;

    // Weighted random pick by pos
    public static MonType getType(){
        MonType tempType;
        if (sum_pos==0){
            for(MonType _type:MonType.values()){
                sum_pos+=_type.pos;
            }
        }
        // r falls in [0, 8360), and the grades own consecutive slices of that range, e.g. r = 7400
        // passes mon1's slice ending at 7000 and lands in mon2's slice ending at 7800.
        double r=Math.random()*sum_pos;
        int temp=0;
        for(MonType _type:MonType.values()){
            temp+=_type.pos;
            if(r<temp){
                tempType=_type;
                return tempType;
            }
        }
        return null;
    }

    MonType(String _name,double _enhance, int _skillNum,int _score,int _pos,int _color) {
        name=_name;
        enhance=_enhance;
        skillNum=_skillNum;
        score=_score;
        pos=_pos;
        color=_color;
    }
}
