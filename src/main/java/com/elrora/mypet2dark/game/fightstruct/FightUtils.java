/*
 * Abstract base for the fight hooks in IFightUtils. It supplies the per-turn damage from bleeding
 * (liu) and poison (du) states. Damage is scaled through PetAtk.cal_base_val and then by element
 * enhance minus resist. It is applied with setFightOfLife, and each tick is written to the fight's
 * content builder.
 */
package com.elrora.mypet2dark.game.fightstruct;

import com.elrora.mypet2dark.game.Fight.Fight;
import com.elrora.mypet2dark.game.Fight.PetAtk;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.value.FlagType;
import com.elrora.mypet2dark.game.value.StateItem;

public abstract class FightUtils implements IFightUtils {
    public Fight fight;

    /**
     * The lock makes repeat calls on the same pet return at once; this method sets it and never
     * clears it. Only states with a positive val deal damage.
     */
    public void updateState(Pet obj) {
        if (obj.state.lock) {
            return;
        }
        obj.state.lock = true;

        for (StateItem stateItem : obj.state.stateList) {
            if (stateItem.type == FlagType.liu && stateItem.val > 0) {
                double val = stateItem.val;

                // Bleed rate is 3% per point, capped at 30%, and it applies to life already lost.
                // With val 4, max life 1000 and current life 600, the base damage is 400 × 0.12 =
                // 48.
                val *= 0.03d;
                if (val > 0.3d) val = 0.3d;

                double curLife = obj.attr.life - obj.FightOfLife;

                int blood = (int)(curLife * val);
                // stateItem.target is the pet that applied the state, so its enhance counts
                // against the victim's resist.
                int enhance = -obj.elementFlagData.liu_resist + stateItem.target.elementFlagData.liu_enhance;

                blood = PetAtk.cal_base_val(stateItem.target, obj, blood, true);
                blood += (int)(blood * enhance * 0.01d);
                obj.setFightOfLife(obj.FightOfLife - blood, stateItem.target);

                TextUtils.addSkillText(fight.tempData.content_builder, "流血" + stateItem.val, obj.objType);
                TextUtils.addFightColorText(fight.tempData.content_builder, "->", obj, "生命值损失 ", blood + " ", TextUtils.Physical, "");
                if (enhance > 0) {
                    TextUtils.addYellowValue(fight.tempData.content_builder, obj, " +" + enhance + "%\n");
                } else {
                    TextUtils.addYellowValue(fight.tempData.content_builder, obj, " " + enhance + "%\n");
                }
            } else if (stateItem.type == FlagType.du && stateItem.val > 0) {
                double val = stateItem.val;

                // Poison rate is 2.5% per point, capped at 25%, and it applies to current life.
                // With val 4 and current life 600, the base damage is 60.
                val = (float) (val * 0.025d);
                if (val > 0.25d) val = 0.25d;

                int enhance = -obj.elementFlagData.du_resist + stateItem.target.elementFlagData.du_enhance;
                int blood = (int) (obj.FightOfLife * val);

                blood = PetAtk.cal_base_val(stateItem.target, obj, blood, false);
                blood += (int)(blood * enhance * 0.01d);

                obj.setFightOfLife(obj.FightOfLife - blood, stateItem.target);

                TextUtils.addSkillText(fight.tempData.content_builder, "中毒" + stateItem.val, obj.objType);
                TextUtils.addFightColorText(fight.tempData.content_builder, "->", obj, "生命值损失 ", blood + " ", TextUtils.Magical, "");
                if (enhance > 0) {
                    TextUtils.addYellowValue(fight.tempData.content_builder, obj, " +" + enhance + "%\n");
                } else {
                    TextUtils.addYellowValue(fight.tempData.content_builder, obj, " " + enhance + "%\n");
                }
            }
        }

        obj.updateState();
    }
}
