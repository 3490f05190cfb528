/*
 * Holds the working values of one attack and the shared steps that compute its damage. A subclass
 * implements the staged cal_ methods and startFight. allClear resets the fields and sets the
 * target; fightMsg must then be assigned before cal_state, which adds status-effect modifiers to
 * this object and to the target's own AtkData. cal_base_val combines both pets' base fields with
 * both AtkData objects to give damage after defense, never less than half the input value.
 */
package com.elrora.mypet2dark.game.Fight;

import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.obj.pet.PetSkillPlus;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.value.Attr;
import com.elrora.mypet2dark.game.value.FlagType;
import com.elrora.mypet2dark.game.value.HighAttr;
import com.elrora.mypet2dark.game.value.Special;
import com.elrora.mypet2dark.game.value.StateItem;

public abstract class AtkData {

    public int usePhysicalColor = TextUtils.Physical; // 物理攻击还是法术攻击 用于显示攻击物理伤害还是法术伤害
    public FightMsg fightMsg;
    public HitType hitType = HitType.normal; // 命中类型
    /**
     * Set by allClear; defender-side states in initStatePre write into this pet's atkData, so it
     * must be the defending pet.
     */
    public Pet targetObj; // 攻击目标
    public boolean usePhysical = true;

    public boolean is_bao = false, is_half = false; // 是否暴击 是否格挡
    public int base_atk = 0, skill_mul = 0; // 基础攻击 技能倍数
    public Attr attr = new Attr(); // 攻击属性
    public HighAttr highAttr = new HighAttr(); // 高级属性
    public Special special = new Special();

    public int final_atk = 0; // 最终攻击

    abstract void clear();

    abstract boolean cal_miss(); // 命中判定计算

    abstract void initData();

    abstract void cal_base(); // 计算基本攻击

    abstract void cal_bao(); // 暴击判定

    abstract void cal_half(); // 格挡判定

    abstract void cal_element(); // 元素攻击

    abstract void cal_final();

    abstract void addMText();

    /**
     * Leaves fightMsg null, so fightMsg must be assigned before cal_state, which writes into
     * fightMsg.stateList. Modifiers this object wrote into targetObj.atkData are not reset here.
     */
    public void allClear(Pet petObj) {
        usePhysicalColor = TextUtils.Physical;
        fightMsg = null;
        hitType = HitType.normal;
        is_bao = false;
        is_half = false;
        targetObj = petObj;
        usePhysical = true;

        base_atk = 0;
        skill_mul = 0;
        final_atk = 0;

        attr.clear();
        highAttr.clear();
        special.clear();
    }

    /**
     * isWuFa true uses the wuDef, wuDef_thr and wu_def_effect fields; false uses the faDef ones.
     * Def is the defender's base plus AtkData defense minus the attacker's flat _thr, plus a
     * _thr_per share (capped at 100) of the defender's base defense only. Example: val 100, wuDef
     * 40, wuDef_thr 0, wuDef_thr_per 50 gives def_per 20, Def 20 and val2 80. With def_effect 0
     * and a def_enhance total of 100 the result is 80. Had Def been 70, the val2 of 30 would be
     * raised to the floor of 50.
     */
    public static int cal_base_val(Pet petObj, Pet petObj2, int val, boolean isWuFa) {
        // 计算基本攻击数值 平a数值、技能攻击数值 具体带进去算
        int val2;

        // Starts as the negative of the defender's def_enhance from both its base special and its
        // AtkData. The kind switches and the attacker's enhance are added before the total is used
        // as a percentage multiplier.
        int def_enhance = -petObj2.special.def_enhance - petObj2.atkData.special.def_enhance;
        int def_effect = 0;

        if (isWuFa) {
            def_effect = petObj2.special.def_effect + petObj2.atkData.special.def_effect + petObj2.special.wu_def_effect;
            int def_thr_per = petObj.highAttr.wuDef_thr_per + petObj.atkData.highAttr.wuDef_thr_per;
            if (def_thr_per > 100)
                def_thr_per = 100;
            int def_per = (int) (petObj.highAttr.wuDef_thr + petObj.atkData.highAttr.wuDef_thr
                    + petObj2.attr.wuDef * def_thr_per * 0.01);

            int Def = petObj2.attr.wuDef + petObj2.atkData.attr.wuDef - def_per;
            if (Def < 0)
                Def = 0;
            val2 = val - Def;
        } else {
            def_effect = petObj2.special.def_effect + petObj2.atkData.special.def_effect + petObj2.special.fa_def_effect;
            int def_thr_per = petObj.highAttr.faDef_thr_per + petObj.atkData.highAttr.faDef_thr_per;
            if (def_thr_per > 100)
                def_thr_per = 100;
            int def_per = (int) (petObj.highAttr.faDef_thr + petObj.atkData.highAttr.faDef_thr
                    + petObj2.attr.faDef * def_thr_per * 0.01);

            int Def = petObj2.attr.faDef + petObj2.atkData.attr.faDef - def_per;
            if (Def < 0)
                Def = 0;
            val2 = val - Def;
        }

        // The defender's kind picks which of the attacker's add_*_enhance bonuses applies. The
        // attacker's kind below picks which of the defender's def_*_enhance values is subtracted.
        // Any other kind changes nothing.
        switch (petObj2.kind) {
            case wild:
                def_enhance += petObj.flagData.add_wild_enhance;
                break;
            case sprite:
                def_enhance += petObj.flagData.add_sprite_enhance;
                break;
            case dragon:
                def_enhance += petObj.flagData.add_dragon_enhance;
                break;
        }

        switch (petObj.kind) {
            case wild:
                def_enhance -= petObj2.flagData.def_wild_enhance;
                break;
            case sprite:
                def_enhance -= petObj2.flagData.def_sprite_enhance;
                break;
            case dragon:
                def_enhance -= petObj2.flagData.def_dragon_enhance;
                break;
        }

        // def_effect is a percentage cut: 30 leaves 70% of val2. Values above 100 make the product
        // negative, which the floor below then raises.
        double t2 = 100 - def_effect;
        t2 = t2 / 100.0;
        double val3 = val2;
        val3 = val3 * t2;
        def_enhance += 100 + petObj.special.enhance + petObj.atkData.special.enhance;
        val3 = val3 * def_enhance / 100.0;

        int t = (int) (val3);
        // The floor rounds down for odd inputs: val 101 gives (int)50.5 = 50.
        if (t <= val * 0.5) {// 伤害不低于原始数值的50%
            t = (int) (val * 0.5);
        }
        return t;
    }

    /**
     * The attacker goes in with is_me true and the defender with false, because each state is
     * checked for one side only.
     */
    public void cal_state(Pet petObj, Pet petObj2) {
        // 状态带来的属性增量分两段计算，一段是攻击方增量，另一段是防守方增量
        initStatePre(petObj, true);
        initStatePre(petObj2, false);
    }

    private void initStatePre(Pet petObj, boolean is_me) {
        // 虚弱、狂暴、铠甲、激怒、灵敏、分心、流血

        if (is_me) {
            StateItem stateItem = petObj.state.getStateItem(FlagType.weak, null);
            if (stateItem != null) {
                if (petObj.flagData.getFightFlagItem(FlagType.weakResist) != null) {
                    TextUtils.addSkillText(fightMsg.stateList, "虚弱" + stateItem.val, petObj.objType);
                    TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "[" + FlagType.weakResist.name + "]免疫\n");
                } else {
                    // With weak val 2 this subtracts 21, so with no other modifiers the multiplier
                    // in cal_base_val becomes 79/100.
                    special.enhance -= 15 + 3 * stateItem.val;
                    TextUtils.addSkillText(fightMsg.stateList, "虚弱" + stateItem.val, petObj.objType);
                    TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "攻击伤害下降了\n");
                }
            }
        }

        if (is_me) {
            StateItem stateItem = petObj.state.getStateItem(FlagType.violent, null);
            if (stateItem != null) {
                // With violent val 1, bao rises by 18 and baoshang by 25.
                highAttr.bao += 15 + 3 * stateItem.val;
                highAttr.baoshang += 20 + 5 * stateItem.val;
                TextUtils.addSkillText(fightMsg.stateList, "狂暴" + stateItem.val, petObj.objType);
                TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "暴击率和暴伤提升了\n");
            }
        }

        if (!is_me) {
            StateItem stateItem = petObj.state.getStateItem(FlagType.armour, null);
            if (stateItem != null) {
                // Written to the defender's own AtkData; cal_base_val reads it as
                // petObj2.atkData.special.def_effect when petObj2 is that target.
                targetObj.atkData.special.def_effect += 15 + 3 * stateItem.val;
                TextUtils.addSkillText(fightMsg.stateList, "铠甲" + stateItem.val, petObj.objType);
                TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "受到伤害降低了\n");
            }
        }

        if (is_me) {
            StateItem stateItem = petObj.state.getStateItem(FlagType.enrage, null);
            if (stateItem != null) {
                special.enhance += 15 + 3 * stateItem.val;
                TextUtils.addSkillText(fightMsg.stateList, "激怒" + stateItem.val, petObj.objType);
                TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "最终伤害伤害提升了\n");
            }
        }

        if (!is_me) {
            StateItem stateItem = petObj.state.getStateItem(FlagType.agile, null);
            if (stateItem != null) {
                // Also written into the target's AtkData rather than into this object's highAttr.
                targetObj.atkData.highAttr.miss += 25 + 4 * stateItem.val;
                TextUtils.addSkillText(fightMsg.stateList, "灵敏" + stateItem.val, petObj.objType);
                TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "闪避率提高了\n");
            }
        }

        if (is_me) {
            StateItem stateItem = petObj.state.getStateItem(FlagType.attention, null);
            if (stateItem != null) {
                if (petObj.flagData.getFightFlagItem(FlagType.attentionResist) != null) {
                    TextUtils.addSkillText(fightMsg.stateList, "分心" + stateItem.val, petObj.objType);
                    TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "[" + FlagType.attentionResist.name + "]免疫\n");
                } else {
                    highAttr.hit -= 25 + 4 * stateItem.val;
                    TextUtils.addSkillText(fightMsg.stateList, "分心" + stateItem.val, petObj.objType);
                    TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "命中率降低了\n");
                }
            }
        }

        // Bleeding is checked for both sides and lowers the hui_effect of the bleeding side. Only the
        // first liu item counts, and the fixed -50 ignores its val.
        for (StateItem stateItem : petObj.state.stateList) {
            if (stateItem.type == FlagType.liu) {
                // A resisted bleed is still logged, and the break below ends the scan in both
                // branches.
                if (petObj.flagData.getFightFlagItem(FlagType.liuResist) != null) {
                    TextUtils.addSkillText(fightMsg.stateList, "流血" + stateItem.val, petObj.objType);
                    TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "[" + FlagType.liuResist.name + "]免疫\n");
                } else {
                    if (is_me)
                        special.hui_effect -= 50;
                    else
                        targetObj.atkData.special.hui_effect -= 50;
                    TextUtils.addSkillText(fightMsg.stateList, "流血" + stateItem.val, petObj.objType);
                    TextUtils.addNameColorText(fightMsg.stateList, "->", petObj, "回复效果降低了\n");
                }
                break;
            }
        }
    }

    public abstract int getFinalHuiOrSuckInt(int base_hui_suck); // 获取最终回复量

    abstract void bossFight(Pet targetObj); // boss战计算

    public abstract void startFight(Pet targetObj, PetSkillPlus skill, FightMsg fightMsg);

    public abstract PetSkillPlus getPetSkillPlus();

    public enum HitType {
        normal,
        noUse,
        miss,
        mustHit;
    }

    /**
     * Sets hitType to noUse only when the other pet's noUse state value is positive; otherwise
     * hitType is left unchanged.
     */
    public boolean isInNoUseState(Pet other_obj) {
        int no_use = other_obj.state.getStateVal(FlagType.noUse, null);
        if (no_use > 0) {
            hitType = HitType.noUse;
            return true;
        }
        return false;
    }
}
