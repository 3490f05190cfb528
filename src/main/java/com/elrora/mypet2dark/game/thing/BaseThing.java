/*
 * Defines the shared state of every bag item: its category, id, stack count, display colour, name
 * and description. Each subclass supplies its own rich-text line and detail dialog, and counts are
 * changed through setNumber, which can also write the item back to the item database.
 */
package com.elrora.mypet2dark.game.thing;

import android.text.SpannableStringBuilder;

import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.sql.ThingListDB;

public abstract class BaseThing implements Comparable {
    /**
     * Item categories with their display labels. The static arrays group equipment categories by
     * the slot they fit, and ring and badge appear in none of them.
     */
    public enum ThingType {
        normal("物品"),
        mineral("矿石"),
        skillBook("书籍"),
        fruit("果实"),
        diamond("宝石"),
        odds("杂物"),
        ringBook("戒指设计图"),
        card("卡牌"),
        sword("剑"),
        knife("刀"),
        staff("法杖"),
        magical("魔杖"),
        robe("法袍"),
        armour("铠甲"),
        shoe("鞋子"),
        helmet("头盔"),
        ring("戒指"),
        badge("徽章");

        public String name;
        public static ThingType[] ThingType_Hand=new ThingType[]{sword,knife,staff,magical};
        public static ThingType[] ThingType_Body=new ThingType[]{robe,armour};
        public static ThingType[] ThingType_Foot=new ThingType[]{shoe};
        public static ThingType[] ThingType_Head=new ThingType[]{helmet};
        public static ThingType[] ThingType_Equ=new ThingType[]{sword,knife,staff,magical, robe,armour,shoe,helmet};

        ThingType(String Name) {
            this.name = Name;
        }
    }

    public ThingType type;
    public int id = 0;
    public int number;
    public MColor color;
    public String name, des;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        setNumber(number, false);
    }

    /**
     * A negative count is stored as 0 (for example, -3 becomes 0). The item is saved through
     * ThingListDB only when update is true.
     */
    public void setNumber(int number, boolean update) {
        if (number < 0) number = 0;
        this.number = number;
        if (update)
            ThingListDB.getInstance().updateData(this);
    }

    public abstract SpannableStringBuilder getShowBuilder();

    public abstract void showDialog();
}
