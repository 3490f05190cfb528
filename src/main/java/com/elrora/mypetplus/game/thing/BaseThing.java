/*
 * Common base for items, holding id, display name, description, colour, stack count and sort key.
 * Subclasses supply the formatted display text. They must also implement compareTo, since the
 * class declares Comparable without defining it.
 */
package com.elrora.mypetplus.game.thing;

import android.text.SpannableStringBuilder;

import com.elrora.mypetplus.game.utils.MColor;

public abstract class BaseThing implements Comparable{
    public int id=0;
    public String name = "";//物品名
    public String des = "";//说明
    public MColor color = MColor.gray;
    public int number = 0; //数量
    public int sort = 0; //作为当前物品的分类排序

    public int getNumber() {
        return number;
    }

    /**
     * Negative counts are clamped to 0, so a stack can never go below empty.
     */
    public void setNumber(int num) {
        if (num < 0) {
            num = 0;
        }
        this.number  = num;
    }

    public abstract SpannableStringBuilder getShowMsg();
}
