/*
 * A FlagType paired with an int amount; the one-argument constructor leaves val at 0.
 */
package com.elrora.mypetplus.game.value;

public class FlagItem {
    public FlagType type;
    public int val = 0;

    public FlagItem(FlagType _type) {
        this.type = _type;
    }

    public FlagItem(FlagType _type, int _val) {
        this.type = _type;
        this.val = _val;
    }
}
