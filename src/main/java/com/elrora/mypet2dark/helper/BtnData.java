/*
 * Describes one dialog button: a label name or a BaseThing, plus the BtnClick callback it runs;
 * each argument constructor leaves the other field null.
 */
package com.elrora.mypet2dark.helper;

import com.elrora.mypet2dark.game.thing.BaseThing;

public class BtnData {

    public interface BtnClick {
        void onClick();
    }

    public BaseThing thing;
    public BtnClick callBack;
    public String name;

    public BtnData(String name, BtnClick onClick) {
        this.name = name;
        this.callBack = onClick;
    }

    public BtnData(BaseThing thing, BtnClick onClick) {
        this.thing = thing;
        this.callBack = onClick;
    }

    public BtnData() {
    }


}
