/*
 * Three strengthening values that clear sets back to zero together.
 */
package com.elrora.mypetplus.game.value;

public class StrBase {
    public int strLife = 0;
    public int strAtk = 0;
    public int strDef = 0;

    public void clear() {
        this.strLife = strAtk = strDef = 0;
    }
}
