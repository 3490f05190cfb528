/*
 * Shared constants that pair a layer count from 0 to 2 with a text for it; the private constructor
 * means new instances can only be made inside this class.
 */
package com.elrora.mypet2dark.game.data;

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
