/*
 * Tracks active states in stateList and prints them as text. liu and du entries are kept per
 * target Pet, so several can coexist, while other kinds merge into one entry per FlagType.
 * updateState counts each entry down by one and drops those reaching 0, but holy, dark and noUse
 * never tick.
 */
package com.elrora.mypet2dark.game.value;

import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.pet.Pet;

import java.util.ArrayList;
import java.util.List;

public class StateData {
    public List<StateItem> stateList = new ArrayList<>();
    public boolean is_liu = false;
    public boolean lock = false;

    /**
     * Starts with a space and appends [name+val] per entry, e.g. a weak entry with val 2 gives "
     * [虚弱2]".
     */
    public String getStr() {
        String str = " ";
        for (StateItem state : stateList) {
            str += "[" + state.type.name + state.val + "]";
        }

        return str;
    }

    public void clear() {
        stateList.clear();
    }

    public static FlagType[] mState = new FlagType[]{FlagType.holy, FlagType.dark, FlagType.noUse};

    public void updateState() {
        is_liu = false;
        // num counts removals so far, and i - num is the entry's current index in the shrinking
        // list. E.g. with A(1), B(3), C(1): A is removed at 0, B drops to 2, and C is removed at 2
        // - 1 = 1.
        int num = 0;
        // iterate over a snapshot so removals do not shift the items still to visit
        List<StateItem> states = new ArrayList<>(stateList);
        for (int i = 0; i < states.size(); i++) {
            StateItem state = states.get(i);
            // Set before any removal, so a liu entry expiring on this call still counts.
            if (state.type == FlagType.liu) {
                is_liu = true;
            }

            if (state.type == FlagType.holy || state.type == FlagType.dark || state.type == FlagType.noUse) {
                continue;
            }

            state.val--;
            if (state.val == 0) {
                stateList.remove(i - num);
                num++;
            }
        }
    }

    public StateItem getStateItem(FlagType flag) {
        return getStateItem(flag, null);
    }

    /**
     * For du and liu, only an entry with the same non-null target matches, so the one-argument
     * overload never finds them; other kinds match on type alone.
     */
    public StateItem getStateItem(FlagType flag, FightObj target) {
        for (StateItem stateItem : stateList) {
            if (flag == FlagType.du || flag == FlagType.liu) {
                if (flag == stateItem.type && target != null && target == stateItem.target) {
                    return stateItem;
                }
            } else if (flag == stateItem.type)
                return stateItem;
        }

        return null;
    }

    /**
     * Matches like getStateItem, except that non-du/liu entries count only when val is above 0.
     */
    public int getStateVal(FlagType flag, FightObj target) {
        for (StateItem stateItem : stateList) {
            if (flag == FlagType.du || flag == FlagType.liu) {
                if (flag == stateItem.type && target != null && target == stateItem.target) {
                    return stateItem.val;
                }
            } else if (flag == stateItem.type && stateItem.val > 0)
                return stateItem.val;
        }

        return 0;
    }

    /**
     * A du or liu with a null obj never merges; for other kinds, obj is kept only when a new entry
     * is created.
     */
    public void addStateItem(FlagType flag, int val, Pet obj) {
        if (flag == FlagType.liu)
            is_liu = true;
        for (StateItem stateItem : stateList) {
            if (flag == FlagType.liu || flag == FlagType.du) {
                if (flag == stateItem.type && obj != null && obj == stateItem.target) {
                    stateItem.val += val;
                    return;
                }
            } else if (flag == stateItem.type) {
                stateItem.val += val;
                return;
            }
        }

        stateList.add(new StateItem(flag, val, obj));
    }
}
