/*
 * Three fixed layer counts, 0 to 2, each paired with its display text; the private constructor
 * allows no others.
 */
package com.elrora.mypetplus.game.data;

public class StateText {

    public static StateText Zero = new StateText(0, "");
    public static StateText One = new StateText(1, "(1)");
    public static StateText Two = new StateText(2, "(2)");

    public int layer;
    public String text;

    private StateText(int _layer, String _text) {
        layer = _layer;
        text = _text;
    }
}
