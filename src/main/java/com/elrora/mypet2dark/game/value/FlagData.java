/*
 * Collects flag values for a fight: a list of FlagItem entries merged by FlagType, plus scalar
 * modifiers. clear restores every field to its initial value.
 */
package com.elrora.mypet2dark.game.value;

import java.util.ArrayList;
import java.util.List;

public class FlagData {
    public List<FlagItem> flagDataList = new ArrayList<>();
    public boolean mustHit = false;
    /**
     * Starts at 100, not 0, and clear puts it back to 100.
     */
    public int hurtPos = 100;
    public int immunity_num = 0;
    public int add_skill_pos = 0;

    public int add_energy = 0;
    public int add_wild_enhance = 0;
    public int add_sprite_enhance = 0;
    public int add_dragon_enhance = 0;
    public int def_wild_enhance = 0;
    public int def_sprite_enhance = 0;
    public int def_dragon_enhance = 0;

    public void clear() {
        mustHit = false;
        hurtPos = 100;
        immunity_num = 0;
        add_energy = 0;
        add_skill_pos = 0;
        add_wild_enhance = 0;
        add_sprite_enhance = 0;
        add_dragon_enhance = 0;
        def_wild_enhance = 0;
        def_sprite_enhance = 0;
        def_dragon_enhance = 0;
        flagDataList.clear();
    }

    /**
     * Returns the first entry of that type or null, so callers must handle a missing flag.
     */
    public FlagItem getFightFlagItem(FlagType flag) {
        for (FlagItem flagData : flagDataList) {
            if (flag == flagData.type) {
                return flagData;
            }
        }

        return null;
    }

    /**
     * Adds item.val onto an existing entry of the same type. The given object is stored only when
     * no such entry exists, so later changes to it reach the list only in that case.
     */
    public void addItemVal(FlagItem item) {
        for (FlagItem _item : flagDataList) {
            if (_item.type == item.type) {
                _item.val += item.val;
                return;
            }
        }

        flagDataList.add(item);
    }
}
