/*
 * Applies the bleeding and poison states on a pet and writes a line of fight log for each one into
 * the fight's content builder. The damage comes from the state's stack value and is passed through
 * PetAtk.cal_base_val, then scaled by the applier's enhance minus the victim's resist. Subclasses
 * supply the IFightUtils hooks, and fight must be set before updateState runs.
 */
package com.elrora.mypetplus.game.fightstruct;

import com.elrora.mypetplus.game.Fight.Fight;
import com.elrora.mypetplus.game.Fight.PetAtk;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.value.FlagType;
import com.elrora.mypetplus.game.value.StateItem;

public abstract class FightUtils implements IFightUtils {
    public Fight fight;

    public void updateState(Pet obj){
        // Returns at once while the lock is set, so one pet's states apply at most once until the
        // lock is reset.
        if (obj.state.lock)return;
        obj.state.lock=true;
        for (StateItem stateItem:obj.state.stateList){
            if (stateItem.type==FlagType.liu&&stateItem.val>0){
                // Bleeding takes 3% per stack, capped at 30%, of the life already lost. With 4
                // stacks, 1000 max life and 600 left, the damage is 0.12 * 400 = 48 before any
                // adjustment.
                double rate= (stateItem.val*0.03);
                if (rate>0.3)rate=0.3;
                int hurt= (int) ((obj.attr.life-obj.FightOfLife)*rate);
                // This is a percentage: the applier's bleed enhance minus the victim's bleed
                // resist, so it can be negative and lower the damage.
                int enhance=- obj.elementFlagData.liu_resist +stateItem.target.elementFlagData.liu_enhance;
                hurt=PetAtk.cal_base_val(stateItem.target,obj,hurt,true);
                // An enhance of 20 on 50 damage adds 10, and an enhance of -20 takes 10 away.
                hurt+= (int) (enhance*hurt*0.01);
                // The applier of the state is passed as the source of the life loss.
                obj.setFightOfLife(obj.FightOfLife- hurt,stateItem.target);

                TextUtils.addSkillText(fight.tempData.content_builder,"流血"+stateItem.val,obj.objType);
                TextUtils.addFightColorText(fight.tempData.content_builder,"->",obj,"生命值损失 ",hurt+" ",TextUtils.Physical,"");

                if (enhance>0){
                    TextUtils.addYellowValue(fight.tempData.content_builder,obj," +"+enhance+"%\n");
                }else {
                    TextUtils.addYellowValue(fight.tempData.content_builder,obj," "+enhance+"%\n");
                }

            }else if (stateItem.type==FlagType.du&&stateItem.val>0){
                // Poison takes 2.5% per stack, capped at 25%, of the current life, so with 4
                // stacks and 600 life the damage is 60 before any adjustment.
                double rate= (float) (stateItem.val*0.025);
                if (rate>0.25)rate=0.25;
                int enhance=-obj.elementFlagData.du_resist +stateItem.target.elementFlagData.du_enhance;
                int hurt= (int) (obj.FightOfLife*rate);
                hurt=PetAtk.cal_base_val(stateItem.target,obj,hurt,false);
                hurt+= (int) (enhance*hurt*0.01);

                obj.setFightOfLife(obj.FightOfLife- hurt,stateItem.target);

                TextUtils.addSkillText(fight.tempData.content_builder,"中毒"+stateItem.val,obj.objType);
                TextUtils.addFightColorText(fight.tempData.content_builder,"->",obj,"生命值损失 ",hurt+" ",TextUtils.Magical,"");

                if (enhance>0){
                    TextUtils.addYellowValue(fight.tempData.content_builder,obj," +"+enhance+"%\n");
                }else {
                    TextUtils.addYellowValue(fight.tempData.content_builder,obj," "+enhance+"%\n");
                }

            }
        }
        // Runs once, after every state entry has been processed.
        obj.updateState();
    }

}
