/*
 * Holds a button's label or a BaseThing plus its click callback; each constructor sets only one of
 * name and thing, leaving the other null.
 */
package com.elrora.mypetplus.helper;

import com.elrora.mypetplus.game.thing.BaseThing;

public class BtnData {
    public BaseThing thing;
    public String name;
    public BtnClick callBack;

    public BtnData(String _name, BtnClick _callBack) {
        name = _name;
        callBack = _callBack;
    }

    public BtnData(BaseThing _thing, BtnClick _callBack) {
        thing = _thing;
        callBack = _callBack;
    }

    public interface BtnClick {
        void onClick();
    }
}
