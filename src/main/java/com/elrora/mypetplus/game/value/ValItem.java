/*
 * A ValType with two ints; the two-argument constructor sets rawVal and val to the same amount.
 */
package com.elrora.mypetplus.game.value;

public class ValItem {
    public ValType type;
    public int rawVal = 0;
    public int val = 0;

    public ValItem() {

    }

    public ValItem(ValType _type, int _val) {
        this.type = _type;
        this.rawVal = _val;
        this.val = _val;
    }

}
