/*
 * A FlagType with an integer value, 0 unless given.
 */
package com.elrora.mypet2dark.game.value;

public class FlagItem {
    public FlagType type;

    public int val = 0;

    public FlagItem(FlagType _type) {
        type = _type;
    }

    public FlagItem(FlagType _type, int _val) {
        type = _type;
        val = _val;
    }
}
