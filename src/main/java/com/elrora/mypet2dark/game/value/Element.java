/*
 * Four integer counters that clear sets back to zero together.
 */
package com.elrora.mypet2dark.game.value;

public class Element {
    public int huo = 0;
    public int fen = 0;
    public int shui = 0;
    public int dian = 0;

    public void clear() {
        huo = 0;
        fen = 0;
        shui = 0;
        dian = 0;
    }
}
