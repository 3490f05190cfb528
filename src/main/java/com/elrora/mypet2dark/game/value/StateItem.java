/*
 * One active state: its FlagType, an integer val that StateData counts down, and an optional Pet
 * target that stays null unless the three-argument constructor sets it.
 */
package com.elrora.mypet2dark.game.value;

import com.elrora.mypet2dark.game.obj.pet.Pet;

public class StateItem {
    public FlagType type;
    public Pet target = null;
    public int val = 0;

    public StateItem(FlagType _type) {
        type = _type;
    }

    public StateItem(FlagType _type, int _val) {
        type = _type;
        val = _val;
    }

    public StateItem(FlagType _type, int _val, Pet _target) {
        type = _type;
        val = _val;
        target = _target;
    }

    /**
     * Prints target through its own toString.
     */
    @Override
    public String toString() {
        return "StateItem{" +
                "type=" + type +
                ", target=" + target +
                ", val=" + val +
                '}';
    }
}
