/*
 * Lists pet body shapes, each with a name and bonus text, and maps fruit ids 901 to 913 onto them.
 * apply adds each shape's bonuses onto a Pet's stat blocks.
 */
package com.elrora.mypet2dark.game.obj.pet;

public enum PetShape {
    s_1("恶魔","暴击率+8%,必定暴击次数+1"),
    s_2("天使","伤害输出+15%"),
    s_3("机器","伤害抵抗+15%"),
    s_4("异形","生命+15%,恢复效果+10%"),
    s_5("死尸","吸血率+10%,恢复效果+(100+15%)"),
    s_6("X","最大能量+2,技能输出率+15%"),
    s_7("Y","首攻+35%,平A输出率+15%"),
    s_8("Z","技能释放几率+7%,格挡率+15%"),
    s_9("S","暴击伤害+15%,,必定暴击次数+2,被攻击时-8%暴击几率"),
    s_10("火形","火伤害+25%,火元素暴击率+25%"),
    s_11("风形","风伤害+25%,风元素暴击率+25%"),
    s_12("水形","水伤害+25%,水元素暴击率+25%"),
    s_13("电形","电伤害+25%,电元素暴击率+25%");
    public String name;
    public String des;
    PetShape(String _name,String _des){
        this.name=_name;
        this.des=_des;
    }
    /**
     * Ids run in order, from 901 for s_1 through 913 for s_13. Any other id returns null, so
     * callers must check the result before calling apply.
     */
    public static PetShape getShapeByFruitId(int typeId){
        switch (typeId){
            case 901:return PetShape.s_1;
            case 902:return PetShape.s_2;
            case 903:return PetShape.s_3;
            case 904:return PetShape.s_4;
            case 905:return PetShape.s_5;
            case 906:return PetShape.s_6;
            case 907:return PetShape.s_7;
            case 908:return PetShape.s_8;
            case 909:return PetShape.s_9;
            case 910:return PetShape.s_10;
            case 911:return PetShape.s_11;
            case 912:return PetShape.s_12;
            case 913:return PetShape.s_13;
        }
        return null;
    }
    public void apply(Pet pet){
        // Bonuses are added rather than set, so applying a shape twice stacks its bonuses, and
        // nothing here removes them.
        switch (this){
            case s_1:
                pet.highAttr.bao += 8;
                pet.special.must_bao++;
                break;
            case s_2:
                pet.special.enhance+=15;
                break;
            case s_3:
                pet.special.def_effect+=15;
                break;
            case s_4:
                pet.strBase.strLife+=15;
                pet.special.hui_effect+=10;
                break;
            case s_5:
                pet.special.suck+=10;
                // hui_effectInt takes the flat 100 from the description and hui_effect takes the
                // 15 percent.
                pet.special.hui_effectInt+=100;
                pet.special.hui_effect+=15;
                break;
            case s_6:
                pet.maxEnergy+=2;
                pet.special.skill_enhance+=15;
                break;
            case s_7:
                pet.special.first_enhance+=35;
                pet.special.normal_enhance+=15;
                break;
            case s_8:
                // add_skill_pos raises the weight of every ready active skill in PetAtkStruct's
                // skill draw. When the ready skills sum to under 100, this shrinks the no-skill
                // slice, e.g. two skills of pos 20 and 30 go from 50 to 64 out of 100.
                pet.flagData.add_skill_pos+=7;
                pet.highAttr.half_def+=15;
                break;
            case s_9:
                pet.special.must_bao+=2;
                pet.highAttr.baoshang+=15;
                pet.highAttr.def_bao+=8;
                break;
            case s_10:
                // Element shapes both switch the element on and add to its bonus, and the flag is
                // never cleared here.
                pet.elementFlagData.is_huo=true;
                pet.elementFlagData.huo_enhance+=25;
                break;
            case s_11:
                pet.elementFlagData.is_fen=true;
                pet.elementFlagData.fen_enhance+=25;
                break;
            case s_12:
                pet.elementFlagData.is_shui=true;
                pet.elementFlagData.shui_enhance+=25;
                break;
            case s_13:
                pet.elementFlagData.is_dian=true;
                pet.elementFlagData.dian_enhance+=25;
                break;
        }
    }
}
