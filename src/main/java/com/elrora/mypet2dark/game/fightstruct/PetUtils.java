/*
 * Applies the effects of pet skills during a fight. There is one overriding hook for each combat
 * moment: start, before and after an attack, skill use, buff skill, being hit, dodge, drain,
 * critical, block, death and kill. Each hook dispatches on numeric skill ids. Most hooks run a
 * gifSkill check and then a loop over the pet's skill list, so both can fire on one event. Effects
 * write to the acting pet's AtkData, to the pets' lasting attr, highAttr and special values, and
 * to life or layered states. Each effect also appends colored text to fight.startText or to a
 * fightMsg buffer; defender-side handlers write into the buffers of the other pet passed in.
 */
package com.elrora.mypet2dark.game.fightstruct;

import com.elrora.mypet2dark.game.Fight.AtkData;
import com.elrora.mypet2dark.game.data.StateText;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.obj.pet.PetSkill;
import com.elrora.mypet2dark.game.obj.pet.PetSkillPlus;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.game.value.FlagType;

import java.util.List;

/**
 * Stateless apart from the inherited fight field, which every hook reads for alive counts, queues,
 * fight.ci and the start text. Because of that, the single shared instance is only meaningful
 * while that field points at the fight being resolved.
 */
public class PetUtils extends FightUtils{
    /**
     * Shared singleton that callers use in place of constructing their own copy. The constructor
     * below is private, so this is the only instance.
     */
    public static PetUtils instance=new PetUtils();

    /**
     * Private so that no other code can create a second instance beside the static one.
     */
    private PetUtils(){}

    /**
     * Runs once per pet when a fight begins. If the pet has a non-empty say line, it may get a
     * stat boost and print that line. Afterwards the gif-skill start effects always run, whether
     * or not the say branch was taken.
     */
    @Override
    public void start(Pet self) {
        //say
        if (self.say.length()>0){
            // The boost is gated on Utils.possible(0.3), so it fires on only some fight starts,
            // and only for pets whose say string has at least one character.
            if (Utils.possible(0.3)){
                // Scales attr.life, not FightOfLife, so the maximum grows while current life is
                // left untouched. Each of the three stats is truncated by the int cast: for
                // example, a life of 1000 becomes 1100 and a wu of 155 becomes 170 (170.5
                // truncated).
                self.attr.life=(int)(self.attr.life*1.1);
                self.attr.wu=(int)(self.attr.wu*1.1);
                self.attr.fa=(int)(self.attr.fa*1.1);
                // Text goes to fight.startText.content_builder, the buffer shared by every pet's
                // start effects, so lines from different pets end up interleaved in call order.
                TextUtils.addNameColorText(fight.startText.content_builder,"",self,"-> ");
                TextUtils.addColorText(fight.startText.content_builder,"“"+self.say+"”",self.objType.colorInt);
                TextUtils.addColorTextAfter(fight.startText.content_builder," 同时最大生命值和攻击力提升了 "," 10% \n",self.objType.colorInt);
            }
        }
        // Called outside the say check, so gif skills 220, 221, 322 and 325 take effect at fight
        // start even for pets with an empty say line.
        skillStart(self);
    }

    /**
     * Handles gif-skill effects that happen before any attack. It checks pet.gifSkill.id against a
     * fixed set of ids; any other id does nothing here.
     */
    private void skillStart(Pet pet) {
        // Both ids 220 and 221 start the fight at full energy. Those same ids later read
        // FightOfEnergy in gifSkillAtkPre, so this is what lets them have an effect on the very
        // first attack.
        if (pet.gifSkill.id==221||pet.gifSkill.id==220) {
            pet.setFightOfEnergy(pet.maxEnergy);
            TextUtils.addSkillText(fight.startText.content_builder, pet.gifSkill.name, pet.objType);
            TextUtils.addNameColorText(fight.startText.content_builder, "->", pet, "获得满能量\n");
        }
        else if (pet.gifSkill.id==322) {
            // Id 322 is gated on Utils.possible(0.5). On success it draws ci from
            // Utils.getRandomInt(1,3) and makes that many attacks before the fight proper.
            if (Utils.possible(0.5)){
                int ci= Utils.getRandomInt(1,3);
                TextUtils.addSkillText(fight.startText.content_builder, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorText(fight.startText.content_builder, "->", pet, "率先发起 "+ci+" 次进攻\n");
                for (int i = 0; i <ci; i++) {
                    // Each call to fight.toTargetObj(pet) runs one full attack for this pet, so
                    // the ci attacks happen during start. Their effects land before any other pet
                    // has acted.
                    fight.toTargetObj(pet);
                }
            }
        }
        else if (pet.gifSkill.id==325) {
            // Skipped when the pet is already at zero or less life at start, so a dead pet never
            // receives the noUse layers.
            if (pet.FightOfLife>0){
                if (Utils.possible(0.75)){
                    StateText stateText=pet.getMoreLayer(FlagType.noUse);
                    // ci is a random 1 or 2 plus stateText.layer from
                    // getMoreLayer(FlagType.noUse). The same StateText supplies the text printed
                    // right after ci, so the number and its suffix always describe one roll.
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    pet.state.addStateItem(FlagType.noUse, ci, null);
                    TextUtils.addSkillText(fight.startText.content_builder, pet.gifSkill.name, pet.objType);
                    TextUtils.addNameColorText(fight.startText.content_builder, "->", pet,
                            "赋予自身 "+ci+stateText.text+" 层无敌("+pet.state.getStateVal(FlagType.noUse,null)+")\n");
                }
            }
        }
    }

    ////////////////////////////////////////攻击前期/////////////////////////////////////////////
    //物理方式
    private void useSkillPre_physical(Pet self, Pet targetObj, PetSkillPlus skillPlus){
        // Handles physical skills; useSkillPre routes ids below 3000 here. There are three tiers:
        // 20xx, 21xx and 22xx. Each later tier repeats the earlier effect with larger numbers. The
        // values are added to self.atkData, so they stack with gif-skill and passive bonuses
        // applied in atkPre.
        PetSkill petSkill=skillPlus.petSkill;
        // Ids without a case, such as 2012, 2112 and 2212, or any id below 2001, fall out of the
        // switch with no effect and no message.
        switch (petSkill.id){
            case 2001:
                // skill_mul is only ever increased by +=, so the amounts from this switch and from
                // gif skills like 324 or passive 1145 add together rather than replace each other.
                self.atkData.skill_mul+=110;
                break;
            case 2002:{
                self.atkData.skill_mul+=135;
                self.atkData.fightMsg.skill_msg_pre.append("力量于全身\n");
                break;
            }
            case 2003:{
                // Adds to atkData.highAttr.bao, not to the pet's own highAttr. The +20 therefore
                // affects only the attack whose AtkData this is, unlike skill 1092 or 1054, which
                // change pet.highAttr.
                int bao=20;
                self.atkData.highAttr.bao+=bao;
                self.atkData.skill_mul+=100;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"暴击率暂时提升了"," +"+bao+"% ",self.objType.colorInt);
                break;
            }
            case 2004:{
                self.atkData.skill_mul+=115;
                self.atkData.fightMsg.skill_msg_pre.append("技能触发了吸血\n");
                break;
            }
            case 2005:{
                self.atkData.fightMsg.skill_msg_pre.append("锐利的眼睛寻找着猎杀的气息\n");
                self.atkData.skill_mul+=125;
                // The bonus is skipped only when the target is over half life and the target's
                // side does not have exactly one alive member. A target at or below half, or the
                // last one alive, gets the extra 10 on skill_mul.
                if (targetObj.lifeIsOverHalf()&&fight.getAliveNum(targetObj)!=1){
                    break;
                }
                else{
                    // This message goes to skill_msg_after, while the fixed line for this skill
                    // went to skill_msg_pre, so the two parts of the skill text appear in
                    // different places.
                    self.atkData.skill_mul+=10;
                    TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_after,"技能伤害额外提升了"," +10% ",self.objType.colorInt);
                }
                break;
            }
            case 2006:
                self.atkData.skill_mul+=115;
                // The liu layers are applied with chance 0.33 during the pre stage. They land on
                // the target before the main hit is resolved.
                if (Utils.possible(0.33)){
                    StateText stateText=self.getMoreLayer(FlagType.liu);
                    // The layer count is a random 1 or 2 plus the layer bonus from
                    // self.getMoreLayer(FlagType.liu). For example, a roll of 2 with a layer of 1
                    // adds 3 liu layers.
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    // Passes self as the source for liu, and getStateVal is read with the same
                    // source. Here and elsewhere, liu and du pass the caster, while the other
                    // flags pass null.
                    targetObj.state.addStateItem(FlagType.liu, ci, self);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",targetObj,
                            "被赋予了 "+ci+stateText.text+" 层流血("+targetObj.state.getStateVal(FlagType.liu,self)+")\n");
                }
                break;
            case 2007:
                // Adds only 60 to skill_mul and has no other effect, the smallest multiplier in
                // the 20xx tier.
                self.atkData.skill_mul+=60;
                break;
            case 2008:{
                // The enhance bonus is 7 per alive member counted by fight.getAliveNum(targetObj).
                // For example, three alive enemies give 21, added to atkData.special.enhance.
                int num_lose=(fight.getAliveNum(targetObj))*7;
                self.atkData.skill_mul+=115;
                self.atkData.special.enhance+=num_lose;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"看到敌人,有了干劲,伤害暂时得到提升"," +"+num_lose+"% ",self.objType.colorInt);
                // now_use acts as a first-use flag. When it equals 1, the extra 10 enhance is
                // added and the flag is cleared to 0, so later casts skip this branch until
                // something sets it back to 1.
                if (skillPlus.now_use==1){
                    TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"首次释放额外"," +10% ",self.objType.colorInt);
                    self.atkData.special.enhance+=10;
                    skillPlus.now_use=0;
                }
                break;
            }
            case 2009:{
                self.atkData.skill_mul+=115;
                // The quotient is truncated to int before being subtracted from 20, and the result
                // goes into special.enhance as well as into the printed value.
                int num_lose=20-(int)((targetObj.FightOfLife)/(targetObj.attr.life*15.0));
                self.atkData.special.enhance+=num_lose;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"敌人血量越低,造成伤害越高"," +"+num_lose+"%\n ",self.objType.colorInt);
                break;
            }
            case 2010:{
                self.atkData.skill_mul+=115;
                int num_add=0;
                // The loop bound fight.getAliveNum(self) is evaluated on each pass and counts this
                // pet's side. Each iteration adds an independent Utils.getRandomInt(5,8) draw:
                // three alive members might give 5+7+8=20 extra skill_mul on top of the 115.
                for (int i = 0; i < fight.getAliveNum(self); i++) {
                    num_add+= Utils.getRandomInt(5,8);
                }
                self.atkData.skill_mul+=num_add;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"得到队友的鼓舞,技能伤害得到提升"," +"+num_add+"%\n ",self.objType.colorInt);
                break;
            }
            case 2011:{
                self.atkData.skill_mul+=115;
                self.atkData.fightMsg.skill_msg_pre.append("巨大的火拳\n");
                break;
            }
            case 2013:{
                self.atkData.skill_mul+=115;
                self.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            }
            case 2014:{
                self.atkData.skill_mul+=115;
                self.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            }
            case 2015:{
                self.atkData.skill_mul+=115;
                self.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            }
            case 2016:{
                self.atkData.skill_mul+=120;
                // Raises both wuDef_thr_per and faDef_thr_per on this attack's highAttr. The same
                // amount applies to either damage path, and the printed percentage matches the 15
                // added.
                self.atkData.highAttr.wuDef_thr_per+=15;
                self.atkData.highAttr.faDef_thr_per+=15;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"好像一切都能斩开,破甲暂时得到提升"," +15%\n ",self.objType.colorInt);
                break;
            }

            // The 21xx tier mirrors 20xx case by case. The multipliers are raised, and the 2108,
            // 2109 and 2110 formulas use larger factors (8 per enemy, a base of 25, draws of 5 to
            // 10).
            case 2101:
                self.atkData.skill_mul+=120;
                break;
            case 2102:{
                self.atkData.skill_mul+=145;
                self.atkData.fightMsg.skill_msg_pre.append("力量于全身\n");
                break;
            }
            case 2103:{
                int bao=25;
                self.atkData.highAttr.bao+=bao;
                self.atkData.skill_mul+=110;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"暴击率暂时提升了"," +"+bao+"% ",self.objType.colorInt);
                break;
            }
            case 2104:{
                self.atkData.skill_mul+=120;
                self.atkData.fightMsg.skill_msg_pre.append("技能触发了吸血\n");
                break;
            }
            case 2105:{
                self.atkData.fightMsg.skill_msg_pre.append("锐利的眼睛寻找着猎杀的气息\n");
                self.atkData.skill_mul+=135;
                // Same gate as 2005: the extra bonus, here 15, applies unless the target is over
                // half life with more than one ally still counted alive.
                if (targetObj.lifeIsOverHalf()&&fight.getAliveNum(targetObj)!=1){
                    break;
                }
                else{
                    self.atkData.skill_mul+=15;
                    TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_after,"技能伤害额外提升了"," +10% ",self.objType.colorInt);
                }
                break;
            }
            case 2106:
                self.atkData.skill_mul+=125;
                // The chance rises to 0.4 in this tier; the layer roll and the self source are
                // unchanged from 2006.
                if (Utils.possible(0.4)){
                    StateText stateText=self.getMoreLayer(FlagType.liu);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.liu, ci, self);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",targetObj,
                            "被赋予了 "+ci+stateText.text+" 层流血("+targetObj.state.getStateVal(FlagType.liu,self)+")\n");
                }
                break;
            case 2107:
                self.atkData.skill_mul+=70;
                break;
            case 2108:{
                // Eight enhance per alive enemy. For example, two alive give 16, plus 12 more on a
                // cast where now_use is 1.
                int num_lose=(fight.getAliveNum(targetObj))*8;
                self.atkData.skill_mul+=125;
                self.atkData.special.enhance+=num_lose;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"看到敌人,有了干劲,伤害暂时得到提升"," +"+num_lose+"% ",self.objType.colorInt);
                // Same one-shot rule as 2008: the extra 12 is granted only while now_use is 1, and
                // the flag is cleared after use.
                if (skillPlus.now_use==1){
                    TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"首次释放额外"," +12% ",self.objType.colorInt);
                    self.atkData.special.enhance+=12;
                    skillPlus.now_use=0;
                }
                break;
            }
            case 2109:{
                self.atkData.skill_mul+=125;
                // Uses a base of 25 instead of 20, with the same truncated life quotient
                // subtracted.
                int num_lose=25-(int)((targetObj.FightOfLife)/(targetObj.attr.life*15.0));
                self.atkData.special.enhance+=num_lose;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"敌人血量越低,造成伤害越高"," +"+num_lose+"%\n ",self.objType.colorInt);
                break;
            }
            case 2110:{
                self.atkData.skill_mul+=125;
                int num_add=0;
                // Each alive member of self's side contributes an independent
                // Utils.getRandomInt(5,10) draw to skill_mul.
                for (int i = 0; i < fight.getAliveNum(self); i++) {
                    num_add+=Utils.getRandomInt(5,10);
                }
                self.atkData.skill_mul+=num_add;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"得到队友的鼓舞,技能伤害得到提升"," +"+num_add+"%\n ",self.objType.colorInt);
                break;
            }
            case 2111:{
                self.atkData.skill_mul+=130;
                self.atkData.fightMsg.skill_msg_pre.append("巨大的火拳\n");
                break;
            }
            case 2113:{
                self.atkData.skill_mul+=130;
                self.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            }
            case 2114:{
                self.atkData.skill_mul+=130;
                self.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            }
            case 2115:{
                self.atkData.skill_mul+=130;
                self.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            }
            case 2116:{
                self.atkData.skill_mul+=130;
                self.atkData.highAttr.wuDef_thr_per+=20;
                self.atkData.highAttr.faDef_thr_per+=20;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"好像一切都能斩开,破甲暂时得到提升"," +20%\n ",self.objType.colorInt);
                break;
            }

            // The 22xx tier follows the same layout as the lower tiers, with the highest values.
            // Note that 2209 adds 140 to skill_mul while its neighbours add 135 or 145.
            case 2201:
                self.atkData.skill_mul+=135;
                break;
            case 2202:{
                self.atkData.skill_mul+=160;
                self.atkData.fightMsg.skill_msg_pre.append("力量于全身\n");
                break;
            }
            case 2203:{
                int bao=30;
                self.atkData.highAttr.bao+=bao;
                self.atkData.skill_mul+=120;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"暴击率暂时提升了"," +"+bao+"% ",self.objType.colorInt);
                break;
            }
            case 2204:{
                self.atkData.skill_mul+=135;
                self.atkData.fightMsg.skill_msg_pre.append("技能触发了吸血\n");
                break;
            }
            case 2205:{
                self.atkData.fightMsg.skill_msg_pre.append("锐利的眼睛寻找着猎杀的气息\n");
                self.atkData.skill_mul+=145;
                if (targetObj.lifeIsOverHalf()&&fight.getAliveNum(targetObj)!=1){
                    break;
                }
                else{
                    self.atkData.skill_mul+=20;
                    TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_after,"技能伤害额外提升了"," +10% ",self.objType.colorInt);
                }
                break;
            }
            case 2206:
                self.atkData.skill_mul+=135;
                // The liu chance is 0.45 for this tier.
                if (Utils.possible(0.45)){
                    StateText stateText=self.getMoreLayer(FlagType.liu);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.liu, ci, self);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",targetObj,
                            "被赋予了 "+ci+stateText.text+" 层流血("+targetObj.state.getStateVal(FlagType.liu,self)+")\n");
                }
                break;
            case 2207:
                self.atkData.skill_mul+=80;
                break;
            case 2208:{
                // Ten enhance per alive enemy. For example, four alive give 40 before the one-shot
                // bonus.
                int num_lose=(fight.getAliveNum(targetObj))*10;
                self.atkData.skill_mul+=135;
                self.atkData.special.enhance+=num_lose;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"看到敌人,有了干劲,伤害暂时得到提升"," +"+num_lose+"% ",self.objType.colorInt);
                // The one-shot bonus here is 15 enhance, gated and cleared through now_use exactly
                // as in 2008.
                if (skillPlus.now_use==1){
                    TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"首次释放额外"," +15% ",self.objType.colorInt);
                    self.atkData.special.enhance+=15;
                    skillPlus.now_use=0;
                }
                break;
            }
            case 2209:{
                self.atkData.skill_mul+=140;
                // Base of 30 minus the truncated quotient of the target's current life over
                // fifteen times its attr.life.
                int num_lose=30-(int)((targetObj.FightOfLife)/(targetObj.attr.life*15.0));
                self.atkData.special.enhance+=num_lose;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"敌人血量越低,造成伤害越高"," +"+num_lose+"%\n ",self.objType.colorInt);
                break;
            }
            case 2210:{
                self.atkData.skill_mul+=135;
                int num_add=0;
                // Each alive member of self's side adds a draw from Utils.getRandomInt(7,12).
                for (int i = 0; i < fight.getAliveNum(self); i++) {
                    num_add+=Utils.getRandomInt(7,12);
                }
                self.atkData.skill_mul+=num_add;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"得到队友的鼓舞,技能伤害得到提升"," +"+num_add+"%\n ",self.objType.colorInt);
                break;
            }
            case 2211:{
                self.atkData.skill_mul+=145;
                self.atkData.fightMsg.skill_msg_pre.append("巨大的火拳\n");
                break;
            }
            case 2213:{
                self.atkData.skill_mul+=145;
                self.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            }
            case 2214:{
                self.atkData.skill_mul+=145;
                self.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            }
            case 2215:{
                self.atkData.skill_mul+=145;
                self.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            }
            case 2216:{
                self.atkData.skill_mul+=145;
                self.atkData.highAttr.wuDef_thr_per+=25;
                self.atkData.highAttr.faDef_thr_per+=25;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"好像一切都能斩开,破甲暂时得到提升"," +25%\n ",self.objType.colorInt);
                break;
            }
        }
    }

    //魔法方式
    private void useSkillPre_magical(Pet self, Pet targetObj, PetSkillPlus skillPlus){
        // Handles magical skills; useSkillPre routes ids from 3000 to 3999 here. There are three
        // tiers: 30xx, 31xx and 32xx. Unlike the physical path, several cases change lasting pet
        // attributes, or the target's life, during the pre stage.
        PetSkill petSkill=skillPlus.petSkill;
        switch (petSkill.id){
            case 3001:{
                self.atkData.skill_mul+=115;
                // now_use works as a charge counter. The lasting fa gain happens only while it is
                // above 0, and each use removes one charge, so the gain is capped at the starting
                // charge count.
                if (skillPlus.now_use>0){
                    // Writes to self.attr.fa, not atkData.attr, so the gain persists and
                    // compounds. For example, fa 500 with a draw of 6 gives (int)(500*0.06)=30,
                    // making fa 530 for the next cast.
                    int num_add=(int)(self.attr.fa*(Utils.getRandomInt(4,8)/100.0));
                    self.attr.fa+=num_add;
                    TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_pre,"",self,"身体里汇聚了魔力,法攻值上升了"," +"+num_add+" \n");
                    skillPlus.now_use--;
                }
                break;
            }
            case 3002:{
                self.atkData.skill_mul+=115;
                // The rate is a whole percent from Utils.getRandomInt(15,25). For example, fa 400
                // at 20 gives 80, added only to this attack's atkData.attr.fa.
                int rate=Utils.getRandomInt(15,25);
                int num_add=(int)(self.attr.fa*rate/100.0);
                self.atkData.attr.fa+=num_add;
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_pre,"",self,"给武器赋予了魔力,法攻值暂时得到提升"," +"+num_add+" \n");
                break;
            }
            case 3003:{
                self.atkData.skill_mul+=120;
                // Converts 20% of the pet's wu into extra fa for this attack. For example, wu 350
                // adds (int)70.0=70 to atkData.attr.fa.
                int num_add=(int)(self.attr.wu*0.2);
                self.atkData.attr.fa+=num_add;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"法攻值得到提升"," +"+num_add+"\n ",self.objType.colorInt);
                break;
            }
            case 3004:{
                self.atkData.skill_mul+=140;
                // Cuts the pet's own faDef and wuDef by a truncated 10% each, on its lasting attr,
                // so repeated casts compound: 1000 becomes 900, then 810.
                int num_lose=(int)(self.attr.faDef*0.1);
                self.attr.faDef-=num_lose;
                num_lose=(int)(self.attr.wuDef*0.1);
                self.attr.wuDef-=num_lose;
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_after,"",self,"防御值下降了"," 10%\n ");
                break;
            }
            case 3005:{
                // Forces this attack's hitType to mustHit, bypassing whatever hit check AtkData
                // would otherwise apply.
                self.atkData.hitType= AtkData.HitType.mustHit;
                self.atkData.fightMsg.skill_msg_pre.append("敌人无法逃离龙爪的攻击\n");
                self.atkData.skill_mul+=120;
                // rate lies in [0.02, 0.05) and is stored as a float. The printed percentage comes
                // from Utils.num2minStr of 100 times rate.
                float rate=(float) (Math.random()*0.03+0.02);
                String rateStr=Utils.num2minStr(100.0F*rate);
                // Lowers the target's lasting wu and fa by the truncated fraction. For example, wu
                // 1000 at rate 0.03 loses 30, and small stats can lose 0.
                targetObj.attr.wu-=(int)(targetObj.attr.wu*rate);
                targetObj.attr.fa-=(int)(targetObj.attr.fa*rate);
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_after,"",targetObj,"攻击力下降了"," +"+rateStr+"%\n ");
                break;
            }
            case 3006:{
                // The self-damage is below 2% of max life. For example, life 5000 with
                // Math.random() at 0.5 gives (int)50.0=50. It is applied before the skill_mul
                // bonus.
                int num_lose=(int)(self.attr.life*Math.random()*0.02);
                // Passes null as the source to setFightOfLife, the same as the heals in this
                // class, so the loss is not attributed to another pet.
                self.setFightOfLife(self.FightOfLife-num_lose,null);
                TextUtils.addFightColorText(self.atkData.fightMsg.skill_msg_pre,"",self,"损失 ",""+num_lose,TextUtils.Red," 点生命值\n");
                self.atkData.skill_mul+=140;
                break;
            }
            case 3007:{
                self.atkData.skill_mul+=115;
                // Takes 5% of the target's current life, then passes it through
                // AtkData.cal_base_val with true. That is the same flag gif skill 204 uses, and
                // 201 uses false. The result is subtracted at once, before the main hit.
                int num_lose=(int)(targetObj.FightOfLife*0.05);
                num_lose=AtkData.cal_base_val(self,targetObj,num_lose,true);
                targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,self);
                TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"附带 ",""+num_lose," 点当前生命值\n",TextUtils.Physical);
                break;
            }
            case 3008:{
                self.atkData.skill_mul+=120;
                if (Utils.possible(0.3)){
                    // The dark chance is 0.3. The layers go onto the target with a null source and
                    // use self's getMoreLayer(FlagType.dark) bonus.
                    StateText stateText=self.getMoreLayer(FlagType.dark);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",targetObj,
                            "被赋予 "+ci+stateText.text+" 层黑暗("+targetObj.state.getStateVal(FlagType.dark,null)+")\n");
                }
                break;
            }
            case 3009:{
                self.atkData.skill_mul+=120;
                // Damage grows with fight.ci. For example, fa 1000, fight.ci of 4 and
                // Math.random() at 0.5 give (int)(0.5*1000*0.2)=100, subtracted directly from the
                // target's life.
                double rate=Math.random();
                int num_lose=(int)(rate*(self.attr.fa*(fight.ci*0.05)));
                targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,self);
                TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"赋加了 ",""+num_lose," 点真实伤害\n",TextUtils.Real);
                break;
            }
            case 3010:{
                self.atkData.skill_mul+=120;
                int num_add=15;
                // Adds the same 15 to both faDef_thr_per and wuDef_thr_per for this attack.
                self.atkData.highAttr.faDef_thr_per+=num_add;
                self.atkData.highAttr.wuDef_thr_per+=num_add;
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_pre,"",self,"法术破甲暂时得到提升"," +"+num_add+"% \n");
                break;
            }
            case 3011:{
                self.atkData.skill_mul+=115;
                if (Utils.possible(0.33)){
                    // du layers use self as the source, like liu, so getStateVal is read back with
                    // self as well.
                    StateText stateText=self.getMoreLayer(FlagType.du);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.du, ci, self);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",targetObj,
                            "被赋予了 "+ci+stateText.text+" 层中毒("+targetObj.state.getStateVal(FlagType.du,self)+")\n");
                }
                break;
            }
            // Cases 3012 to 3016 only add skill_mul and a fixed message; 3013 has no case and does
            // nothing.
            case 3012:
                self.atkData.skill_mul+=115;
                self.atkData.fightMsg.skill_msg_pre.append("未知的火种突然在空中燃烧\n");
                break;
            case 3014:
                self.atkData.skill_mul+=115;
                self.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            case 3015:
                self.atkData.skill_mul+=115;
                self.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            case 3016:
                self.atkData.skill_mul+=115;
                self.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;

            case 3101:{
                self.atkData.skill_mul+=125;
                // The 31xx tier raises the charge-based fa gain to a draw from 5 to 10 percent,
                // still spending one now_use charge per use.
                if (skillPlus.now_use>0){
                    int num_add=(int)(self.attr.fa*(Utils.getRandomInt(5,10)/100.0));
                    self.attr.fa+=num_add;
                    TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_pre,"",self,"身体里汇聚了魔力,法攻值上升了"," +"+num_add+" \n");
                    skillPlus.now_use--;
                }
                break;
            }
            case 3102:{
                self.atkData.skill_mul+=125;
                // The temporary fa boost draws a percent from 20 to 30 in this tier.
                int rate=Utils.getRandomInt(20,30);
                int num_add=(int)(self.attr.fa*rate/100.0);
                self.atkData.attr.fa+=num_add;
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_pre,"",self,"给武器赋予了魔力,法攻值暂时得到提升"," +"+num_add+" \n");
                break;
            }
            case 3103:{
                self.atkData.skill_mul+=130;
                // Converts 25% of wu into temporary fa.
                int num_add=(int)(self.attr.wu*0.25);
                self.atkData.attr.fa+=num_add;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"法攻值得到提升"," +"+num_add+"\n ",self.objType.colorInt);
                break;
            }
            case 3104:{
                self.atkData.skill_mul+=155;
                // The lasting defence loss is still 10%; only the skill_mul rises to 155.
                int num_lose=(int)(self.attr.faDef*0.1);
                self.attr.faDef-=num_lose;
                num_lose=(int)(self.attr.wuDef*0.1);
                self.attr.wuDef-=num_lose;
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_after,"",self,"防御值下降了"," 10%\n ");
                break;
            }
            case 3105:{
                self.atkData.hitType= AtkData.HitType.mustHit;
                self.atkData.fightMsg.skill_msg_pre.append("敌人无法逃离龙爪的攻击\n");
                self.atkData.skill_mul+=130;
                // The tier shifts the rate range to [0.03, 0.05) for the target's lasting wu and
                // fa reduction.
                float rate=(float) (Math.random()*0.02+0.03);
                String rateStr=Utils.num2minStr(100.0F*rate);
                targetObj.attr.wu-=(int)(targetObj.attr.wu*rate);
                targetObj.attr.fa-=(int)(targetObj.attr.fa*rate);
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_after,"",targetObj,"攻击力下降了"," +"+rateStr+"%\n ");
                break;
            }
            case 3106:{
                // The self-damage formula is unchanged from 3006; only the skill_mul reward grows,
                // to 160.
                int num_lose=(int)(self.attr.life*Math.random()*0.02);
                self.setFightOfLife(self.FightOfLife-num_lose,null);
                TextUtils.addFightColorText(self.atkData.fightMsg.skill_msg_pre,"",self,"损失 ",""+num_lose,TextUtils.Red," 点生命值\n");
                self.atkData.skill_mul+=160;
                break;
            }
            case 3107:{
                self.atkData.skill_mul+=125;
                // Takes 6% of the target's current life through cal_base_val before subtracting
                // it.
                int num_lose=(int)(targetObj.FightOfLife*0.06);
                num_lose=AtkData.cal_base_val(self,targetObj,num_lose,true);
                targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,self);
                TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"附带 ",""+num_lose," 点当前生命值\n",TextUtils.Physical);
                break;
            }
            case 3108:{
                self.atkData.skill_mul+=130;
                if (Utils.possible(0.35)){
                    StateText stateText=self.getMoreLayer(FlagType.dark);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",targetObj,
                            "被赋予 "+ci+stateText.text+" 层黑暗("+targetObj.state.getStateVal(FlagType.dark,null)+")\n");
                }
                break;
            }
            case 3109:{
                self.atkData.skill_mul+=130;
                double rate=Math.random();
                // The fight.ci factor rises to 0.065. For example, fa 1000 at fight.ci 4 and a
                // roll of 0.5 gives (int)130.0=130.
                int num_lose=(int)(rate*(self.attr.fa*(fight.ci*0.065)));
                targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,self);
                TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"赋加了 ",""+num_lose," 点真实伤害\n",TextUtils.Real);
                break;
            }
            case 3110:{
                self.atkData.skill_mul+=130;
                int num_add=20;
                self.atkData.highAttr.faDef_thr_per+=num_add;
                self.atkData.highAttr.wuDef_thr_per+=num_add;
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_pre,"",self,"法术破甲暂时得到提升"," +"+num_add+"% \n");
                break;
            }
            case 3111:{
                self.atkData.skill_mul+=125;
                // du is applied with chance 0.4 in this tier.
                if (Utils.possible(0.4)){
                    StateText stateText=self.getMoreLayer(FlagType.du);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.du, ci, self);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",targetObj,"被赋予了 "+ci+stateText.text+" 层中毒("+targetObj.state.getStateVal(FlagType.du,self)+")\n");
                }
                break;
            }
            case 3112:{
                self.atkData.skill_mul+=125;
                self.atkData.fightMsg.skill_msg_pre.append("未知的火种突然在空中燃烧\n");
                break;
            }
            case 3114:{
                self.atkData.skill_mul+=125;
                self.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            }
            case 3115:{
                self.atkData.skill_mul+=125;
                self.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            }
            case 3116:{
                self.atkData.skill_mul+=125;
                self.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            }

            case 3201:{
                self.atkData.skill_mul+=135;
                if (skillPlus.now_use>0){
                    // The top-tier fa gain draws 7 to 12 percent, still gated by and consuming
                    // now_use charges.
                    int num_add=(int)(self.attr.fa*(Utils.getRandomInt(7,12)/100.0));
                    self.attr.fa+=num_add;
                    TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_pre,"",self,"身体里汇聚了魔力,法攻值上升了"," +"+num_add+" \n");
                    skillPlus.now_use--;
                }
                break;
            }
            case 3202:{
                self.atkData.skill_mul+=135;
                // The temporary fa draws a percent from 20 to 35.
                int rate=Utils.getRandomInt(20,35);
                int num_add=(int)(self.attr.fa*rate/100.0);
                self.atkData.attr.fa+=num_add;
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_pre,"",self,"给武器赋予了魔力,法攻值暂时得到提升"," +"+num_add+" \n");
                break;
            }
            case 3203:{
                self.atkData.skill_mul+=140;
                // Converts 30% of wu into temporary fa.
                int num_add=(int)(self.attr.wu*0.3);
                self.atkData.attr.fa+=num_add;
                TextUtils.addColorTextAfter(self.atkData.fightMsg.skill_msg_pre,"法攻值得到提升"," +"+num_add+"\n ",self.objType.colorInt);
                break;
            }
            case 3204:{
                self.atkData.skill_mul+=170;
                int num_lose=(int)(self.attr.faDef*0.1);
                self.attr.faDef-=num_lose;
                num_lose=(int)(self.attr.wuDef*0.1);
                self.attr.wuDef-=num_lose;
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_after,"",self,"防御值下降了"," 10%\n ");
                break;
            }
            case 3205:{
                self.atkData.hitType= AtkData.HitType.mustHit;
                self.atkData.fightMsg.skill_msg_pre.append("敌人无法逃离龙爪的攻击\n");
                self.atkData.skill_mul+=140;
                // rate lies in [0.03, 0.06) for the target's lasting wu and fa cut.
                float rate=(float) (Math.random()*0.03+0.03);
                String rateStr=Utils.num2minStr(100.0F*rate);
                targetObj.attr.wu-=(int)(targetObj.attr.wu*rate);
                targetObj.attr.fa-=(int)(targetObj.attr.fa*rate);
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_after,"",targetObj,"攻击力下降了"," +"+rateStr+"%\n ");
                break;
            }
            case 3206:{
                // The same sub-2% self-damage, now rewarded with 175 skill_mul.
                int num_lose=(int)(self.attr.life*Math.random()*0.02);
                self.setFightOfLife(self.FightOfLife-num_lose,null);
                TextUtils.addFightColorText(self.atkData.fightMsg.skill_msg_pre,"",self,"损失 ",""+num_lose,TextUtils.Red," 点生命值\n");
                self.atkData.skill_mul+=175;
                break;
            }
            case 3207:{
                self.atkData.skill_mul+=135;
                // Takes 7% of the target's current life through cal_base_val.
                int num_lose=(int)(targetObj.FightOfLife*0.07);
                num_lose=AtkData.cal_base_val(self,targetObj,num_lose,true);
                targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,self);
                TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"附带 ",""+num_lose," 点当前生命值\n",TextUtils.Physical);
                break;
            }
            case 3208:{
                self.atkData.skill_mul+=140;
                if (Utils.possible(0.4)){
                    StateText stateText=self.getMoreLayer(FlagType.dark);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",targetObj,
                            "被赋予 "+ci+stateText.text+" 层黑暗("+targetObj.state.getStateVal(FlagType.dark,null)+")\n");
                }
                break;
            }
            case 3209:{
                self.atkData.skill_mul+=140;
                double rate=Math.random();
                // The fight.ci factor is 0.08 in the top tier.
                int num_lose=(int)(rate*(self.attr.fa*(fight.ci*0.08)));
                targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,self);
                TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"赋加了 ",""+num_lose," 点真实伤害\n",TextUtils.Real);
                break;
            }
            case 3210:{
                self.atkData.skill_mul+=140;
                int num_add=25;
                self.atkData.highAttr.faDef_thr_per+=num_add;
                self.atkData.highAttr.wuDef_thr_per+=num_add;
                TextUtils.addNameColorYellowText(self.atkData.fightMsg.skill_msg_pre,"",self,"法术破甲暂时得到提升"," +"+num_add+"% \n");
                break;
            }
            case 3211:{
                self.atkData.skill_mul+=135;
                // du is applied with chance 0.45.
                if (Utils.possible(0.45)){
                    StateText stateText=self.getMoreLayer(FlagType.du);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.du, ci, self);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",targetObj,
                            "被赋予了 "+ci+stateText.text+" 层中毒("+targetObj.state.getStateVal(FlagType.du,self)+")\n");
                }
                break;
            }
            case 3212:{
                self.atkData.skill_mul+=135;
                self.atkData.fightMsg.skill_msg_pre.append("未知的火种突然在空中燃烧\n");
                break;
            }
            case 3214:{
                self.atkData.skill_mul+=135;
                self.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            }
            case 3215:{
                self.atkData.skill_mul+=135;
                self.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            }
            case 3216:{
                self.atkData.skill_mul+=135;
                self.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            }
        }
    }


    /**
     * Routes a cast by id range: below 3000 to the physical switch, 3000 to 3999 to the magical
     * switch. Ids of 4000 and above do nothing here; useSkillBuff has its own switch over 4xxx
     * ids.
     */
    @Override
    public void useSkillPre(Pet self, Pet targetObj, PetSkillPlus skillPlus) {
        PetSkill petSkill=skillPlus.petSkill;
        if (petSkill.id<3000){
            useSkillPre_physical(self,targetObj,skillPlus);
        }
        else if (petSkill.id<4000){
            useSkillPre_magical(self,targetObj,skillPlus);
        }
    }


    ///////////////////////////攻击后期/////////////////////////
    @Override
    public void useSkillAfter(Pet self, Pet targetObj, PetSkillPlus skillPlus) {
        // Applies effects that depend on the finished hit. It reads self.atkData.final_atk, so it
        // must run after that field has been computed for the current attack.
        int num_lose;
        int final_atk= self.atkData.final_atk;
        PetSkill petSkill=null;
        // skillPlus is null on a normal attack, which leaves petSkill null and skips the whole
        // switch.
        if (skillPlus!=null){
            petSkill=skillPlus.petSkill;
        }
        if (petSkill!=null){
            switch (petSkill.id){
                case 2001:{
                    // Deals 20% of final_atk as extra damage. For example, final_atk 800 gives
                    // 160, subtracted straight from the target with self as the source.
                    num_lose=(int)(final_atk*0.2);
                    TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"附带 ",""+num_lose," 点额外伤害\n",TextUtils.Physical);
                    targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,self);
                    break;
                }
                case 2101:{
                    num_lose=(int)(final_atk*0.25);
                    TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"附带 ",""+num_lose," 点额外伤害\n",TextUtils.Physical);
                    targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,self);
                    break;
                }
                case 2201:{
                    num_lose=(int)(final_atk*0.3);
                    TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"附带 ",""+num_lose," 点额外伤害\n",TextUtils.Physical);
                    targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,self);
                    break;
                }
                case 2004:{
                    num_lose=(int)(final_atk*0.15);
                    // The raw 15% is passed through getFinalHuiOrSuckInt before healing, so the
                    // printed value and the heal both use the adjusted number.
                    num_lose= self.atkData.getFinalHuiOrSuckInt(num_lose);
                    TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"吸收了  ",""+num_lose," 点血量\n",TextUtils.ReBlood);
                    self.setFightOfLife(self.FightOfLife+num_lose,null);
                    break;
                }
                case 2104:{
                    num_lose=(int)(final_atk*0.2);
                    num_lose= self.atkData.getFinalHuiOrSuckInt(num_lose);
                    TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"吸收了  ",""+num_lose," 点血量\n",TextUtils.ReBlood);
                    self.setFightOfLife(self.FightOfLife+num_lose,null);
                    break;
                }
                case 2204:{
                    num_lose=(int)(final_atk*0.25);
                    num_lose= self.atkData.getFinalHuiOrSuckInt(num_lose);
                    TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"吸收了  ",""+num_lose," 点血量\n",TextUtils.ReBlood);
                    self.setFightOfLife(self.FightOfLife+num_lose,null);
                    break;
                }
            }
        }
    }


    ///////////////////////////buff攻击/////////////////////////
    @Override
    public void useSkillBuff(Pet self, Pet targetObj, PetSkillPlus skillPlus) {
        // Handles buff and debuff skills with 4xxx ids. Each case picks a random-sized list from
        // fight.getOtherMembersByNumber, either on self's side or on targetObj's side, and applies
        // the same effect to every pet in it.
        PetSkill petSkill=skillPlus.petSkill;
        switch (petSkill.id){
            case 4001:{
                // Selects members of self's side; the count comes from Utils.getRandomInt(1,3).
                // This tier uses that range, and the 41xx and 42xx tiers use 2 to 3.
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(1,3),true);
               for (Pet obj:objList){
                   // Heals 10% of each member's missing life. For example, life 2000 at 1200
                   // current gives (int)80.0=80 before adjustment, and a full-life member gets 0.
                   int num_add=(int)((obj.attr.life-obj.FightOfLife)*0.1);
                   // The adjustment uses the caster's atkData, not the recipient's. Skill 1157 is
                   // different: it uses each recipient's own atkData.
                   int num_add_final= self.atkData.getFinalHuiOrSuckInt(num_add);
                   obj.setFightOfLife(obj.FightOfLife+num_add_final,null);
                   TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"恢复了 ",""+num_add_final," 点血量\n",TextUtils.ReBlood);
               }
                break;
            }
            case 4002:{
                // Starts the selection from targetObj, so the weak layers land on members of the
                // opposing side.
                List<Pet> targetObjList=fight.getOtherMembersByNumber(targetObj,true,Utils.getRandomInt(1,3),true);
                // stateText is fetched once per cast, so every recipient shares the same layer
                // bonus and text. ci is still rolled separately for each pet.
                StateText stateText=self.getMoreLayer(FlagType.weak);
                for (Pet _targetObj:targetObjList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    _targetObj.state.addStateItem(FlagType.weak, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",_targetObj,
                            "被赋予了 "+ci+stateText.text+" 层虚弱("+_targetObj.state.getStateVal(FlagType.weak,null)+")\n");
                }
                break;
            }
            case 4003:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(1,3),true);
                // Same pattern on self's side with FlagType.violent. Each ally gets 1 to 3 random
                // layers plus the shared bonus, with a null source.
                StateText stateText=self.getMoreLayer(FlagType.violent);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.violent, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层狂暴("+obj.state.getStateVal(FlagType.violent,null)+")\n");
                }
                break;
            }
            case 4004:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(1,3),true);
                StateText stateText=self.getMoreLayer(FlagType.enrage);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.enrage, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层激怒("+obj.state.getStateVal(FlagType.enrage,null)+")\n");
                }
                break;
            }
            case 4005:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(1,3),true);
                StateText stateText=self.getMoreLayer(FlagType.armour);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.armour, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层铠甲("+obj.state.getStateVal(FlagType.armour,null)+")\n");
                }
                break;
            }
            case 4006:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(1,3),true);
                StateText stateText=self.getMoreLayer(FlagType.agile);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.agile, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层灵敏("+obj.state.getStateVal(FlagType.agile,null)+")\n");
                }
                break;
            }
            case 4007:{
                // Like 4002, this starts from targetObj, so the attention layers go to the
                // opposing side.
                List<Pet> targetObjList=fight.getOtherMembersByNumber(targetObj,true,Utils.getRandomInt(1,3),true);
                StateText stateText=self.getMoreLayer(FlagType.attention);
                for (Pet mon:targetObjList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    mon.state.addStateItem(FlagType.attention, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",mon,
                            "被赋予了 "+ci+stateText.text+" 层分心("+mon.state.getStateVal(FlagType.attention,null)+")\n");
                }
                break;
            }

            case 4101:{
                // The 41xx tier raises the recipient count to Utils.getRandomInt(2,3) and the heal
                // to 15% of missing life.
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                for (Pet obj:objList){
                    int num_add=(int)((obj.attr.life-obj.FightOfLife)*0.15);
                    int num_add_final= self.atkData.getFinalHuiOrSuckInt(num_add);
                    obj.setFightOfLife(obj.FightOfLife+num_add_final,null);
                    TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"恢复了 ",""+num_add_final," 点血量\n",TextUtils.ReBlood);
                }
                break;
            }
            case 4102:{
                List<Pet> targetObjList=fight.getOtherMembersByNumber(targetObj,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.weak);
                for (Pet _targetObj:targetObjList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    _targetObj.state.addStateItem(FlagType.weak, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",_targetObj,
                            "被赋予了 "+ci+stateText.text+" 层虚弱("+_targetObj.state.getStateVal(FlagType.weak,null)+")\n");
                }
                break;
            }
            case 4103:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.violent);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.violent, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层狂暴("+obj.state.getStateVal(FlagType.violent,null)+")\n");
                }
                break;
            }
            case 4104:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.enrage);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.enrage, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层激怒("+obj.state.getStateVal(FlagType.enrage,null)+")\n");
                }
                break;
            }
            case 4105:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.armour);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.armour, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层铠甲("+obj.state.getStateVal(FlagType.armour,null)+")\n");
                }
                break;
            }
            case 4106:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.agile);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.agile, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层灵敏("+obj.state.getStateVal(FlagType.agile,null)+")\n");
                }
                break;
            }
            case 4107:{
                List<Pet> targetObjList=fight.getOtherMembersByNumber(targetObj,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.attention);
                for (Pet mon:targetObjList){
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    mon.state.addStateItem(FlagType.attention, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",mon,
                            "被赋予了 "+ci+stateText.text+" 层分心("+mon.state.getStateVal(FlagType.attention,null)+")\n");
                }
                break;
            }

            case 4201:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                for (Pet obj:objList){
                    // The 42xx heal is 20% of each selected ally's missing life, before the
                    // caster's getFinalHuiOrSuckInt adjustment.
                    int num_add=(int)((obj.attr.life-obj.FightOfLife)*0.2);
                    int num_add_final= self.atkData.getFinalHuiOrSuckInt(num_add);
                    obj.setFightOfLife(obj.FightOfLife+num_add_final,null);
                    TextUtils.addValueText2(self.atkData.fightMsg.skill_msg_after,"恢复了 ",""+num_add_final," 点血量\n",TextUtils.ReBlood);
                }
                break;
            }
            case 4202:{
                List<Pet> targetObjList=fight.getOtherMembersByNumber(targetObj,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.weak);
                for (Pet _targetObj:targetObjList){
                    // From 4202 onward, the per-pet layer roll becomes Utils.getRandomInt(2,3)
                    // instead of (1,3).
                    int ci=Utils.getRandomInt(2,3)+stateText.layer;
                    _targetObj.state.addStateItem(FlagType.weak, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",_targetObj,
                            "被赋予了 "+ci+stateText.text+" 层虚弱("+_targetObj.state.getStateVal(FlagType.weak,null)+")\n");
                }
                break;
            }
            case 4203:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.violent);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(2,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.violent, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层狂暴("+obj.state.getStateVal(FlagType.violent,null)+")\n");
                }
                break;
            }
            case 4204:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.enrage);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(2,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.enrage, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层激怒("+obj.state.getStateVal(FlagType.enrage,null)+")\n");
                }
                break;
            }
            case 4205:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.armour);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(2,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.armour, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层铠甲("+obj.state.getStateVal(FlagType.armour,null)+")\n");
                }
                break;
            }
            case 4206:{
                List<Pet> objList=fight.getOtherMembersByNumber(self,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.agile);
                for (Pet obj:objList){
                    int ci=Utils.getRandomInt(2,3)+stateText.layer;
                    obj.state.addStateItem(FlagType.agile, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",obj,
                            "被赋予了 "+ci+stateText.text+" 层灵敏("+obj.state.getStateVal(FlagType.agile,null)+")\n");
                }
                break;
            }
            case 4207:{
                List<Pet> targetObjList=fight.getOtherMembersByNumber(targetObj,true,Utils.getRandomInt(2,3),true);
                StateText stateText=self.getMoreLayer(FlagType.attention);
                for (Pet mon:targetObjList){
                    int ci=Utils.getRandomInt(2,3)+stateText.layer;
                    mon.state.addStateItem(FlagType.attention, ci, null);
                    TextUtils.addNameColorText(self.atkData.fightMsg.skill_msg_after,"",mon,
                            "被赋予了 "+ci+stateText.text+" 层分心("+mon.state.getStateVal(FlagType.attention,null)+")\n");
                }
                break;
            }
        }
    }


    ////////////////////////////攻击时/////////////////////////////
    @Override
    public void atkPre(Pet self, Pet targetObj) {
        // Gathers attack-time bonuses into self.atkData in a fixed order: gif skill first, then
        // passive skills, then the first-attack bonus. All three only add to the fields, so the
        // order affects the message order, not the totals.
        gifSkillAtkPre(self,targetObj);
        skillAtkPre(self,targetObj);
        // The first_enhance bonus applies only when fight.ci equals 1, and only if the pet's
        // special.first_enhance is positive.
        if (fight.ci==1&&self.special.first_enhance>0){
            self.atkData.special.enhance+=self.special.first_enhance;
            TextUtils.addSkillText(self.atkData.fightMsg.attachList, "首攻", self.objType);
            TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList,"->",self,
                    "伤害暂时得到提升"," +"+self.special.first_enhance+"% \n");
        }
    }

    private void gifSkillAtkPre(Pet pet, Pet targetObj){
        PetSkill nowSkill=null;
        // getPetSkillPlus is null on a normal attack, so nowSkill stays null. That null is what
        // separates ids 323 and 324 below.
        if (pet.atkData.getPetSkillPlus()!=null) {
            nowSkill=pet.atkData.getPetSkillPlus().petSkill;
        }
        if (pet.gifSkill.id==220){
            // Id 220 adds a flat 15 enhance when FightOfEnergy is at least 3. skillStart filled
            // energy to the maximum for this id.
            if (pet.FightOfEnergy>=3){
                int num_add=15;
                pet.atkData.special.enhance+=num_add;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList,"->",pet,
                        "伤害暂时得到提升"," +"+num_add+"% \n");
            }
        }
        else if (pet.gifSkill.id==221){
            // Scales with current energy: 5 energy gives 15. With 0 energy the branch still runs
            // and prints a +0 line.
            int num_add=pet.FightOfEnergy*3;
            pet.atkData.special.enhance+=num_add;
            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
            TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList,"->",pet,
                    "伤害暂时得到提升"," +"+num_add+"% \n");
        }
        else if (pet.gifSkill.id==241){
            // Id 241 fires when fight.ci is even, and id 242 below fires when fight.ci is a
            // multiple of 3.
            if (fight.ci%2==0) {
                int num_add = 20;
                pet.atkData.special.enhance += num_add;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList,"->",pet,
                        "伤害暂时得到提升"," +"+num_add+"% \n");
            }
        }
        else if (pet.gifSkill.id==242){
            if (fight.ci%3==0) {
                int num_add = 35;
                pet.atkData.special.enhance += num_add;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList,"->",pet,
                        "伤害暂时得到提升"," +"+num_add+"% \n");
            }
        }
        else if (pet.gifSkill.id==301){
            // Compares FightOfLife to half of attr.life directly. At or below half, the pet gains
            // 5 on atkData.special.suck for this attack.
            if (pet.FightOfLife<=(pet.attr.life*0.5)){
                pet.atkData.special.suck+=5;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList,"->",pet,
                        "吸血率暂时提升了"," +10% \n");
            }
        }
        else if (pet.gifSkill.id==321){
            // Id 321 gives 25 enhance when the target is not over half life, using the same
            // lifeIsOverHalf test as elsewhere.
            if (!targetObj.lifeIsOverHalf()){
                int num_add=25;
                pet.atkData.special.enhance+=num_add;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList,"->",pet,
                        "伤害暂时得到提升"," +"+num_add+"% \n");
            }
        }
        else if (pet.gifSkill.id==323){
            // Id 323 rewards normal attacks with 12 enhance; id 324 below rewards skill attacks
            // with 15 skill_mul instead.
            if (nowSkill==null) {
                int num_add = 12;
                pet.atkData.special.enhance += num_add;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->",pet,
                        "伤害暂时得到提升"," +"+num_add+"% \n");
            }
        }
        else if (pet.gifSkill.id==324){
            if (nowSkill!=null){
                int num_add=15;
                pet.atkData.skill_mul+=num_add;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->",pet,
                        "技能伤害暂时得到提升"," +"+num_add+"% \n");
            }
        }
        else if (pet.gifSkill.id==335){
            // When fight.ci is a multiple of 3, every listed member of this pet's queue that still
            // has life gets a lasting 5% boost.
            if (fight.ci%3==0) {
                for (Pet obj : (fight.getQueueFromPet(pet)).aliveObjList) {
                    int num_add=5;
                    if (obj.FightOfLife>0){
                        // Each boost is truncated per stat. For example, wu 300 gains 15, but a
                        // stat below 20 gains 0. Repeated triggers compound on the new values.
                        obj.attr.wu+=(int) (obj.attr.wu*num_add*0.01);
                        obj.attr.fa+=(int) (obj.attr.fa*num_add*0.01);
                        obj.attr.wuDef+=(int) (obj.attr.wuDef*num_add*0.01);
                        obj.attr.faDef+=(int) (obj.attr.faDef*num_add*0.01);
                        // The skill header is appended inside the loop, so it is printed once per
                        // boosted member rather than once per trigger.
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->",obj,
                                "攻击力", " +"+num_add+"% ");
                        TextUtils.addColorTextAfter(pet.atkData.fightMsg.attachList,"防御力"," +"+num_add+"% \n",obj.objType.colorInt);
                    }
                }
            }
        }
    }

    private void skillAtkPre(Pet self, Pet targetObj) {
        // Walks the PetSkillPlus wrappers rather than plain skills, because cases 1153 and 1154
        // keep a per-skill counter in now_use.
        for (PetSkillPlus petSkillPlus:self.petAtkStruct.noActSkillPlusList) {
            PetSkill skill=petSkillPlus.petSkill;
            switch (skill.id){
                case 1048:{
                    // Id 1048 raises both armour-piercing values when the target is not over half
                    // life. Id 1049 below tests the opposite using a direct >= comparison against
                    // half of attr.life.
                    if (!targetObj.lifeIsOverHalf()){
                        int num_add=15;
                        self.atkData.highAttr.faDef_thr_per+=num_add;
                        self.atkData.highAttr.wuDef_thr_per+=num_add;
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "破甲暂时得到了提升"," +"+num_add+"% \n");
                    }
                    break;
                }
                case 1049:{
                    if (targetObj.FightOfLife>=targetObj.attr.life*0.5){
                        int num_add=10;
                        self.atkData.highAttr.faDef_thr_per+=num_add;
                        self.atkData.highAttr.wuDef_thr_per+=num_add;
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "破甲暂时得到了提升"," +"+num_add+"% \n");
                    }
                    break;
                }
                case 1116:{
                    // Ids 1116 and 1117 only fire when self is not over half life. Id 1117 also
                    // has a separate defensive effect in skillBeAtkPre.
                    if (!self.lifeIsOverHalf()){
                        self.atkData.special.suck+=20;
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "吸血率暂时提升了"," +20% \n");
                    }
                    break;
                }
                case 1117:{
                    if (!self.lifeIsOverHalf()){
                        self.atkData.highAttr.bao+=8;
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "暴击率暂时提升了"," +8% \n");
                    }
                    break;
                }
                case 1153:{
                    // bonus whenever the counter reaches 3 while a skill is used
                    if (self.atkData.getPetSkillPlus()!=null){
                        // The counter only moves on skill attacks; normal attacks leave it
                        // unchanged.
                        petSkillPlus.now_use++;
                        if (petSkillPlus.now_use==3){
                            // Resetting to 1 rather than 0 means the bonus recurs after every two
                            // further eligible attacks. Starting from 1, the counts go 2, then 3
                            // (bonus), then back to 1.
                            petSkillPlus.now_use=1;
                            int num_add=25;
                            self.atkData.special.enhance+=num_add;
                            TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                            TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                    "伤害暂时得到提升"," +"+num_add+"% \n");
                        }
                    }
                    break;
                }
                case 1154:{
                    // bonus whenever the counter reaches 3 on a normal attack
                    if (self.atkData.getPetSkillPlus()==null){
                        // Same counter scheme as 1153, but it advances only on normal attacks.
                        // Each trigger grants 18 enhance.
                        petSkillPlus.now_use++;
                        if (petSkillPlus.now_use==3){
                            petSkillPlus.now_use=1;
                            int num_add=18;
                            self.atkData.special.enhance+=num_add;
                            TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                            TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                    "伤害暂时得到提升"," +"+num_add+"% \n");
                        }
                    }
                    break;
                }
                case 1102:{
                    if (Utils.possible(0.4)){
                        int num_add=20;
                        self.atkData.special.enhance+=num_add;
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "伤害暂时得到提升"," +"+num_add+"% \n");
                    }
                    break;
                }
                case 1103:{
                    if (Utils.possible(0.3)){
                        int num_add=20;
                        self.atkData.special.enhance+=num_add;
                        // Besides the 20 enhance, this lowers the target's lasting wu and fa by a
                        // truncated 2% each time the 0.3 roll succeeds.
                        targetObj.attr.wu-=(int)(targetObj.attr.wu*0.02);
                        targetObj.attr.fa-=(int)(targetObj.attr.fa*0.02);
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "伤害暂时得到提升"," +"+num_add+"% \n");
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "同时",targetObj,
                                "攻击力降低了"," 2% \n");
                    }
                    break;
                }
                case 1104:{
                    if (Utils.possible(0.5)){
                        int num_add=25;
                        self.atkData.special.enhance+=num_add;
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "伤害暂时得到提升"," +"+num_add+"% \n");
                    }
                    break;
                }
                case 1145:{
                    // Requires a skill attack and a successful 0.75 roll before adding 16 to
                    // skill_mul.
                    if (self.atkData.getPetSkillPlus()!=null&&Utils.possible(0.75)){
                        int num_add=16;
                        self.atkData.skill_mul+=num_add;
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "技能伤害暂时得到提升"," +"+num_add+"% \n");
                    }
                    break;
                }
                case 1146:{
                    if (self.atkData.getPetSkillPlus()!=null){
                        float rate=1.5F;
                        // Adds 1.5% of the pet's lasting wu and fa to this attack's atkData.attr.
                        // For example, wu 1000 adds (int)15.0=15, and values below 67 add 0.
                        self.atkData.attr.wu+=(int)(self.attr.wu*rate*0.01);
                        self.atkData.attr.fa+=(int)(self.attr.fa*rate*0.01);
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "攻击力暂时提升了"," +"+rate+"%");
                        // The optional holy part is appended without its own newline, on the same
                        // line as the attack text.
                        if (Utils.possible(0.5)){
                            StateText stateText=self.getMoreLayer(FlagType.holy);
                            int ci=Utils.getRandomInt(1,2)+stateText.layer;
                            self.state.addStateItem(FlagType.holy, ci, null);
                            TextUtils.addNameColorText(self.atkData.fightMsg.attachList, "同时赋予自身", null,
                                    " "+ci+stateText.text+" 层神圣("+self.state.getStateVal(FlagType.holy,null)+")");
                        }
                        // Terminates the line in both outcomes, since neither the attack text nor
                        // the optional holy text ends with a newline.
                        self.atkData.fightMsg.attachList.append("\n");
                    }
                    break;
                }
                case 1147:{
                    if (self.atkData.getPetSkillPlus()!=null){
                        float rate=1.5F;
                        self.atkData.attr.wu+=(int)(self.attr.wu*rate*0.01);
                        self.atkData.attr.fa+=(int)(self.attr.fa*rate*0.01);
                        TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                        TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                                "攻击力暂时提升了"," +"+rate+"%");
                        if (Utils.possible(0.5)){
                            // Same as 1146 except the optional layers are dark. They go onto the
                            // target, using self's getMoreLayer bonus and a null source.
                            StateText stateText=self.getMoreLayer(FlagType.dark);
                            int ci=Utils.getRandomInt(1,2)+stateText.layer;
                            targetObj.state.addStateItem(FlagType.dark, ci, null);
                            TextUtils.addNameColorText(self.atkData.fightMsg.attachList, "同时赋予", targetObj,
                                    " "+ci+stateText.text+" 层黑暗("+targetObj.state.getStateVal(FlagType.dark,null)+")");
                        }
                        self.atkData.fightMsg.attachList.append("\n");
                    }
                    break;
                }
                case 1148:{
                    // Integer percent of missing life times 40. For example, life 1000 at 400
                    // current gives 600*40/1000=24.
                    int num_add=(self.attr.life-self.FightOfLife)*40/self.attr.life;
                    // Sets a floor of 4, so a pet at or near full life still gains 4 enhance every
                    // attack.
                    if (num_add<4){
                        num_add=4;
                    }
                    self.atkData.special.enhance+=num_add;
                    TextUtils.addSkillText(self.atkData.fightMsg.attachList, skill.name, self.objType);
                    TextUtils.addNameColorYellowText(self.atkData.fightMsg.attachList, "->",self,
                            "伤害暂时提升了"," +"+num_add+"% \n");
                    break;
                }
            }
        }
    }

    @Override
    public void atkAfter(Pet self, Pet targetObj){
        // Runs gif-skill effects and then passive skill effects after the hit. Both read
        // atkData.final_atk, so they depend on that value already being set for this attack.
        gifSkillAtkAfter(self,targetObj);
        skillAtkAfter(self,targetObj);
    }

    private void gifSkillAtkAfter(Pet pet, Pet targetObj){
        int num_lose;
        // targetObj can be null here. Ids 201 to 205 only run with a target, while later ids check
        // null themselves or, like 303 and 326, act on the pet alone.
        if (targetObj!=null) {
            if (pet.gifSkill.id==201){
                // Takes 6% of the target's current life and passes it through cal_base_val with
                // false. The message uses TextUtils.Magical; id 204 passes true and uses
                // TextUtils.Physical.
                num_lose=(int)(targetObj.FightOfLife*0.06);
                num_lose= AtkData.cal_base_val(pet,targetObj,num_lose,false);
                targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name,pet.objType);
                TextUtils.addValueText2(pet.atkData.fightMsg.attachList,"->附加 ",""+num_lose," 点额外伤害\n",TextUtils.Magical);
            }
            else if (pet.gifSkill.id==202){
                if (Utils.possible(0.5)) {
                    // Deals 20% of final_atk on a 0.5 roll, colored by atkData.usePhysicalColor
                    // rather than a fixed color.
                    num_lose = (int) (pet.atkData.final_atk * 0.2);
                    targetObj.setFightOfLife(targetObj.FightOfLife - num_lose, pet);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addValueText2(pet.atkData.fightMsg.attachList,"->附加 ",""+num_lose," 点额外伤害\n", pet.atkData.usePhysicalColor);
                }
            }
            else if (pet.gifSkill.id==203){
                if (targetObj.lifeIsOverHalf()){
                    // Only against a target over half life: Math.random() times the pet's wu plus
                    // fa, times 0.16. For example, a sum of 2000 and a roll of 0.5 give 160.
                    num_lose=(int)(Math.random()*(pet.attr.wu+pet.attr.fa)*0.16);
                    targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name,pet.objType);
                    TextUtils.addValueText2(pet.atkData.fightMsg.attachList,"->附加 ",""+num_lose," 点真实伤害\n",TextUtils.Real);
                }
            }
            else if (pet.gifSkill.id==204){
                num_lose=(int)(targetObj.FightOfLife*0.06);
                num_lose= AtkData.cal_base_val(pet,targetObj,num_lose,true);
                targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name,pet.objType);
                TextUtils.addValueText2(pet.atkData.fightMsg.attachList,"->附加 ",""+num_lose," 点额外伤害\n",TextUtils.Physical);
            }
            else if (pet.gifSkill.id==205){
                // Fires only on skill attacks, dealing 15% of final_atk directly to the target's
                // life.
                if (pet.atkData.getPetSkillPlus()!=null){
                    num_lose=(int)(pet.atkData.final_atk*0.15);
                    targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name,pet.objType);
                    TextUtils.addValueText2(pet.atkData.fightMsg.attachList,"->附加 ",""+num_lose," 点额外伤害\n",TextUtils.Real);
                }
            }
        }
        // Id 303 heals 11% of max life, adjusted by getFinalHuiOrSuckInt, whenever fight.ci is
        // even, whether or not a target exists.
        if (pet.gifSkill.id==303){
            if (fight.ci%2==0){
                num_lose=(int)(pet.attr.life*0.11);
                num_lose= pet.atkData.getFinalHuiOrSuckInt(num_lose);
                pet.setFightOfLife(pet.FightOfLife+num_lose,null);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name,pet.objType);
                TextUtils.addValueText2(pet.atkData.fightMsg.attachList,"->恢复自身 ",""+num_lose," 点生命值\n",TextUtils.ReBlood);
            }
        }
        else if (pet.gifSkill.id==326){
            if (!pet.lifeIsOverHalf()){
                if (Utils.possible(0.35)){
                    StateText stateText=pet.getMoreLayer(FlagType.noUse);
                    // Unlike most layer rolls, this adds no random part: the count is always the
                    // getMoreLayer bonus plus 1.
                    int ci=stateText.layer+1;
                    pet.state.addStateItem(FlagType.noUse, ci, null);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", pet,
                            "赋予自身 "+ci+stateText.text+" 层无敌("+pet.state.getStateVal(FlagType.noUse,null)+")\n");
                }
            }
        }
        else if (pet.gifSkill.id==328){
            if (targetObj!=null){
                if (Utils.possible(0.33)){
                    StateText stateText=pet.getMoreLayer(FlagType.du);
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.du, ci, pet);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", targetObj,
                            "被赋予 "+ci+stateText.text+" 层中毒("+targetObj.state.getStateVal(FlagType.du,pet)+")\n");
                }
            }
        }
        else if (pet.gifSkill.id==329){
            if (targetObj!=null){
                if (Utils.possible(0.4)){
                    StateText stateText=pet.getMoreLayer(FlagType.attention);
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.attention, ci, null);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", targetObj,
                            "被赋予 "+ci+stateText.text+" 层分心("+targetObj.state.getStateVal(FlagType.attention,null)+")\n");
                }
            }
        }
        else if (pet.gifSkill.id==330){
            if (targetObj!=null){
                if (Utils.possible(0.4)){
                    float rate=(float) (Math.random()*0.02+0.02);
                    pet.attr.wu+=(int)(pet.attr.wu*rate);
                    pet.attr.fa+=(int)(pet.attr.fa*rate);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                            "攻击力提高了 ",Utils.num2minStr(100.0F*rate)+"%\n");
                }
            }
        }
        else if (pet.gifSkill.id==331){
            if (targetObj!=null){
                List<Pet> targetObjList=fight.getQueueFromPet(targetObj).aliveObjList;
                // The 7% of final_atk is computed once. For example, final_atk 1000 deals 70 to
                // each alive member of the target's queue, the target included.
                int atk=(int)(pet.atkData.final_atk*0.07);
                // The queue's aliveObjList is filtered again by FightOfLife, and the skill header
                // is printed once for each member hit.
                for (FightObj other:targetObjList){
                    if (other.FightOfLife>0){
                        other.setFightOfLife(other.FightOfLife-atk,pet);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                        TextUtils.addFightColorText(pet.atkData.fightMsg.attachList,"-> ",other,"受到 ",""+atk,TextUtils.Real," 点连锁伤害\n");
                    }
                }
            }
        }
        else if (pet.gifSkill.id==332){
            if (targetObj!=null){
                // Takes 4.5% of the target's missing life. For example, life 10000 at 6000 gives
                // 180. A full-life target yields 0, which the floor below raises to 1.
                num_lose=(int)((targetObj.attr.life-targetObj.FightOfLife)*0.045);
                if (num_lose<=0){
                    num_lose=1;
                }
                targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addFightColorText(pet.atkData.fightMsg.attachList,"-> ",targetObj,"受到 ",""+num_lose,TextUtils.Real," 点真实伤害\n");
            }
        }
        else if (pet.gifSkill.id==333){
            if (targetObj!=null){
                if (Utils.possible(0.33)){
                    StateText stateText=pet.getMoreLayer(FlagType.liu);
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.liu, ci, pet);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", targetObj,
                            "被赋予 "+ci+stateText.text+" 层流血("+targetObj.state.getStateVal(FlagType.liu,pet)+")\n");
                }
            }
        }
        else if (pet.gifSkill.id==336){
            if (targetObj!=null){
                // The chance is 0.5 when the pet is over half life and 0.4 otherwise. Id 337 below
                // uses the same rule for holy on itself.
                float rate=pet.lifeIsOverHalf()?0.1f : 0;
                if (Utils.possible(rate+0.4)){
                    StateText stateText=pet.getMoreLayer(FlagType.dark);
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", targetObj,
                            "被赋予 "+ci+stateText.text+" 层黑暗("+targetObj.state.getStateVal(FlagType.dark,null)+")\n");
                }
            }
        }
        else if (pet.gifSkill.id==337){
            if (targetObj!=null){
                float rate=pet.lifeIsOverHalf()?0.1f : 0;
                if (Utils.possible(rate+0.4)){
                    StateText stateText=pet.getMoreLayer(FlagType.holy);
                    int ci=Utils.getRandomInt(1,3)+stateText.layer;
                    pet.state.addStateItem(FlagType.holy, ci, null);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", pet,
                            "被赋予 "+ci+stateText.text+" 层神圣("+pet.state.getStateVal(FlagType.holy,null)+")\n");
                }
            }
        }
    }

    private void skillAtkAfter(Pet pet, Pet targetObj){
        int num_lose;
        // Walks the same PetSkillPlus list as skillAtkPre, so these after-hit passives belong to
        // the same set of pet skills.
        for (PetSkillPlus petSkillPlus:pet.petAtkStruct.noActSkillPlusList) {
            PetSkill skill=petSkillPlus.petSkill;
            switch (skill.id){
                case 1121:{
                    if (targetObj!=null){
                        if (Utils.possible(0.1)){
                            // On a 0.1 roll, deals 80% of final_atk as extra damage. The color
                            // follows atkData.usePhysicalColor.
                            num_lose=(int)(pet.atkData.final_atk*0.8);
                            targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                            TextUtils.addFightColorText(pet.atkData.fightMsg.attachList,"-> ",targetObj,"受到 ",""+num_lose,pet.atkData.usePhysicalColor," 点额外伤害\n");
                        }
                    }
                    break;
                }
                case 1122:{
                    if (targetObj!=null){
                        if (Utils.possible(0.35)){
                            num_lose=(int)(pet.atkData.final_atk*0.25);
                            targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                            TextUtils.addFightColorText(pet.atkData.fightMsg.attachList,"-> ",targetObj,"受到 ",""+num_lose,pet.atkData.usePhysicalColor," 点额外伤害\n");
                        }
                    }
                    break;
                }
                // Ids 1131 and 1132 heal after each attack even without a target: 5% and 6.5% of
                // max life, both adjusted. For example, life 4000 gives 200 and 260 before
                // adjustment.
                case 1131:{
                    float rate=0.05F;
                    num_lose=(int)(pet.attr.life*rate);
                    num_lose=pet.atkData.getFinalHuiOrSuckInt(num_lose);
                    pet.setFightOfLife(pet.FightOfLife+num_lose,null);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addValueText2(pet.atkData.fightMsg.attachList,"->恢复自身 ",""+num_lose," 点生命值\n",TextUtils.ReBlood);
                    break;
                }
                case 1132:{
                    float rate=0.065F;
                    num_lose=(int)(pet.attr.life*rate);
                    num_lose=pet.atkData.getFinalHuiOrSuckInt(num_lose);
                    pet.setFightOfLife(pet.FightOfLife+num_lose,null);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addValueText2(pet.atkData.fightMsg.attachList,"->恢复自身 ",""+num_lose," 点生命值\n",TextUtils.ReBlood);
                    break;
                }
                case 1155:{
                    if (targetObj!=null){
                        // Sets the target's life to 0 when it is at or below 8% of its max. For
                        // example, life 10000 gives a threshold of 800.
                        if (targetObj.FightOfLife<=targetObj.attr.life*0.08){
                            targetObj.setFightOfLife(0,pet);
                            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                            TextUtils.addNameColorText(pet.atkData.fightMsg.attachList,"->",targetObj,"被斩杀了\n");
                        }
                    }
                    break;
                }
                case 1158:{
                    if (targetObj!=null&&!pet.lifeIsOverHalf()){
                        // The base is 6% of the target's current life. The pet heals by the
                        // adjusted amount, and the message shows both the base and adjusted
                        // values.
                        int num_base=(int)(targetObj.FightOfLife*0.06);
                        num_lose=pet.atkData.getFinalHuiOrSuckInt(num_base);
                        pet.setFightOfLife(pet.FightOfLife+num_lose,null);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(pet.atkData.fightMsg.attachList,"->",targetObj,"被偷取了 ",num_base+" ",TextUtils.Red,"点生命值,同时");
                        TextUtils.addFightColorText(pet.atkData.fightMsg.attachList,"",pet,"恢复了 ",num_lose+" ",TextUtils.ReBlood," 点生命值\n");
                    }
                    break;
                }
                case 1091:{
                    if (targetObj!=null){
                        // Gives a lasting 1% to 2% boost to wu and fa after any attack with a
                        // target.
                        float rate=(float) (Math.random()*0.01+0.01);
                        pet.attr.wu+=(int)(pet.attr.wu*rate);
                        pet.attr.fa+=(int)(pet.attr.fa*rate);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                                "攻击力提升了 ",Utils.num2minStr(100.0F*rate)+"%\n");
                    }
                    break;
                }
                case 1092:{
                    if (targetObj!=null){
                        pet.attr.wu+=(int)(pet.attr.wu*0.01);
                        pet.attr.fa+=(int)(pet.attr.fa*0.01);
                        // Increments pet.highAttr.bao, the pet's own value rather than the
                        // per-attack atkData.highAttr, so it accumulates across attacks.
                        pet.highAttr.bao++;
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                                "攻击力提升了 ","1% ");
                        pet.atkData.fightMsg.attachList.append("暴击率提升了 ");
                        TextUtils.addColorText(pet.atkData.fightMsg.attachList," 1%\n",pet.objType.colorInt);
                    }
                    break;
                }
                case 1093:{
                    if (targetObj!=null){
                        pet.attr.wu+=(int)(pet.attr.wu*0.01);
                        pet.attr.fa+=(int)(pet.attr.fa*0.01);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                                "攻击力提升了 ","+1% ");
                        if (Utils.possible(0.3)){
                            StateText stateText=pet.getMoreLayer(FlagType.holy);
                            int ci=Utils.getRandomInt(1,2)+stateText.layer;
                            pet.state.addStateItem(FlagType.holy, ci, null);
                            TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "同时被赋予", null,
                                    " "+ci+stateText.text+" 层神圣("+pet.state.getStateVal(FlagType.holy,null)+")\n");
                        }
                        else{
                            // Ends the line when the 0.3 roll fails, because the attack text
                            // before it has no newline of its own.
                            pet.atkData.fightMsg.attachList.append("\n");
                        }
                    }
                    break;
                }
                case 1094:{
                    if (targetObj!=null){
                        pet.attr.wu+=(int)(pet.attr.wu*0.01);
                        pet.attr.fa+=(int)(pet.attr.fa*0.01);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                                "攻击力提升了 ","+1% ");
                        if (Utils.possible(0.3)){
                            StateText stateText=pet.getMoreLayer(FlagType.dark);
                            int ci=Utils.getRandomInt(1,2)+stateText.layer;
                            targetObj.state.addStateItem(FlagType.dark, ci, null);
                            TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "同时赋予", targetObj,
                                    " "+ci+stateText.text+" 层黑暗("+targetObj.state.getStateVal(FlagType.dark,null)+")\n");
                        }
                        else{
                            pet.atkData.fightMsg.attachList.append("\n");
                        }
                    }
                    break;
                }
            }
        }
    }

    //////////////////////////////////////(被)攻击前///////////////////////////////////////////////////////
    @Override
    public void beAtkPre(Pet pet, Pet targetObj) {
        // Here pet is the one about to be hit and targetObj is the attacker. The gif hook comes
        // first, then the pet's plain skill list.
        gifSkillBeAtkPre(pet,targetObj);
        skillBeAtkPre(pet,targetObj);
    }

    private void gifSkillBeAtkPre(Pet pet,FightObj targetObj){

    }

    private void skillBeAtkPre(Pet pet, FightObj targetObj) {
        // Iterates pet.skillList directly, since none of the defensive cases need a per-skill
        // counter.
        for (PetSkill skill:pet.skillList){
            switch (skill.id){
                case 1084:{
                    if (!pet.lifeIsOverHalf()){
                        int num_add=15;
                        // The dodge bonus goes into the defender's atkData.highAttr.miss, while
                        // the text is written to the attacker's attachList.
                        pet.atkData.highAttr.miss+=num_add;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name,pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->",pet,
                                "闪避率暂时得到了提升 ",num_add+"%\n");
                    }
                    break;
                }
                case 1117:{
                    if (!pet.lifeIsOverHalf()){
                        // The same id 1117 that raises bao in skillAtkPre raises miss by 8 here. A
                        // pet below half life with this skill gets both effects on the matching
                        // events.
                        pet.atkData.highAttr.miss+=8;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name,pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->",pet,
                                "闪避率暂时提升了"," +8% \n");
                    }
                    break;
                }
                case 1114:{
                    if (!pet.lifeIsOverHalf()) {
                        int num_add=20;
                        // Adds to atkData.special.def_effect while the defender is not over half
                        // life: 20 for id 1114 and 25 for id 1115.
                        pet.atkData.special.def_effect += num_add;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name,pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->",pet,
                                "受到伤害降低了 ",num_add+"%\n");
                    }
                    break;
                }
                case 1115:{
                    if (!pet.lifeIsOverHalf()) {
                        int num_add=25;
                        pet.atkData.special.def_effect += num_add;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name,pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->",pet,
                                "受到伤害降低了 ",num_add+"%\n");
                    }
                    break;
                }
            }
        }
    }


    ///////////////////////////////////////（被）攻击时////////////////////////////////////////////
    @Override
    public void beAtkAfter(Pet pet,Pet targetObj){
        // Runs after the defender has been hit, with pet as the defender and targetObj as the
        // attacker. The attacker's final_atk is available to both handlers.
        gifSkillBeAtkAfter(pet,targetObj);
        skillBeAtkAfter(pet,targetObj);
    }


    private void gifSkillBeAtkAfter(Pet pet, FightObj targetObj) {
        int num_lose;
        if (pet.gifSkill.id==327){
            if (pet.FightOfLife>0) {
                // Requires the pet to be alive and the hit to reach 10% of its max life. For
                // example, life 5000 and a hit of 600 heal 30%, or 180, before adjustment.
                if (targetObj.atkData.final_atk>=(pet.attr.life*0.1)){
                    num_lose=(int)(targetObj.atkData.final_atk*0.3);
                    num_lose= pet.atkData.getFinalHuiOrSuckInt(num_lose);
                    pet.setFightOfLife(pet.FightOfLife+num_lose,null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList,"->",pet,"恢复了 ",num_lose+" ",TextUtils.ReBlood," 点生命值\n");
                }
            }
        }
    }

    private void skillBeAtkAfter(Pet pet, FightObj targetObj){
        int num_lose;
        // Each matching skill rolls on its own, so several passives can trigger on the same hit.
        for (PetSkill skill:pet.skillList) {
            switch (skill.id){
                case 1021:{
                    if (Utils.possible(0.25)){
                        // Ids 1021 and 1022 grant a lasting truncated 2% to wu and fa, with
                        // chances 0.25 and 0.35 respectively.
                        int num_add=(int)(pet.attr.wu*0.02);
                        pet.attr.wu+=num_add;
                        num_add=(int)(pet.attr.fa*0.02);
                        pet.attr.fa+=num_add;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->",pet,
                                "攻击力得到了提升"," +2% \n");
                    }
                    break;
                }
                case 1022:{
                    if (Utils.possible(0.35)){
                        int num_add=(int)(pet.attr.wu*0.02);
                        pet.attr.wu+=num_add;
                        num_add=(int)(pet.attr.fa*0.02);
                        pet.attr.fa+=num_add;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->",pet,
                                "攻击力得到了提升"," +2% \n");
                    }
                    break;
                }
                case 1160:{
                    if (Utils.possible(0.33)){
                        StateText stateText=pet.getMoreLayer(FlagType.holy);
                        int ci=Utils.getRandomInt(1,2)+stateText.layer;
                        // Holy layers go onto the defender itself, and dark layers in id 1161 go
                        // onto the attacker.
                        pet.state.addStateItem(FlagType.holy, ci, null);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                                "被赋予 "+ci+stateText.text+" 层神圣("+pet.state.getStateVal(FlagType.holy,null)+")\n");
                    }
                    break;
                }
                case 1161:{
                    if (Utils.possible(0.33)){
                        StateText stateText=pet.getMoreLayer(FlagType.dark);
                        int ci=Utils.getRandomInt(1,2)+stateText.layer;
                        targetObj.state.addStateItem(FlagType.dark, ci, null);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", targetObj,
                                "被赋予 "+ci+stateText.text+" 层黑暗("+targetObj.state.getStateVal(FlagType.dark,null)+")\n");
                    }
                    break;
                }
                case 1142:{
                    if (Utils.possible(0.4)){
                        float rate=0.3F;
                        // Reflects 30% of the attacker's final_atk (40% for id 1143) on a 0.4
                        // roll, with the defender as the source of the damage.
                        num_lose=(int)(targetObj.atkData.final_atk*rate);
                        targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList,"->",targetObj,"受到 ",num_lose+" ",targetObj.atkData.usePhysicalColor," 点反伤伤害\n");
                    }
                    break;
                }
                case 1143:{
                    if (Utils.possible(0.4)){
                        float rate=0.4F;
                        num_lose=(int)(targetObj.atkData.final_atk*rate);
                        targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList,"->",targetObj,"受到 ",num_lose+" ",targetObj.atkData.usePhysicalColor," 点反伤伤害\n");
                    }
                    break;
                }
                case 1144:{
                    if (Utils.possible(0.4)){
                        float rate=0.3F;
                        num_lose=(int)(targetObj.atkData.final_atk*rate);
                        // Scales the 30% reflect by half the attacker's life ratio plus 1. For
                        // example, final_atk 1000 gives 300, rising to 450 against an attacker at
                        // full life.
                        num_lose=(int)(num_lose*(targetObj.FightOfLife*0.5/targetObj.attr.life+1.0));
                        targetObj.setFightOfLife(targetObj.FightOfLife-num_lose,pet);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList,"->",targetObj,"受到 ",num_lose+" ",targetObj.atkData.usePhysicalColor," 点反伤伤害\n");
                    }
                    break;
                }
            }
        }
    }


    //////////////////////////////////////（被）攻击miss///////////////////////////////////////////////////////
    @Override
    public void miss(Pet pet, Pet targetObj){
        // Runs when an attack misses: pet is the dodger and targetObj is the attacker, whose
        // attachList gets the text.
        gifSkillMiss(pet,targetObj);
        skillMiss(pet,targetObj);
    }

    private void gifSkillMiss(Pet pet,Pet targetObj){
    }

    private void skillMiss(Pet pet, Pet targetObj){
        int num_lose;
        // Every dodge triggers all listed effects with no random roll, unlike the block and hit
        // handlers.
        for (PetSkill skill:pet.skillList){
            switch (skill.id){
                case 1083:{
                    StateText stateText=pet.getMoreLayer(FlagType.holy);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    pet.state.addStateItem(FlagType.holy, ci, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "被赋予 "+ci+stateText.text+" 层神圣("+pet.state.getStateVal(FlagType.holy,null)+")\n");
                    break;
                }
                case 1085:{
                    StateText stateText=pet.getMoreLayer(FlagType.dark);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", targetObj,
                            "被赋予 "+ci+stateText.text+" 层黑暗("+targetObj.state.getStateVal(FlagType.dark,null)+")\n");
                    break;
                }
                case 1086:{
                    // Heals 5% of max life after adjustment. For example, life 3000 gives 150
                    // before getFinalHuiOrSuckInt.
                    num_lose=pet.atkData.getFinalHuiOrSuckInt((int)(pet.attr.life*0.05));
                    pet.setFightOfLife(pet.FightOfLife+num_lose,null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "闪避时恢复了 ",num_lose+" ",TextUtils.ReBlood," 点生命值\n");
                    break;
                }
                case 1087:{
                    int num_add=2;
                    // Adds 2 to pet.special.enhance, the lasting value rather than atkData, so the
                    // gain builds up with each dodge.
                    pet.special.enhance+=num_add;
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "闪避时伤害提升了 "," +"+num_add+"%\n");
                    break;
                }
            }
        }
    }

    //////////////////////////////////////(加血)////////////////////////////////////////
    @Override
    public void atkSuck(Pet self,Pet targetObj,int num_suck) {
        // Receives num_suck, the amount drained on an attack, and passes it to the gif and skill
        // handlers in that order.
        gifSkillAtkSuck(self,targetObj,num_suck);
        skillAtkSuck(self,targetObj,num_suck);
    }

    public void gifSkillAtkSuck(Pet self,Pet targetObj,int num_suck){
    }

    public void skillAtkSuck(Pet pet, Pet targetObj, int num_suck){
        for (PetSkill skill:pet.skillList){
            switch (skill.id){
                case 1156:{
                    // Converts 25% of the drained amount into the same flat gain on both wu and
                    // fa. For example, 200 drained adds 50 to each.
                    int num_add=(int)(num_suck*0.25);
                    pet.attr.wu+=num_add;
                    pet.attr.fa+=num_add;
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                            "吸收的血量转化为攻击力 ","+"+num_add+"\n");
                    break;
                }
            }
        }
    }



    //////////////////////////////////////(暴击)////////////////////////////////////////
    @Override
    public void bao(Pet pet, Pet targetObj) {
        // Runs on a critical hit. Its effects modify the pet's lasting stats and so apply to later
        // attacks.
        gifSkillBao(pet,targetObj);
        skillBao(pet,targetObj);
    }

    private void gifSkillBao(Pet pet, Pet targetObj){

    }

    private void skillBao(Pet pet, Pet targetObj){
        for (PetSkill skill:pet.skillList){
            switch (skill.id){
                case 1054:{
                    int num_add=2;
                    // Each critical adds 2 to pet.highAttr.bao, so the chance builds up over the
                    // fight.
                    pet.highAttr.bao+=num_add;
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                            "暴击率得到了提升 "," +"+num_add+"%\n");
                    break;
                }
                case 1055:{
                    float rate=(float) (Math.random()*0.01+0.01);
                    // Rounds up with Math.ceil, so any positive stat gains at least 1. For
                    // example, wu 50 at rate 0.015 gives 0.75, rounded to 1.
                    pet.attr.wu+=(int)Math.ceil(pet.attr.wu*rate);
                    pet.attr.fa+=(int)Math.ceil(pet.attr.fa*rate);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                            "攻击力得到了提升 "," +"+ Utils.num2minStr((float)(rate*100.0))+"%\n");
                    break;
                }
                case 1056:{
                    // Adds 3 to pet.highAttr.baoshang on every critical.
                    pet.highAttr.baoshang+=3;
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                            "暴击伤害得到了提升 "," +4%\n");
                    break;
                }
            }
        }
    }


    //////////////////////////////////////(格挡)////////////////////////////////////////
    @Override
    public void half(Pet pet, Pet targetObj) {
        // Runs when a hit is blocked: pet is the blocker and targetObj the attacker, whose
        // attachList receives the text.
        gifSkillHalf(pet,targetObj);
        skillHalf(pet,targetObj);
    }

    private void gifSkillHalf(Pet pet, Pet targetObj){

    }

    private void skillHalf(Pet pet, Pet targetObj){
        for (PetSkill skill:pet.skillList){
            switch (skill.id){
                case 1063:{
                    // Lasting truncated 7% gain to each defence. For example, faDef 300 gains 21,
                    // and values below 15 gain 0.
                    int num_add=(int)(pet.attr.faDef*0.07);
                    pet.attr.faDef+=num_add;
                    num_add=(int)(pet.attr.wuDef*0.07);
                    pet.attr.wuDef+=num_add;
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->",pet,
                            "防御力得到了提升 "," +7%\n");
                    break;
                }
                case 1064:{
                    int num_add=2;
                    // Adds 2 to the pet's own highAttr.half_def on each block.
                    pet.highAttr.half_def+=num_add;
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "格挡率得到了提升 "," +"+num_add+"%\n");
                    break;
                }
                case 1065:{
                    StateText stateText=pet.getMoreLayer(FlagType.holy);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    pet.state.addStateItem(FlagType.holy, ci, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "被赋予 "+ci+stateText.text+" 层神圣("+pet.state.getStateVal(FlagType.holy,null)+")\n");
                    break;
                }
                case 1066:{
                    StateText stateText=pet.getMoreLayer(FlagType.dark);
                    int ci=Utils.getRandomInt(1,2)+stateText.layer;
                    // Dark layers are placed on the attacker, with the blocker's getMoreLayer
                    // bonus and a null source.
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", targetObj,
                            "被赋予 "+ci+stateText.text+" 层黑暗("+targetObj.state.getStateVal(FlagType.dark,null)+")\n");
                    break;
                }
                case 1067:{
                    // Heals 5% of max life, adjusted. For example, life 4000 gives 200 before
                    // getFinalHuiOrSuckInt.
                    int num_add=pet.atkData.getFinalHuiOrSuckInt((int)(pet.attr.life*0.05));
                    pet.setFightOfLife(pet.FightOfLife+num_add,null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "格挡时恢复了 ",num_add+" ",TextUtils.ReBlood," 点生命值\n");
                    break;
                }
            }
        }
    }

    //////////////////////////////////////(死亡)////////////////////////////////////////
    @Override
    public void dead(Pet pet, Pet targetObj) {
        // Runs when a pet may have died, with targetObj as the other pet, whose attachList gets
        // the text. The death-prevention effects are checked before skillDead runs.
        gifSkillDead(pet,targetObj);
        skillDead(pet,targetObj);
    }

    private void gifSkillDead(Pet pet, Pet targetObj){
        // The immunity check comes first. If it applies, life becomes 1, and the revive below,
        // which retests FightOfLife<=0, does not fire on the same death.
        if (pet.FightOfLife<=0){
            if (pet.flagData.immunity_num>0){
                // Each use sets life to exactly 1 and removes one immunity_num charge, so the
                // number of saves equals the starting count.
                pet.setFightOfLife(1,null);
                TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, "免疫"+pet.flagData.immunity_num, pet.objType);
                TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList,"->",pet,"免疫致死伤害保留 ","1 ",TextUtils.ReBlood," 的生命值\n");
                pet.flagData.immunity_num--;
            }
        }
        if (pet.gifSkill.id==302){
            // Id 302 revives only if the pet is still at zero or below after the immunity check.
            if (pet.FightOfLife<=0){
                // now_use on the gif-skill wrapper is the revive charge, and it is cleared to 0
                // after use, so the revive happens at most once while it stays 0.
                if (pet.petAtkStruct.gifSkillPlus.now_use > 0){
                    // Restores 80% of max life after adjustment, written as the new life rather
                    // than added to it. For example, life 5000 gives 4000 before
                    // getFinalHuiOrSuckInt.
                    int num_heal=(int)(pet.attr.life*0.8);
                    num_heal=pet.atkData.getFinalHuiOrSuckInt(num_heal);
                    // A zero or negative adjusted heal is raised to 1 before it is written as the
                    // new life.
                    if (num_heal<=0){
                        num_heal=1;
                    }
                    pet.setFightOfLife(num_heal,null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList,"->",pet,"复活了,同时恢复了 ",num_heal+" ",TextUtils.ReBlood," 点生命值\n");
                    pet.petAtkStruct.gifSkillPlus.now_use=0;
                }
            }
        }
    }

    private void skillDead(Pet pet, Pet targetObj){

    }

    //////////////////////////////////////(击杀对方)////////////////////////////////////////
    @Override
    public void targetDead(Pet pet, Pet targetObj) {
        // Runs after this pet's attack may have killed targetObj. The gif handler has no cases, so
        // only the plain skill list acts.
        gifSkillTargetDead(pet,targetObj);
        skillTargetDead(pet,targetObj);
    }

    private void gifSkillTargetDead(Pet pet, Pet targetObj){

    }

    private void skillTargetDead(Pet pet, Pet targetObj){
        for (PetSkill skill:pet.skillList){
            switch (skill.id){
                case 1157:{
                    // Checks the target's life again rather than assuming the kill, so the heal
                    // happens only when FightOfLife is zero or below.
                    if (targetObj.FightOfLife<=0){
                        List<Pet> petList=fight.getQueueFromPet(pet).aliveObjList;
                        for (Pet _pet:petList){
                            // Each ally heals 15% of its own max life, adjusted by that ally's own
                            // atkData. For example, life 4000 gives 600 before adjustment.
                            int num_add=_pet.atkData.getFinalHuiOrSuckInt((int)(_pet.attr.life*0.15));
                            _pet.setFightOfLife(_pet.FightOfLife+num_add,null);
                            // The skill header is appended inside the loop, once per healed ally,
                            // to the killer's attachList.
                            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                            TextUtils.addFightColorText(pet.atkData.fightMsg.attachList,"->",_pet,"恢复了 ",num_add+" ",TextUtils.ReBlood," 点生命值\n");
                        }
                    }
                    break;
                }
            }
        }
    }
}
