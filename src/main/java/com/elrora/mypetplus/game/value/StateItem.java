/*
 * One status entry: its FlagType, an int amount in val, and the Pet that StateData uses to keep
 * bleed and poison stacks separate. target stays null and val stays 0 unless a constructor sets
 * them.
 */
package com.elrora.mypetplus.game.value;

import com.elrora.mypetplus.game.obj.pet.Pet;

public class StateItem {
    public Pet target = null;
    public FlagType type;
    public int val = 0;

    public StateItem(FlagType _type) {
        this.type = _type;
    }

    public StateItem(FlagType _type, int _val) {
        this.type = _type;
        this.val = _val;
    }

    public StateItem(FlagType _type, int _val, Pet _target) {
        this.type = _type;
        this.val = _val;
        this.target = _target;
    }

    @Override
    public String toString() {
        return "StateItem{" +
                "type=" + type +
                ", target=" + target +
                ", val=" + val +
                '}';
    }
}
