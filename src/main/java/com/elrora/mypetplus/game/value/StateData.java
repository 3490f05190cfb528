/*
 * Tracks timed status effects on one combatant as a list of StateItem counts. addStateItem stacks
 * by type, but bleed and poison stack separately for each source pet. updateState counts every
 * item down once per call and drops expired ones; holy, dark and noUse never count down.
 */
package com.elrora.mypetplus.game.value;

import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;

import java.util.ArrayList;
import java.util.List;

public class StateData {
    public static FlagType[] mState = new FlagType[]{
            FlagType.holy, FlagType.dark, FlagType.noUse
    };

    public List<StateItem> stateList = new ArrayList<>();

    public boolean is_liu = false;//流血
    public boolean lock = false;

    public String getStr() {
        StringBuilder str = new StringBuilder(" ");
        for (StateItem state : stateList) {
            str.append("[").append(state.type.name).append(state.val).append("]");
        }
        return str.toString();
    }

    public void clear() {
        this.stateList.clear();
    }

    public void updateState() {
        this.is_liu = false;
        // is_liu is recomputed each pass and set before the decrement, so a bleed item that
        // expires in this pass still leaves it true. After a removal, stepping i back keeps the
        // next item from being skipped. An item is removed only when its count lands exactly on 0.
        for (int i = 0; i < stateList.size(); i ++) {
            StateItem state = stateList.get(i);
            if (state.type == FlagType.liu) {
                this.is_liu = true;
            }

            //神圣、黑暗和无敌状态不会递减
            if (state.type == FlagType.holy || state.type == FlagType.dark || state.type == FlagType.noUse) {
                continue;
            }

            state.val -= 1;
            if (state.val == 0) {
                this.stateList.remove(i);
                i--;
            }
        }
    }

    public StateItem getStateItem(FlagType flag) {
        return this.getStateItem(flag, null);
    }

    public StateItem getStateItem(FlagType flag, FightObj target) {
        for (StateItem stateItem : stateList) {
            // For du and liu, both type and source must match, so a null target never finds them.
            // The one-argument overload therefore returns null for these two types.
            if (flag == FlagType.du || flag == FlagType.liu) {
                if (flag == stateItem.type && target != null && target == stateItem.target) {
                    return stateItem;
                }
            } else if (flag == stateItem.type) {
                return stateItem;
            }
        }
        return null;
    }

    public int getStateVal(FlagType flag, FightObj target) {
        for (StateItem stateItem : stateList) {
            if (flag == FlagType.du || flag == FlagType.liu ) {
                if (flag == stateItem.type && target != null && target == stateItem.target) {
                    return stateItem.val;
                }
            } else if (flag == stateItem.type && stateItem.val > 0) {
                return stateItem.val;
            }
        }
        return 0;
    }

    public void addStateItem(FlagType flag, int val, Pet obj) {
        if (flag == FlagType.liu) {
            is_liu = true;
        }
        for (StateItem stateItem : stateList) {
            // A du or liu call with a null obj never matches an existing entry, so each such call
            // appends a new item.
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
        this.stateList.add(new StateItem(flag, val, obj));
    }
}
