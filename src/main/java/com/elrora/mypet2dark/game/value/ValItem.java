/*
 * Pairs a ValType with an integer amount and rolls random special amounts for equipment. It
 * round-trips through IZip as name,val and orders items by val times the type's value, largest
 * first.
 */
package com.elrora.mypet2dark.game.value;

import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.Utils;

public class ValItem implements IZip, Comparable {
    public ValType type;
    public int val = 0;

    public ValItem() {

    }

    public ValItem(ValType _type, int _val) {
        type = _type;
        val = _val;
    }

    public void copy(ValItem data){
        this.type = data.type;
        this.val = data.val;
    }

    /**
     * thingType must be one of the listed kinds; any other leaves itemType null, and the division
     * below then throws NullPointerException.
     */
    public static ValItem getSpecialValItem(BaseThing.ThingType thingType, int lv) {
        ValType itemType = null;

        switch (thingType) {
            case sword:
            case magical:
            case staff:
            case knife: {
                itemType = ValType.special_hand[(int) (Math.random() * ValType.special_hand.length)];
                break;
            }
            //head body
            case helmet:
            case armour:
            case robe: {
                itemType = ValType.special_body_head[(int) (Math.random() * ValType.special_body_head.length)];
                break;
            }
            case shoe: {
                itemType = ValType.special_foot[(int) (Math.random() * ValType.special_foot.length)];
                break;
            }
        }


        int maxVal = lv * 2 + 250;

        int r_num1 = Utils.getRandomInt(50, maxVal);
        int r_num2 = Utils.getRandomInt(50, maxVal);
        // Keeping the smaller of two draws skews results low; the result is capped at 360.
        int val = Math.min(r_num1, r_num2);
        if (val > 360) {
            val = 360;
        }

        // Divides by the type's value, then raises a 0 result to 1. E.g. lv 50 gives maxVal 350;
        // draws of 120 and 300 keep 120; a value of 3 gives 40.
        val /= itemType.value;

        if(val == 0){
            val = 1;
        }

        ValItem _valItem = new ValItem(itemType, val);

        return _valItem;
    }

    @Override
    public void setByZipString(String string) {
        String[] values = string.split(",");

        String s_type = values[0];
        val = Integer.parseInt(values[1]);

        // An unknown name leaves type as it was, which is null on a new instance.
        for (ValType _valType : ValType.values()) {
            if (_valType.name.equals(s_type)) {
                type = _valType;
                break;
            }
        }
    }

    @Override
    public String getZipString() {
        return type.name + "," + val;
    }

    @Override
    public int compareTo(Object o) {
        ValItem item = (ValItem) o;
        // Returns o's weighted value minus this one's, so sorting puts the largest first: val 10
        // with value 3 (30) against val 20 with value 1 (20) gives -10.
        return item.val * item.type.value - val * type.value;
    }
}
