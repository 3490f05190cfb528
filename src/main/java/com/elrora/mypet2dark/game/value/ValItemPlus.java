/*
 * Like ValItem but also keeps rawVal, written as the third IZip field (name,val,rawVal).
 */
package com.elrora.mypet2dark.game.value;

import com.elrora.mypet2dark.game.utils.Utils;

public class ValItemPlus implements IZip {
    public ValType type;
    public int val = 0;
    public int rawVal = 0;

    public ValItemPlus() {

    }

    public ValItemPlus(ValType _type, int _val) {
        type = _type;
        val = _val;
        // rawVal starts equal to val; getAttachValItem replaces it with the roll's upper bound.
        rawVal = val;
    }

    public void copy(ValItemPlus data){
        this.type = data.type;
        this.val = data.val;
        this.rawVal = data.rawVal;
    }

    public static ValItemPlus getAttachValItem(int lv) {
        ValType itemType = ValType.allAttach[(int) (Math.random() * ValType.allAttach.length)];

        // E.g. lv 20 with a type value of 2 gives (200 + 100) / 2 = 150. Both draws then use
        // bounds 1 and 75, and the smaller one is kept.
        int maxVal = (lv * 10 + 100) / itemType.value;
        int r_num1 = Utils.getRandomInt(1, maxVal / 2);
        int r_num2 = Utils.getRandomInt(1, maxVal / 2);
        int val = Math.min(r_num1, r_num2);

        ValItemPlus _valItemPlus = new ValItemPlus(itemType, val);
        _valItemPlus.rawVal = maxVal;

        return _valItemPlus;
    }

    @Override
    public void setByZipString(String string) {
        String[] values = string.split(",");

        String s_type = values[0];
        val = Integer.parseInt(values[1]);
        // Requires three parts; an unknown type name leaves type unchanged.
        rawVal = Integer.parseInt(values[2]);

        for (ValType _valType : ValType.values()) {
            if (_valType.name.equals(s_type)) {
                type = _valType;
                break;
            }
        }
    }

    @Override
    public String getZipString() {
        return type.name + "," + val + "," + rawVal;
    }
}
