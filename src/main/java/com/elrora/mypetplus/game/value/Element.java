/*
 * Four elemental values (fire, wind, water, electric), which clear sets back to zero together.
 */
package com.elrora.mypetplus.game.value;

public class Element {
    /**
     * 元素属性（火）
     */
    public int huo = 0;

    /**
     * 元素属性（风）
     */
    public int fen = 0;

    /**
     * 元素属性（水）
     */
    public int shui = 0;

    /**
     * 元素属性（电）
     */
    public int dian = 0;

    public void clear() {
        shui = huo = fen = dian = 0;
    }
}
