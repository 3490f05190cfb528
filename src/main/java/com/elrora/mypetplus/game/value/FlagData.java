/*
 * Holds one combatant's fight modifiers: must-hit, chances for reward drops, damage bonus and
 * reduction against three creature groups, and a list of typed FlagItem amounts. clear restores
 * the defaults for reuse. addItemVal merges list entries by type, and getFightFlagItem finds them.
 */
package com.elrora.mypetplus.game.value;

import java.util.ArrayList;
import java.util.List;

public class FlagData {
    public boolean mustHit = false;
    public int hurtPos = 100;
    public int immunity_num = 0;//异常免疫数
    public int add_coin_pos = 0;//获得金币几率%
    public int add_thing_pos = 0;//掉落物品几率%
    public int add_exp_pos = 0;//获得额外经验几率%
    public int add_skill_pos = 0;//获得额外技能点几率%
    public int add_energy = 0;//获得能量
    public int add_wild_enhance = 0;//对野兽伤害增强%
    public int add_sprite_enhance = 0;//对精灵伤害增强%
    public int add_dragon_enhance = 0;//对龙族伤害增强%
    public int def_wild_enhance = 0;//野兽伤害减伤%
    public int def_sprite_enhance = 0;//精灵伤害减伤%
    public int def_dragon_enhance = 0;//龙族伤害减伤%
    public List<FlagItem> flagDataList = new ArrayList<>();

    public void clear() {
        mustHit = false;
        // hurtPos defaults to 100, not 0, and clear restores that value.
        hurtPos = 100;
        add_coin_pos = 0;
        immunity_num = 0;
        add_thing_pos = 0;
        add_energy = 0;
        add_exp_pos = 0;
        add_skill_pos = 0;
        add_wild_enhance = 0;
        add_sprite_enhance = 0;
        add_dragon_enhance = 0;
        def_wild_enhance = 0;
        def_sprite_enhance = 0;
        def_dragon_enhance = 0;
        flagDataList.clear();
    }

    public FlagItem getFightFlagItem(FlagType flag) {
        // Linear scan that returns the first item of the given type, or null if there is none.
        for (FlagItem flagData : flagDataList) {
            if (flag == flagData.type) return flagData;
        }
        return null;
    }

    public void addItemVal(FlagItem item) {
        // Adds to the first entry of the same type. If there is none, the passed object itself is
        // stored, so later merges change that same instance.
        for (FlagItem _item : this.flagDataList) {
            if (_item.type == item.type) {
                _item.val += item.val;
                return;
            }
        }
        this.flagDataList.add(item);
    }
}
