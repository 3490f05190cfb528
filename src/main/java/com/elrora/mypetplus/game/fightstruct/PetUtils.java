/*
 * Applies the effects of pets' skills during a fight, one moment of an exchange at a time: the
 * fight's start, a skill use, an attack, being hit, a dodge, a crit, a block, a drain of life, a
 * death or a kill. Each public hook overrides a FightUtils method. It first checks the pet's
 * single gifSkill, then loops over the pet's skill lists and switches on numeric skill ids.
 * Effects either add to the per-attack AtkData (skill_mul, special.enhance, highAttr, attr) or
 * change the pet's own attr, highAttr, special, state and life for the rest of the fight. Every
 * effect appends coloured text through TextUtils to a StringBuilder, so message order follows call
 * order.
 */
package com.elrora.mypetplus.game.fightstruct;

import com.elrora.mypetplus.game.Fight.AtkData;
import com.elrora.mypetplus.game.data.StateText;
import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.obj.pet.PetSkillPlus;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.game.value.Attr;
import com.elrora.mypetplus.game.value.FlagType;

import java.util.List;

/**
 * Declares no instance fields of its own. Everything it reads and writes lives on the Pet, AtkData
 * and PetSkillPlus objects passed in, or on the fight reference used throughout. For life changes
 * the second setFightOfLife argument is pet when damage is dealt, and null for heals and
 * self-inflicted loss.
 */
public class PetUtils extends FightUtils {

    /**
     * Single shared instance. The constructor is private, so callers reach the hooks through this
     * field.
     */
    public static PetUtils instance = new PetUtils();

    /**
     * Private, so that instance stays the only object of this class created through normal code.
     */
    private PetUtils() { }

    //战斗开始
    @Override
    public void start(Pet pet){
        //属性加成
        if (pet.say.length() > 0){
            // Only pets with a non-empty say line can get the opening bonus, and then only when
            // Utils.possible(0.3) succeeds. The length check comes first, so pets with an empty
            // say never consume a roll.
            if (Utils.possible(0.3)){
                // The change lasts for the whole fight: attr.life, wu and fa each grow by a tenth,
                // truncated by the int cast. For example, life 1005 becomes (int) 1105.5 = 1105.
                // Only attr.life is scaled here; FightOfLife is left as it is.
                pet.attr.life = (int) (pet.attr.life * 1.1);
                pet.attr.wu = (int) (pet.attr.wu * 1.1);
                pet.attr.fa = (int) (pet.attr.fa * 1.1);
                // The three TextUtils calls build one line of the fight's start text: the pet's
                // name with an arrow, its say text in quotes in the pet's colour, then the bonus
                // notice ending in a newline.
                TextUtils.addNameColorText(fight.startText.content_builder, "", pet, "-> ");
                TextUtils.addColorText(fight.startText.content_builder, "“" + pet.say + "”", pet.objType.colorInt);
                TextUtils.addColorTextAfter(fight.startText.content_builder, " 同时最大生命值和攻击力提升了 ", " 10% \n", pet.objType.colorInt);
            }
        }
        //技能
        skillStart(pet);
    }

    //技能开始
    private void skillStart(Pet pet){
        // Ids 220 and 221 open with full energy. In gifSkillAtkPre, 221's bonus grows with
        // FightOfEnergy and 220's needs at least 3 energy, so filling it here makes both pay from
        // the first attack.
        if (pet.gifSkill.id == 221 || pet.gifSkill.id == 220){
            pet.setFightOfEnergy(pet.maxEnergy);
            TextUtils.addSkillText(fight.startText.content_builder, pet.gifSkill.name, pet.objType);
            TextUtils.addNameColorText(fight.startText.content_builder, "->", pet, "获得满能量\n");
        }else if (pet.gifSkill.id == 322){
            // Id 322: when Utils.possible(0.5) succeeds, the pet makes ci extra opening attacks,
            // with ci drawn from Utils.getRandomInt(1, 3). The notice is written before the
            // attacks run.
            if (Utils.possible(0.5)){
                int ci = Utils.getRandomInt(1, 3);
                TextUtils.addSkillText(fight.startText.content_builder, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorText(fight.startText.content_builder, "->", pet, "率先发起 " + ci + " 次进攻\n");
                for (int i = 0; i < ci; i++){
                    // Each pass hands the pet to fight.toTargetObj once, so there are ci passes in
                    // total.
                    fight.toTargetObj(pet);
                }
            }
        }else if (pet.gifSkill.id == 325){
            // Id 325 needs the pet alive (FightOfLife above 0) and a Utils.possible(0.75) success
            // before it grants noUse layers to itself.
            if (pet.FightOfLife > 0 && Utils.possible(0.75)) {
                StateText stateText = pet.getMoreLayer(FlagType.noUse);
                // The layer count is the draw from Utils.getRandomInt(1, 2) plus the extra layers
                // that pet.getMoreLayer reports for noUse. stateText.text follows the count in the
                // message, and the value read back from state afterwards is shown in brackets.
                int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                pet.state.addStateItem(FlagType.noUse, ci, null);
                TextUtils.addSkillText(fight.startText.content_builder, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorText(fight.startText.content_builder, "->", pet,
                        "赋予自身 " + ci + stateText.text + " 层无敌(" + pet.state.getStateVal(FlagType.noUse, null) + ")\n");
            }
        }
    }


    //使用技能前
    private void useSkillPre_physical(Pet pet, Pet targetObj, PetSkillPlus skillPlus){
        // Adds the modifiers of active physical skills (ids 20xx, 21xx, 22xx) to pet.atkData. Each
        // tier repeats the same effects with larger numbers; for example, base 2001, 2101 and 2201
        // add 110, 120 and 135 to skill_mul. Ids not listed, such as 2012, fall through the switch
        // with no effect.
        PetSkill skill = skillPlus.petSkill;
        switch (skill.id){//物理技能
            case 2001:
                // skill_mul and special.enhance are only ever added to in this class, so every
                // bonus granted to the same attack stacks additively. 2001's extra damage after
                // the hit is paid in useSkillAfter.
                pet.atkData.skill_mul += 110;
                break;
            case 2002:
                pet.atkData.skill_mul += 135;
                pet.atkData.fightMsg.skill_msg_pre.append("力量于全身\n");
                break;
            case 2003:
                // Raises bao on the per-attack atkData.highAttr by 20, unlike skills such as 1054
                // that raise pet.highAttr.bao directly.
                int num = 20;
                pet.atkData.highAttr.bao += num;//暴击率
                pet.atkData.skill_mul += 100;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "暴击率暂时提升了", " +" + num + "% ", pet.objType.colorInt);
                break;
            case 2004:
                pet.atkData.skill_mul += 115;
                // 2004 only announces the lifesteal here. The lifesteal itself is paid in
                // useSkillAfter as a share of final_atk.
                pet.atkData.fightMsg.skill_msg_pre.append("技能触发了吸血\n");
                break;
            case 2005:
                pet.atkData.fightMsg.skill_msg_pre.append("锐利的眼睛寻找着猎杀的气息\n");
                pet.atkData.skill_mul += 125;
                // Adds an extra 10 to skill_mul when the target is not over half life, or when
                // fight.getAliveNum(targetObj) counts exactly one. This notice goes to
                // skill_msg_after, while the opening line went to skill_msg_pre.
                if (!targetObj.lifeIsOverHalf() || fight.getAliveNum(targetObj) == 1){
                    pet.atkData.skill_mul += 10;
                    TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_after, "技能伤害额外提升了", " +10% ", pet.objType.colorInt);
                }
                break;
            case 2006:
                pet.atkData.skill_mul += 115;
                // On a Utils.possible(0.33D) success the target gets liu layers with pet passed as
                // the source argument. The total, read back with the same source, is shown in
                // brackets.
                if (Utils.possible(0.33D)){
                    StateText stateText = pet.getMoreLayer(FlagType.liu);
                    int liu = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.liu, liu, pet);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", targetObj,
                            "被赋予了 " + liu + stateText.text + " 层流血(" + targetObj.state.getStateVal(FlagType.liu, pet) + ")\n");
                }
                break;
            case 2007:
                // 2007 has the smallest multiplier of its tier (60, then 70 in 2107 and 80 in
                // 2207) and no side effect.
                pet.atkData.skill_mul += 60;
                break;
            case 2008:
                // Enhance grows with the number of enemies alive: 7 for each member counted by
                // fight.getAliveNum(targetObj), so 4 alive gives +28.
                int pre = fight.getAliveNum(targetObj) * 7;
                pet.atkData.skill_mul += 115;
                pet.atkData.special.enhance += pre;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "看到敌人,有了干劲,伤害暂时得到提升", " +" + pre + "% ", pet.objType.colorInt);
                // now_use == 1 marks a first release. It is set to 0 after the extra 10 is paid,
                // so the bonus returns only if something sets now_use back to 1.
                if (skillPlus.now_use == 1) {
                    TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "首次释放额外", " +10% ", pet.objType.colorInt);
                    pet.atkData.special.enhance += 10;
                    skillPlus.now_use = 0;
                }
                break;
            case 2009:
                pet.atkData.skill_mul += 115;
                // r is the whole number of times FightOfLife exceeds fifteen times attr.life, and
                // enhance rises by 20 - r. With FightOfLife 800 and attr.life 1000, r = (int)(800
                // / 15000.0) = 0, so enhance rises by 20.
                int r = (int) (targetObj.FightOfLife / (targetObj.attr.life * 15.0));
                pet.atkData.special.enhance += 20 - r;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "敌人血量越低,造成伤害越高", " +" + (20 - r) + "%\n ", pet.objType.colorInt);
                break;
            case 2010:
                int ran = 0;
                pet.atkData.skill_mul += 115;
                // Takes one draw from Utils.getRandomInt(5, 8) per member counted by
                // fight.getAliveNum(pet), and the count is re-evaluated on every pass. With three
                // counted, the bonus is the sum of three draws, and that sum goes to skill_mul
                // rather than enhance.
                for (int i=0; i<fight.getAliveNum(pet); i++){
                    ran += Utils.getRandomInt(5, 8);
                }
                pet.atkData.skill_mul += ran;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "得到队友的鼓舞,技能伤害得到提升", " +" + ran + "%\n ", pet.objType.colorInt);
                break;
            case 2011:
                pet.atkData.skill_mul += 115;
                pet.atkData.fightMsg.skill_msg_pre.append("巨大的火拳\n");
                break;
            case 2013:
                pet.atkData.skill_mul += 115;
                pet.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            case 2014:
                pet.atkData.skill_mul += 115;
                pet.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            case 2015:
                pet.atkData.skill_mul += 115;
                pet.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            case 2016:
                pet.atkData.skill_mul += 120;
                // Adds 15 to both wuDef_thr_per and faDef_thr_per on the per-attack highAttr. 2116
                // and 2216 add 20 and 25.
                pet.atkData.highAttr.wuDef_thr_per += 15;
                pet.atkData.highAttr.faDef_thr_per += 15;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "好像一切都能斩开,破甲暂时得到提升", " +15%\n ", pet.objType.colorInt);
                break;
            // The 21xx block repeats 20xx one tier up: multipliers rise by 10 to 15 and chances
            // and bonuses grow. For example, 2106 rolls 0.4D instead of 0.33D.
            case 2101:
                pet.atkData.skill_mul += 120;
                break;
            case 2102:
                pet.atkData.skill_mul += 145;
                pet.atkData.fightMsg.skill_msg_pre.append("力量于全身\n");
                break;
            case 2103:
                int num125 = 25;
                pet.atkData.highAttr.bao += num125;//暴击率
                pet.atkData.skill_mul += 110;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "暴击率暂时提升了", " +" + num125 + "% ", pet.objType.colorInt);
                break;
            case 2104:
                pet.atkData.skill_mul += 120;
                pet.atkData.fightMsg.skill_msg_pre.append("技能触发了吸血\n");
                break;
            case 2105:
                pet.atkData.fightMsg.skill_msg_pre.append("锐利的眼睛寻找着猎杀的气息\n");
                pet.atkData.skill_mul += 135;
                // Same condition as 2005, but the extra skill_mul here is 15.
                if (!targetObj.lifeIsOverHalf() || fight.getAliveNum(targetObj) == 1){
                    pet.atkData.skill_mul += 15;
                    TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_after, "技能伤害额外提升了", " +10% ", pet.objType.colorInt);
                }
                break;
            case 2106:
                pet.atkData.skill_mul += 125;
                if (Utils.possible(0.4D)){
                    StateText stateText = pet.getMoreLayer(FlagType.liu);
                    int liu = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.liu, liu, pet);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", targetObj,
                            "被赋予了 " + liu + stateText.text + " 层流血(" + targetObj.state.getStateVal(FlagType.liu, pet) + ")\n");
                }
                break;
            case 2107:
                pet.atkData.skill_mul += 70;
                break;
            case 2108:
                // 8 per enemy counted alive, and the first-release extra is 12.
                int pre125 = fight.getAliveNum(targetObj) * 8;
                pet.atkData.skill_mul += 125;
                pet.atkData.special.enhance += pre125;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "看到敌人,有了干劲,伤害暂时得到提升", " +" + pre125 + "% ", pet.objType.colorInt);
                if (skillPlus.now_use == 1) {
                    TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "首次释放额外", " +12% ", pet.objType.colorInt);
                    pet.atkData.special.enhance += 12;
                    skillPlus.now_use = 0;
                }
                break;
            case 2109:
                pet.atkData.skill_mul += 125;
                // Same formula as 2009 with a base of 25, so while current life is below fifteen
                // times attr.life, enhance rises by 25.
                int r125 = (int) (targetObj.FightOfLife / (targetObj.attr.life * 15.0));
                pet.atkData.special.enhance += 25 - r125;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "敌人血量越低,造成伤害越高", " +" + (25 - r125) + "%\n ", pet.objType.colorInt);
                break;
            case 2110:
                int ran125 = 0;
                pet.atkData.skill_mul += 125;
                // The per-member draws here use Utils.getRandomInt(5, 10).
                for (int i=0; i<fight.getAliveNum(pet); i++){
                    ran125 += Utils.getRandomInt(5, 10);
                }
                pet.atkData.skill_mul += ran125;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "得到队友的鼓舞,技能伤害得到提升", " +" + ran125 + "%\n ", pet.objType.colorInt);
                break;
            case 2111:
                pet.atkData.skill_mul += 130;
                pet.atkData.fightMsg.skill_msg_pre.append("巨大的火拳\n");
                break;
            case 2113:
                pet.atkData.skill_mul += 130;
                pet.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            case 2114:
                pet.atkData.skill_mul += 130;
                pet.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            case 2115:
                pet.atkData.skill_mul += 130;
                pet.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            case 2116:
                pet.atkData.skill_mul += 130;
                pet.atkData.highAttr.wuDef_thr_per += 20;
                pet.atkData.highAttr.faDef_thr_per += 20;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "好像一切都能斩开,破甲暂时得到提升", " +20%\n ", pet.objType.colorInt);
                break;
            // Top physical tier. For example, 2201 adds 135; 2205 adds 145, plus 20 on the
            // low-life or last-enemy condition; 2206 rolls Utils.possible(0.45D).
            case 2201:
                pet.atkData.skill_mul += 135;
                break;
            case 2202:
                pet.atkData.skill_mul += 160;
                pet.atkData.fightMsg.skill_msg_pre.append("力量于全身\n");
                break;
            case 2203:
                int num225 = 30;
                pet.atkData.highAttr.bao += num225;//暴击率
                pet.atkData.skill_mul += 120;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "暴击率暂时提升了", " +" + num225 + "% ", pet.objType.colorInt);
                break;
            case 2204:
                pet.atkData.skill_mul += 135;
                pet.atkData.fightMsg.skill_msg_pre.append("技能触发了吸血\n");
                break;
            case 2205:
                pet.atkData.fightMsg.skill_msg_pre.append("锐利的眼睛寻找着猎杀的气息\n");
                pet.atkData.skill_mul += 145;
                if (!targetObj.lifeIsOverHalf() || fight.getAliveNum(targetObj) == 1){
                    pet.atkData.skill_mul += 20;
                    TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_after, "技能伤害额外提升了", " +10% ", pet.objType.colorInt);
                }
                break;
            case 2206:
                pet.atkData.skill_mul += 135;
                if (Utils.possible(0.45D)){
                    StateText stateText = pet.getMoreLayer(FlagType.liu);
                    int liu = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.liu, liu, pet);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", targetObj,
                            "被赋予了 " + liu + stateText.text + " 层流血(" + targetObj.state.getStateVal(FlagType.liu, pet) + ")\n");
                }
                break;
            case 2207:
                pet.atkData.skill_mul += 80;
                break;
            case 2208:
                int pre225 = fight.getAliveNum(targetObj) * 10;
                pet.atkData.skill_mul += 135;
                pet.atkData.special.enhance += pre225;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "看到敌人,有了干劲,伤害暂时得到提升", " +" + pre225 + "% ", pet.objType.colorInt);
                if (skillPlus.now_use == 1) {
                    TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "首次释放额外", " +15% ", pet.objType.colorInt);
                    pet.atkData.special.enhance += 15;
                    skillPlus.now_use = 0;
                }
                break;
            case 2209:
                pet.atkData.skill_mul += 140;
                // skill_mul 140 and a base of 30, with r worked out the same way as in 2009.
                int r225 = (int) (targetObj.FightOfLife / (targetObj.attr.life * 15.0));
                pet.atkData.special.enhance += 30 - r225;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "敌人血量越低,造成伤害越高", " +" + (30 - r225) + "%\n ", pet.objType.colorInt);
                break;
            case 2210:
                int ran225 = 0;
                pet.atkData.skill_mul += 135;
                // The draws use Utils.getRandomInt(7, 12) per counted member.
                for (int i=0; i<fight.getAliveNum(pet); i++){
                    ran225 += Utils.getRandomInt(7, 12);
                }
                pet.atkData.skill_mul += ran225;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "得到队友的鼓舞,技能伤害得到提升", " +" + ran225 + "%\n ", pet.objType.colorInt);
                break;
            case 2211:
                pet.atkData.skill_mul += 145;
                pet.atkData.fightMsg.skill_msg_pre.append("巨大的火拳\n");
                break;
            case 2213:
                pet.atkData.skill_mul += 145;
                pet.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            case 2214:
                pet.atkData.skill_mul += 145;
                pet.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            case 2215:
                pet.atkData.skill_mul += 145;
                pet.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            case 2216:
                pet.atkData.skill_mul += 145;
                pet.atkData.highAttr.wuDef_thr_per += 25;
                pet.atkData.highAttr.faDef_thr_per += 25;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "好像一切都能斩开,破甲暂时得到提升", " +25%\n ", pet.objType.colorInt);
                break;
        }
    }

    //使用技能前
    private void useSkillPre_magical(Pet pet, Pet targetObj, PetSkillPlus skillPlus){
        // Applies the modifiers of active magical skills (ids 30xx, 31xx, 32xx). Several of these
        // change lasting values: the 3001 family raises pet.attr.fa, the 3004 family lowers the
        // pet's own defences and the 3005 family lowers the target's wu and fa. Others deal damage
        // on the spot from inside this pre-skill step. Unlisted ids such as 3013 do nothing.
        PetSkill skill = skillPlus.petSkill;
        switch (skill.id){//法师技能
            case 3001:
                pet.atkData.skill_mul += 115;
                // now_use works as a stock of charges. Each use while it is above 0 spends one and
                // permanently raises pet.attr.fa. Once it reaches 0 the growth stops, but
                // skill_mul still gets its 115.
                if (skillPlus.now_use > 0){
                    // The draw is divided by 100D so the percentage stays fractional. With fa 1000
                    // and a draw of 6, num = (int)(1000 * 0.06) = 60.
                    int num = (int) (pet.attr.fa * (Utils.getRandomInt(4, 8)/ 100D));
                    pet.attr.fa += num;
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_pre, "", pet,
                            "身体里汇聚了魔力,法攻值上升了"," +"+num+" \n");
                    skillPlus.now_use--;
                }
                break;
            case 3002:
                pet.atkData.skill_mul += 115;
                // 3002 adds to atkData.attr.fa rather than pet.attr.fa, so the pet's own fa is
                // unchanged. With fa 500 and r 20, atk = (int)(500 * 20 / 100.0) = 100.
                int r = Utils.getRandomInt(15, 25);
                int atk = (int)(pet.attr.fa * r / 100.0d);
                pet.atkData.attr.fa += atk;
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_pre, "", pet, "给武器赋予了魔力,法攻值暂时得到提升"," +"+atk+" \n");
                break;
            case 3003:
                pet.atkData.skill_mul += 120;
                // 3003 turns a fifth of the pet's wu into extra fa on atkData: wu 400 gives atk2 =
                // 80.
                int atk2 = (int)(pet.attr.wu * 0.2);
                pet.atkData.attr.fa += atk2;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "法攻值得到提升", " +" + atk2 + "\n ", pet.objType.colorInt);
                break;
            case 3004:
                pet.atkData.skill_mul += 140;
                // This is the cost of 3004's large multiplier: pet.attr.faDef and wuDef each lose
                // a tenth, truncated, on every use. Repeated casts compound, so 1000 becomes 900,
                // then 810.
                pet.attr.faDef -= (int)(pet.attr.faDef * 0.1D);
                pet.attr.wuDef -= (int)(pet.attr.wuDef * 0.1D);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_after, "",pet, "防御值下降了", " 10%\n ");
                break;
            case 3005:
                pet.atkData.hitType = AtkData.HitType.mustHit;
                pet.atkData.fightMsg.skill_msg_pre.append("敌人无法逃离龙爪的攻击\n");
                pet.atkData.skill_mul += 120;
                // r3005 is 0.02 plus up to 0.03 from Math.random(), so it lies in [0.02, 0.05).
                // The target's wu and fa each lose that share permanently, truncated; wu 300 at r
                // 0.035 loses 10.
                float r3005 = (float) (0.02D + (Math.random() * 0.03D));
                // The percentage shown is r3005 * 100 formatted by Utils.num2minStr, and it is
                // worked out before the target's values change.
                String numStr = Utils.num2minStr(r3005 * 100);
                targetObj.attr.wu -= (int)(targetObj.attr.wu * r3005);
                targetObj.attr.fa -= (int)(targetObj.attr.fa * r3005);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_after, "", targetObj,
                        "攻击力下降了", " +" + numStr + "%\n ");
                break;
            case 3006:
                // 3006 costs the pet up to 2% of attr.life, taken with a null source. The int
                // truncation makes the cost 0 for small rolls.
                int blood = (int)(pet.attr.life * Math.random() * 0.02);
                pet.setFightOfLife(pet.FightOfLife - blood, null);
                TextUtils.addFightColorText(pet.atkData.fightMsg.skill_msg_pre, "", pet,
                        "损失 ", blood + "", TextUtils.Red, " 点生命值\n");
                pet.atkData.skill_mul += 140;
                break;
            case 3007:
                pet.atkData.skill_mul += 115;
                // 3007 takes 5% of the target's current life (1200 gives 60), passes it through
                // AtkData.cal_base_val with true, and subtracts the result at once.
                int blood2 = (int)(targetObj.FightOfLife * 0.05);
                blood2 = AtkData.cal_base_val(pet, targetObj, blood2, true);
                targetObj.setFightOfLife(targetObj.FightOfLife - blood2, pet);
                TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "附带 ", blood2 + "", " 点当前生命值\n", TextUtils.Physical);
                break;
            case 3008:
                pet.atkData.skill_mul += 120;
                if (Utils.possible(0.3D)){
                    StateText stateText = pet.getMoreLayer(FlagType.dark);
                    int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", targetObj, "被赋予 " + ci + stateText.text + " 层黑暗(" + targetObj.state.getStateVal(FlagType.dark, null) + ")\n");
                }
                break;
            case 3009:
                pet.atkData.skill_mul += 120;
                // The cap scales with fight.ci: fa 400 and ci 3 give a cap of 400 * 0.15 = 60, and
                // Math.random() picks a share of it, truncated. The result goes straight to
                // setFightOfLife without cal_base_val.
                int attach3009 = (int)(Math.random() * (pet.attr.fa * (fight.ci * 0.05D)));
                targetObj.setFightOfLife(targetObj.FightOfLife - attach3009, pet);
                TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "赋加了 ", attach3009 + "", " 点真实伤害\n", TextUtils.Real);
                break;
            case 3010:
                pet.atkData.skill_mul += 120;
                // 3010 raises both faDef_thr_per and wuDef_thr_per by 15 for this attack.
                int r3010 = 15;
                pet.atkData.highAttr.faDef_thr_per += r3010;
                pet.atkData.highAttr.wuDef_thr_per += r3010;
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_pre, "", pet, "法术破甲暂时得到提升", " +" + r3010 + "% \n");
                break;
            case 3011:
                pet.atkData.skill_mul += 115;
                if (Utils.possible(0.33D)){
                    StateText stateText = pet.getMoreLayer(FlagType.du);
                    int du = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.du, du, pet);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "",
                            targetObj, "被赋予了 " + du + stateText.text + " 层中毒(" + targetObj.state.getStateVal(FlagType.du, pet) + ")\n");
                }
                break;
            case 3012:
                pet.atkData.skill_mul += 115;
                pet.atkData.fightMsg.skill_msg_pre.append("未知的火种突然在空中燃烧\n");
                break;
            case 3014:
                pet.atkData.skill_mul += 115;
                pet.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            case 3015:
                pet.atkData.skill_mul += 115;
                pet.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            case 3016:
                pet.atkData.skill_mul += 115;
                pet.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            // 31xx repeats 30xx one tier up. For example, 3101 draws Utils.getRandomInt(5, 10)
            // percent and 3107 takes 6% of current life.
            case 3101:
                pet.atkData.skill_mul += 125;
                if (skillPlus.now_use > 0){
                    int num = (int) (pet.attr.fa * (Utils.getRandomInt(5, 10)/ 100D));
                    pet.attr.fa += num;
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_pre, "", pet,
                            "身体里汇聚了魔力,法攻值上升了"," +"+num+" \n");
                    skillPlus.now_use--;
                }
                break;
            case 3102:
                pet.atkData.skill_mul += 125;
                int r125 = Utils.getRandomInt(20, 30);
                int atk125 = (int)(pet.attr.fa * r125 / 100.0d);
                pet.atkData.attr.fa += atk125;
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_pre, "", pet, "给武器赋予了魔力,法攻值暂时得到提升"," +"+atk125+" \n");
                break;
            case 3103:
                pet.atkData.skill_mul += 130;
                int atk3103 = (int)(pet.attr.wu * 0.25);
                pet.atkData.attr.fa += atk3103;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "法攻值得到提升", " +" + atk3103 + "\n ", pet.objType.colorInt);
                break;
            case 3104:
                pet.atkData.skill_mul += 155;
                pet.attr.faDef -= (int)(pet.attr.faDef * 0.1D);
                pet.attr.wuDef -= (int)(pet.attr.wuDef * 0.1D);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_after, "",pet, "防御值下降了", " 10%\n ");
                break;
            case 3105:
                pet.atkData.hitType = AtkData.HitType.mustHit;
                pet.atkData.fightMsg.skill_msg_pre.append("敌人无法逃离龙爪的攻击\n");
                pet.atkData.skill_mul += 130;
                // r3105 lies in [0.03, 0.05).
                float r3105 = (float) (0.03D + (Math.random() * 0.02D));
                String numStr105 = Utils.num2minStr(r3105 * 100);
                targetObj.attr.wu -= (int)(targetObj.attr.wu * r3105);
                targetObj.attr.fa -= (int)(targetObj.attr.fa * r3105);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_after, "", targetObj,
                        "攻击力下降了", " +" + numStr105 + "%\n ");
                break;
            case 3106:
                int blood106 = (int)(pet.attr.life * Math.random() * 0.02);
                pet.setFightOfLife(pet.FightOfLife - blood106, null);
                TextUtils.addFightColorText(pet.atkData.fightMsg.skill_msg_pre, "", pet,
                        "损失 ", blood106 + "", TextUtils.Red, " 点生命值\n");
                pet.atkData.skill_mul += 160;
                break;
            case 3107:
                pet.atkData.skill_mul += 125;
                int blood3107 = (int)(targetObj.FightOfLife * 0.06);
                blood3107 = AtkData.cal_base_val(pet, targetObj, blood3107, true);
                targetObj.setFightOfLife(targetObj.FightOfLife - blood3107, pet);
                TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "附带 ", blood3107 + "", " 点当前生命值\n", TextUtils.Physical);
                break;
            case 3108:
                pet.atkData.skill_mul += 130;
                if (Utils.possible(0.35D)){
                    StateText stateText = pet.getMoreLayer(FlagType.dark);
                    int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", targetObj, "被赋予 " + ci + stateText.text + " 层黑暗(" + targetObj.state.getStateVal(FlagType.dark, null) + ")\n");
                }
                break;
            case 3109:
                pet.atkData.skill_mul += 130;
                // Same as 3009, with a factor of 0.065 per fight.ci.
                int attach3109 = (int)(Math.random() * (pet.attr.fa * (fight.ci * 0.065D)));
                targetObj.setFightOfLife(targetObj.FightOfLife - attach3109, pet);
                TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "赋加了 ", attach3109 + "", " 点真实伤害\n", TextUtils.Real);
                break;
            case 3110:
                pet.atkData.skill_mul += 130;
                int r3110 = 20;
                pet.atkData.highAttr.faDef_thr_per += r3110;
                pet.atkData.highAttr.wuDef_thr_per += r3110;
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_pre, "", pet,
                        "法术破甲暂时得到提升", " +" + r3110 + "% \n");
                break;
            case 3111:
                pet.atkData.skill_mul += 125;
                if (Utils.possible(0.4D)){
                    StateText stateText = pet.getMoreLayer(FlagType.du);
                    int du = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.du, du, pet);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "",
                            targetObj, "被赋予了 " + du + stateText.text + " 层中毒(" + targetObj.state.getStateVal(FlagType.du, pet) + ")\n");
                }
                break;
            case 3112:
                pet.atkData.skill_mul += 125;
                pet.atkData.fightMsg.skill_msg_pre.append("未知的火种突然在空中燃烧\n");
                break;
            case 3114:
                pet.atkData.skill_mul += 125;
                pet.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            case 3115:
                pet.atkData.skill_mul += 125;
                pet.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            case 3116:
                pet.atkData.skill_mul += 125;
                pet.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
            // 32xx is the top magical tier: 3201 draws Utils.getRandomInt(7, 12) percent, 3204
            // adds 170 and 3207 takes 7% of current life.
            case 3201:
                pet.atkData.skill_mul += 135;
                if (skillPlus.now_use > 0){
                    int num = (int) (pet.attr.fa * (Utils.getRandomInt(7, 12)/ 100D));
                    pet.attr.fa += num;
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_pre, "", pet,
                            "身体里汇聚了魔力,法攻值上升了"," +"+num+" \n");
                    skillPlus.now_use--;
                }
                break;
            case 3202:
                pet.atkData.skill_mul += 135;
                int r225 = Utils.getRandomInt(20, 35);
                int atk225 = (int)(pet.attr.fa * r225 / 100.0d);
                pet.atkData.attr.fa += atk225;
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_pre, "", pet, "给武器赋予了魔力,法攻值暂时得到提升"," +"+atk225+" \n");
                break;
            case 3203:
                pet.atkData.skill_mul += 140;
                int atk3203 = (int)(pet.attr.wu * 0.3);
                pet.atkData.attr.fa += atk3203;
                TextUtils.addColorTextAfter(pet.atkData.fightMsg.skill_msg_pre, "法攻值得到提升", " +" + atk3203 + "\n ", pet.objType.colorInt);
                break;
            case 3204:
                pet.atkData.skill_mul += 170;
                pet.attr.faDef -= (int)(pet.attr.faDef * 0.1D);
                pet.attr.wuDef -= (int)(pet.attr.wuDef * 0.1D);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_after, "",pet, "防御值下降了", " 10%\n ");
                break;
            case 3205:
                pet.atkData.hitType = AtkData.HitType.mustHit;
                pet.atkData.fightMsg.skill_msg_pre.append("敌人无法逃离龙爪的攻击\n");
                pet.atkData.skill_mul += 140;
                // r3205 lies in [0.03, 0.06).
                float r3205 = (float) (0.03D + (Math.random() * 0.03D));
                String numStr205 = Utils.num2minStr(r3205 * 100);
                targetObj.attr.wu -= (int)(targetObj.attr.wu * r3205);
                targetObj.attr.fa -= (int)(targetObj.attr.fa * r3205);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_after, "", targetObj,
                        "攻击力下降了", " +" + numStr205 + "%\n ");
                break;
            case 3206:
                int blood3206 = (int)(pet.attr.life * Math.random() * 0.02);
                pet.setFightOfLife(pet.FightOfLife - blood3206, null);
                TextUtils.addFightColorText(pet.atkData.fightMsg.skill_msg_pre, "", pet,
                        "损失 ", blood3206 + "", TextUtils.Red, " 点生命值\n");
                pet.atkData.skill_mul += 175;
                break;
            case 3207:
                pet.atkData.skill_mul += 135;
                int blood3207 = (int)(targetObj.FightOfLife * 0.07);
                blood3207 = AtkData.cal_base_val(pet, targetObj, blood3207, true);
                targetObj.setFightOfLife(targetObj.FightOfLife - blood3207, pet);
                TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "附带 ", blood3207 + "", " 点当前生命值\n", TextUtils.Physical);
                break;
            case 3208:
                pet.atkData.skill_mul += 140;
                if (Utils.possible(0.4D)){
                    StateText stateText = pet.getMoreLayer(FlagType.dark);
                    int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", targetObj, "被赋予 " + ci + stateText.text + " 层黑暗(" + targetObj.state.getStateVal(FlagType.dark, null) + ")\n");
                }
                break;
            case 3209:
                pet.atkData.skill_mul += 140;
                // The cap factor is 0.08 per fight.ci.
                int attach3209 = (int)(Math.random() * (pet.attr.fa * (fight.ci * 0.08D)));
                targetObj.setFightOfLife(targetObj.FightOfLife - attach3209, pet);
                TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "赋加了 ", attach3209 + "", " 点真实伤害\n", TextUtils.Real);
                break;
            case 3210:
                pet.atkData.skill_mul += 140;
                int r3210 = 25;
                pet.atkData.highAttr.faDef_thr_per += r3210;
                pet.atkData.highAttr.wuDef_thr_per += r3210;
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.skill_msg_pre, "", pet,
                        "法术破甲暂时得到提升", " +" + r3210 + "% \n");
                break;
            case 3211:
                pet.atkData.skill_mul += 135;
                if (Utils.possible(0.45D)){
                    StateText stateText = pet.getMoreLayer(FlagType.du);
                    int du = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.du, du, pet);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "",
                            targetObj, "被赋予了 " + du + stateText.text + " 层中毒(" + targetObj.state.getStateVal(FlagType.du, pet) + ")\n");
                }
                break;
            case 3212:
                pet.atkData.skill_mul += 135;
                pet.atkData.fightMsg.skill_msg_pre.append("未知的火种突然在空中燃烧\n");
                break;
            case 3214:
                pet.atkData.skill_mul += 135;
                pet.atkData.fightMsg.skill_msg_pre.append("突然刮起了大风\n");
                break;
            case 3215:
                pet.atkData.skill_mul += 135;
                pet.atkData.fightMsg.skill_msg_pre.append("突然下起了大雨\n");
                break;
            case 3216:
                pet.atkData.skill_mul += 135;
                pet.atkData.fightMsg.skill_msg_pre.append("电闪雷鸣\n");
                break;
        }
    }

    //使用技能前
    @Override
    public void useSkillPre(Pet self, Pet targetObj, PetSkillPlus skillPlus){
        // skillPlus and its petSkill are read without a null check, so both must be set.
        PetSkill skill = skillPlus.petSkill;
        // Routes by id range: below 3000 goes to the physical table and 3000 to 3999 to the
        // magical one. 4000 and above get nothing here; those ids are handled by useSkillBuff.
        if (skill.id < 3000){
            //物理技能
            useSkillPre_physical(self, targetObj, skillPlus);
        }else if (skill.id < 4000){
            //法术技能
            useSkillPre_magical(self, targetObj, skillPlus);
        }
    }

    //使用技能后
    @Override
    public void useSkillAfter(Pet pet, Pet targetObj, PetSkillPlus skillPlus){
        // final_atk is read once at entry, so it must already hold the hit's result when this hook
        // runs. The extra damage and lifesteal below are shares of it.
        int final_atk = pet.atkData.final_atk;
        PetSkill skill = null;
        // Unlike the other skill hooks, a null skillPlus is accepted here and leaves the method
        // with nothing to do.
        if (skillPlus != null) skill = skillPlus.petSkill;
        if (skill != null){
            switch (skill.id){
                case 2001:
                case 2101:
                case 2201:
                    // Ids 2001, 2101 and 2201 share one branch and pick their share by id: 20%,
                    // 25% or 30% of final_atk. A final_atk of 500 therefore deals 100, 125 or 150
                    // extra, applied straight to the target's life.
                    int attach = (int)(final_atk * 0.2D);
                    if (skill.id == 2101) attach = (int)(final_atk * 0.25D);
                    if (skill.id == 2201) attach = (int)(final_atk * 0.3D);
                    TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "附带 ", attach + "", " 点额外伤害\n",
                            TextUtils.Physical);
                    targetObj.setFightOfLife(targetObj.FightOfLife - attach, pet);
                    break;
                case 2004:
                case 2104:
                case 2204:
                    int baseBlood = (int)(final_atk * 0.15D);
                    if (skill.id == 2104) {
                        baseBlood = (int)(final_atk * 0.2D);
                    }else if (skill.id == 2204){
                        baseBlood = (int)(final_atk * 0.25D);
                    }
                    // The lifesteal share is 15%, 20% or 25% of final_atk. It passes through
                    // getFinalHuiOrSuckInt before being added to the pet's life with a null
                    // source.
                    int suck = pet.atkData.getFinalHuiOrSuckInt(baseBlood);
                    TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "吸收了  ", suck + "", " 点血量\n",
                            TextUtils.ReBlood);
                    pet.setFightOfLife(pet.FightOfLife + suck, null);
                    break;
            }
        }
    }

    @Override
    public void useSkillBuff(Pet pet, Pet targetObj, PetSkillPlus skillPlus){
        // Handles 4xxx support skills; skillPlus must be non-null. Skills that help the caster's
        // side pick members through fight.getOtherMembersByNumber with pet, while 4002/4102/4202
        // and 4007/4107/4207 pass targetObj. The count comes from Utils.getRandomInt(1, 3) in the
        // 40xx tier and from Utils.getRandomInt(2, 3) for most higher ids.
        PetSkill skill = skillPlus.petSkill;
        switch (skill.id){
            case 4001:
                List<Pet> objList = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(1, 3), true);
                for (Pet obj : objList){
                    // Heals a tenth of each member's missing life. attr.life 1000 and FightOfLife
                    // 400 give a base of 60, which the caster's getFinalHuiOrSuckInt, not the
                    // member's, then adjusts.
                    int baseBlood = (int)((obj.attr.life - obj.FightOfLife) * 0.1D);
                    int blood = pet.atkData.getFinalHuiOrSuckInt(baseBlood);
                    obj.setFightOfLife(obj.FightOfLife + blood, null);
                    TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "恢复了 ", blood + "", " 点血量\n",
                            TextUtils.ReBlood);
                }
                break;
            case 4002:
                List<Pet> targetObjList = fight.getOtherMembersByNumber(targetObj,
                        true, Utils.getRandomInt(1, 3), true);
                // getMoreLayer is asked once, before the loop, so every picked member gets the
                // same extra layers and text, while each member draws its own base count.
                StateText stateText = pet.getMoreLayer(FlagType.weak);
                for (Pet targetPet : targetObjList){
                    int ci = Utils.getRandomInt(1, 3) + stateText.layer;
                    targetPet.state.addStateItem(FlagType.weak, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", targetPet,
                            "被赋予了 " + ci + stateText.text + " 层虚弱(" + targetPet.state.getStateVal(FlagType.weak, null) + ")\n");
                }
                break;
            case 4003:
                List<Pet> objList2 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(1, 3), true);
                // 4003 to 4006 repeat the 4002 pattern on members picked with pet, each with its
                // own FlagType: violent, enrage, armour and agile.
                StateText st2 = pet.getMoreLayer(FlagType.violent);
                for (Pet obj : objList2){
                    int ci = Utils.getRandomInt(1, 3) + st2.layer;
                    obj.state.addStateItem(FlagType.violent, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st2.text + " 层狂暴(" + obj.state.getStateVal(FlagType.violent, null) + ")\n");
                }
                break;
            case 4004:
                List<Pet> objList3 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(1, 3), true);
                StateText st3 = pet.getMoreLayer(FlagType.enrage);
                for (Pet obj : objList3){
                    int ci = Utils.getRandomInt(1, 3) + st3.layer;
                    obj.state.addStateItem(FlagType.enrage, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st3.text + " 层激怒(" + obj.state.getStateVal(FlagType.enrage, null) + ")\n");
                }
                break;
            case 4005:
                List<Pet> objList4 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(1, 3), true);
                StateText st4 = pet.getMoreLayer(FlagType.armour);
                for (Pet obj : objList4){
                    int ci = Utils.getRandomInt(1, 3) + st4.layer;
                    obj.state.addStateItem(FlagType.armour, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st4.text + " 层铠甲(" + obj.state.getStateVal(FlagType.armour, null) + ")\n");
                }
                break;
            case 4006:
                List<Pet> objList5 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(1, 3), true);
                StateText st5 = pet.getMoreLayer(FlagType.agile);
                for (Pet obj : objList5){
                    int ci = Utils.getRandomInt(1, 3) + st5.layer;
                    obj.state.addStateItem(FlagType.agile, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st5.text + " 层灵敏(" + obj.state.getStateVal(FlagType.agile, null) + ")\n");
                }
                break;
            case 4007:
                // 4007 picks members around targetObj and grants them attention layers.
                List<Pet> targetObjList6 = fight.getOtherMembersByNumber(targetObj,
                        true, Utils.getRandomInt(1, 3), true);
                StateText st6 = pet.getMoreLayer(FlagType.attention);
                for (Pet mon : targetObjList6){
                    int ci = Utils.getRandomInt(1, 3) + st6.layer;
                    mon.state.addStateItem(FlagType.attention, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", mon,
                            "被赋予了 " + ci + st6.text + " 层分心(" + mon.state.getStateVal(FlagType.attention, null) + ")\n");
                }
                break;
            case 4101:
                List<Pet> objList7 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(1, 3), true);
                for (Pet obj : objList7){
                    // 4101 heals 15% of each member's missing life, and 4201 heals 20%.
                    int baseBlood = (int)((obj.attr.life - obj.FightOfLife) * 0.15D);
                    int blood = pet.atkData.getFinalHuiOrSuckInt(baseBlood);
                    obj.setFightOfLife(obj.FightOfLife + blood, null);
                    TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "恢复了 ", blood + "", " 点血量\n",
                            TextUtils.ReBlood);
                }
                break;
            case 4106:
                // From the 41xx tier on, most picks draw their count from Utils.getRandomInt(2,
                // 3).
                List<Pet> objList71 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(2, 3), true);
                StateText st71 = pet.getMoreLayer(FlagType.agile);
                for (Pet obj : objList71){
                    int ci = Utils.getRandomInt(1, 3) + st71.layer;
                    obj.state.addStateItem(FlagType.agile, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st71.text + " 层灵敏(" + obj.state.getStateVal(FlagType.agile, null) + ")\n");
                }
                break;
            case 4107:
                List<Pet> targetObjList7 = fight.getOtherMembersByNumber(targetObj,
                        true, Utils.getRandomInt(2, 3), true);
                StateText st7 = pet.getMoreLayer(FlagType.attention);
                for (Pet mon : targetObjList7){
                    int ci = Utils.getRandomInt(1, 3) + st7.layer;
                    mon.state.addStateItem(FlagType.attention, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", mon,
                            "被赋予了 " + ci + st7.text + " 层分心(" + mon.state.getStateVal(FlagType.attention, null) + ")\n");
                }
                break;
            case 4102:
                List<Pet> targetObjList2 = fight.getOtherMembersByNumber(targetObj,
                        true, Utils.getRandomInt(2, 3), true);
                StateText stateText2 = pet.getMoreLayer(FlagType.weak);
                for (Pet targetPet : targetObjList2){
                    int ci = Utils.getRandomInt(1, 3) + stateText2.layer;
                    targetPet.state.addStateItem(FlagType.weak, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", targetPet,
                            "被赋予了 " + ci + stateText2.text + " 层虚弱(" + targetPet.state.getStateVal(FlagType.weak, null) + ")\n");
                }
                break;
            case 4103:
                List<Pet> objList82 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(2, 3), true);
                StateText st82 = pet.getMoreLayer(FlagType.violent);
                for (Pet obj : objList82){
                    int ci = Utils.getRandomInt(1, 3) + st82.layer;
                    obj.state.addStateItem(FlagType.violent, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st82.text + " 层狂暴(" + obj.state.getStateVal(FlagType.violent, null) + ")\n");
                }
                break;
            case 4104:
                List<Pet> objList9 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(2, 3), true);
                StateText st9 = pet.getMoreLayer(FlagType.enrage);
                for (Pet obj : objList9){
                    int ci = Utils.getRandomInt(1, 3) + st9.layer;
                    obj.state.addStateItem(FlagType.enrage, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st9.text + " 层激怒(" + obj.state.getStateVal(FlagType.enrage, null) + ")\n");
                }
                break;
            case 4201:
                List<Pet> objList10 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(1, 3), true);
                for (Pet obj : objList10){
                    int baseBlood = (int)((obj.attr.life - obj.FightOfLife) * 0.2D);
                    int blood = pet.atkData.getFinalHuiOrSuckInt(baseBlood);
                    obj.setFightOfLife(obj.FightOfLife + blood, null);
                    TextUtils.addValueText2(pet.atkData.fightMsg.skill_msg_after, "恢复了 ", blood + "", " 点血量\n",
                            TextUtils.ReBlood);
                }
                break;
            case 4202:
                List<Pet> targetObjList3 = fight.getOtherMembersByNumber(targetObj,
                        true, Utils.getRandomInt(2, 3), true);
                StateText stateText3 = pet.getMoreLayer(FlagType.weak);
                for (Pet targetPet : targetObjList3){
                    // The 42xx layer effects draw their base layers from Utils.getRandomInt(2, 3)
                    // rather than (1, 3).
                    int ci = Utils.getRandomInt(2, 3) + stateText3.layer;
                    targetPet.state.addStateItem(FlagType.weak, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", targetPet,
                            "被赋予了 " + ci + stateText3.text + " 层虚弱(" + targetPet.state.getStateVal(FlagType.weak, null) + ")\n");
                }
                break;
            case 4203:
                List<Pet> objList11 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(2, 3), true);
                StateText st11 = pet.getMoreLayer(FlagType.violent);
                for (Pet obj : objList11){
                    int ci = Utils.getRandomInt(2, 3) + st11.layer;
                    obj.state.addStateItem(FlagType.violent, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st11.text + " 层狂暴(" + obj.state.getStateVal(FlagType.violent, null) + ")\n");
                }
                break;
            case 4204:
                List<Pet> objList12 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(2, 3), true);
                StateText st12 = pet.getMoreLayer(FlagType.enrage);
                for (Pet obj : objList12){
                    int ci = Utils.getRandomInt(2, 3) + st12.layer;
                    obj.state.addStateItem(FlagType.enrage, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st12.text + " 层激怒(" + obj.state.getStateVal(FlagType.enrage, null) + ")\n");
                }
                break;
            case 4206:
                List<Pet> objList13 = fight.getOtherMembersByNumber(pet,
                        true, Utils.getRandomInt(2, 3), true);
                StateText st13 = pet.getMoreLayer(FlagType.agile);
                for (Pet obj : objList13){
                    int ci = Utils.getRandomInt(2, 3) + st13.layer;
                    obj.state.addStateItem(FlagType.agile, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", obj,
                            "被赋予了 " + ci + st13.text + " 层灵敏(" + obj.state.getStateVal(FlagType.agile, null) + ")\n");
                }
                break;
            case 4207:
                List<Pet> targetObjList8 = fight.getOtherMembersByNumber(targetObj,
                        true, Utils.getRandomInt(2, 3), true);
                StateText st8 = pet.getMoreLayer(FlagType.attention);
                for (Pet mon : targetObjList8){
                    int ci = Utils.getRandomInt(2, 3) + st8.layer;
                    mon.state.addStateItem(FlagType.attention, ci, null);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.skill_msg_after, "", mon,
                            "被赋予了 " + ci + st8.text + " 层分心(" + mon.state.getStateVal(FlagType.attention, null) + ")\n");
                }
                break;
        }
    }

    //攻击前
    @Override
    public void atkPre(Pet pet, Pet target) {
        //固有技能
        gifSkillAtkPre(pet, target);
        //技能
        skillAtkPre(pet, target);
        // Runs after the gifSkill and passive bonuses, and only when fight.ci is 1 and
        // special.first_enhance is positive. The value is added to this attack's enhance, and the
        // pet's own first_enhance is not changed.
        if (fight.ci == 1 && pet.special.first_enhance > 0){
            pet.atkData.special.enhance += pet.special.first_enhance;
            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, "首攻", pet.objType);
            TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +"+pet.special.first_enhance+"% \n");
        }
    }
    private void gifSkillAtkPre(Pet pet, Pet targetObj){
        PetSkill useSkill = null;
        // useSkill stays null when atkData holds no PetSkillPlus. 323 and 324 use this to tell a
        // plain attack from a skill attack.
        if (pet.atkData.getPetSkillPlus() != null){
            useSkill = pet.atkData.getPetSkillPlus().petSkill;
        }
        if (pet.gifSkill.id == 220){
            //最大值伤害
            if (pet.FightOfEnergy >= 3){
                int num = 15;
                pet.atkData.special.enhance += num;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +"+num+"% \n");
            }
        }else if (pet.gifSkill.id == 221){
            //随能量伤害
            int num = pet.FightOfEnergy * 3;
            // 221 scales with energy: 5 energy gives +15 enhance, and 0 energy still writes the
            // skill line with +0.
            pet.atkData.special.enhance += num;
            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
            TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +"+num+"% \n");
        }else if (pet.gifSkill.id == 241){
            //隔一回合增加伤害
            if (fight.ci % 2 == 0){
                // 241 pays when fight.ci is even, and 242 when it is a multiple of 3.
                int num = 20;
                pet.atkData.special.enhance += num;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +"+num+"% \n");
            }
        }else if (pet.gifSkill.id == 242){
            //隔两回合增加伤害
            if (fight.ci % 3 == 0){
                int num = 35;
                pet.atkData.special.enhance += num;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +"+num+"% \n");
            }
        }else if (pet.gifSkill.id == 301){
            //生命值不占半的时候的吸血技能
            if (pet.FightOfLife <= pet.attr.life * 0.5D){
                // 301 adds 5 to special.suck once FightOfLife is at or below half of attr.life;
                // 500 of 1000 qualifies.
                pet.atkData.special.suck += 5;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "吸血率暂时提升了", " +10% \n");
            }
        }else if (pet.gifSkill.id == 321){
            //攻击生命值少于一半对手的时候额外增加的伤害
            if (!targetObj.lifeIsOverHalf()){
                // 321 checks the target's life through lifeIsOverHalf, not the pet's.
                int num = 25;
                pet.atkData.special.enhance += num;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +"+num+"% \n");
            }
        }else if (pet.gifSkill.id == 323){
            //没有装备技能额外增加伤害
            if (useSkill == null){
                int num = 12;
                pet.atkData.special.enhance += num;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +"+num+"% \n");
            }
        }else if (pet.gifSkill.id == 324){
            //有装备技能额外增加伤害
            if (useSkill != null){
                int num = 15;
                // 324 adds to skill_mul, while the other gifSkills in this method add to enhance.
                pet.atkData.skill_mul += num;
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "技能伤害暂时得到提升", " +"+num+"% \n");
            }
        }else if (pet.gifSkill.id == 335){
            // Whenever fight.ci is a multiple of 3, 335 permanently raises wu, fa, wuDef and faDef
            // of each living member of the pet's queue by 5%. The gains compound over the fight.
            if (fight.ci % 3 == 0){
                for (Pet obj : fight.getQueueFromPet(pet).aliveObjList){
                    int num = 5;
                    // aliveObjList is filtered again by FightOfLife > 0, so a listed member at 0
                    // life gets nothing.
                    if (obj.FightOfLife > 0) {
                        // Each stat grows by (int)(stat * 5 * 0.01), so wu 210 gains 10 and
                        // anything under 20 gains 0.
                        obj.attr.wu += (int)(obj.attr.wu * num * 0.01D);
                        obj.attr.fa += (int)(obj.attr.fa * num * 0.01D);
                        obj.attr.wuDef += (int)(obj.attr.wuDef * num * 0.01D);
                        obj.attr.faDef += (int)(obj.attr.faDef * num * 0.01D);
                        // The skill name is written once per buffed member, so each member gets
                        // its own line.
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", obj, "攻击力",
                                " +" + num + "% ");
                        TextUtils.addColorTextAfter(pet.atkData.fightMsg.attachList, "防御力", " +" + num + "% \n",
                                obj.objType.colorInt);
                    }
                }
            }
        }
    }
    private void skillAtkPre(Pet pet, Pet targetObj){
        // Shared by case 1148 only; the other cases declare their own locals.
        int num;
        // Passive skills come from petAtkStruct.noActSkillPlusList, whose PetSkillPlus entries
        // carry the now_use counters that 1153 and 1154 update. Every matching entry fires, so a
        // duplicated id applies twice.
        for (PetSkillPlus skillPlus : pet.petAtkStruct.noActSkillPlusList){
            PetSkill skill = skillPlus.petSkill;
            switch (skill.id){
                case 1102:
                    // 1102, 1103 and 1104 add flat enhance when their Utils.possible roll
                    // succeeds.
                    if (Utils.possible(0.4D)) {
                        int r1102 = 20;
                        pet.atkData.special.enhance += r1102;
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +" + r1102 + "% \n");
                    }
                    break;
                case 1103:
                    if (Utils.possible(0.3D)) {
                        int r1103 = 20;
                        pet.atkData.special.enhance += r1103;
                        // 1103 also lowers the target's own wu and fa by 2% for the rest of the
                        // fight, truncated, so values under 50 lose nothing.
                        targetObj.attr.wu -= (int)(targetObj.attr.wu * 0.02D);
                        targetObj.attr.fa -= (int)(targetObj.attr.fa * 0.02D);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +" + r1103 + "% \n");
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "同时", targetObj, "攻击力降低了", " 2% \n");
                    }
                    break;
                case 1104:
                    if (Utils.possible(0.5D)) {
                        int r1104 = 25;
                        pet.atkData.special.enhance += r1104;
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +" + r1104 + "% \n");
                    }
                    break;
                case 1153:
                    if (pet.atkData.getPetSkillPlus() != null){
                        // 1153 counts skill attacks in now_use. On reaching 3 it pays +25 and
                        // resets to 1, so starting from 0 the first bonus comes on the third
                        // counted attack and then on every second one.
                        skillPlus.now_use++;
                        if (skillPlus.now_use == 3){
                            skillPlus.now_use = 1;
                            int pre = 25;
                            pet.atkData.special.enhance += pre;
                            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                            TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +"+pre+"% \n");
                        }
                    }
                    break;
                case 1154:
                    if (pet.atkData.getPetSkillPlus() == null){
                        // 1154 is the same counter for plain attacks, those with no PetSkillPlus,
                        // and it pays +18.
                        skillPlus.now_use++;
                        if (skillPlus.now_use == 3){
                            skillPlus.now_use = 1;
                            int pre = 18;
                            pet.atkData.special.enhance += pre;
                            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                            TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时得到提升", " +"+pre+"% \n");
                        }
                    }
                    break;
                case 1148://越少血越能打
                    // Enhance grows with missing life: attr.life 1000 and FightOfLife 300 give 700
                    // * 40 / 1000 = 28, with integer division truncating.
                    num = (pet.attr.life - pet.FightOfLife) * 40 / pet.attr.life;
                    // A floor of 4, so a pet at or near full life still gets +4.
                    if (num < 4) num = 4;
                    pet.atkData.special.enhance += num;
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "伤害暂时提升了", " +"+num+"% \n");
                    break;
                case 1116:
                    //血越少吸血率高
                    if (!pet.lifeIsOverHalf()){
                        // 1116 adds 20 to special.suck while the pet is not over half life.
                        pet.atkData.special.suck += 20;
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "吸血率暂时提升了", " +20% \n");
                    }
                    break;
                case 1117:
                    //血越少暴击率高
                    if (!pet.lifeIsOverHalf()){
                        // When attacking, 1117 raises bao here. When defending, the same id raises
                        // miss in skillBeAtkPre, which reads pet.skillList rather than this list.
                        pet.atkData.highAttr.bao += 8;
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "暴击率暂时提升了", " +8% \n");
                    }
                    break;
                case 1049:
                    // 1049 pays +10 thr_per against targets at or above half life, using an
                    // explicit comparison. 1048 pays +15 against targets that lifeIsOverHalf
                    // reports as not over half.
                    if (targetObj.FightOfLife >= targetObj.attr.life * 0.5D){
                        int r1049 = 10;
                        pet.atkData.highAttr.faDef_thr_per += r1049;
                        pet.atkData.highAttr.wuDef_thr_per += r1049;
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "破甲暂时得到了提升", " +" + r1049 + "% \n");
                    }
                    break;
                case 1048:
                    //敌人血越少越能打
                    if (!targetObj.lifeIsOverHalf()){
                        int r1048 = 15;
                        pet.atkData.highAttr.faDef_thr_per += r1048;
                        pet.atkData.highAttr.wuDef_thr_per += r1048;
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "破甲暂时得到了提升", " +" + r1048 + "% \n");
                    }
                    break;
                case 1145:
                    // 1145 needs a skill attack and a Utils.possible(0.75D) success, then adds 16
                    // to skill_mul.
                    if (pet.atkData.getPetSkillPlus() != null){
                        if (Utils.possible(0.75D)){
                            int r1145 = 16;
                            pet.atkData.skill_mul += r1145;
                            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                            TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "技能伤害暂时得到提升", " +" + r1145 + "% \n");
                        }
                    }
                    break;
                case 1146:
                    if (pet.atkData.getPetSkillPlus() != null){
                        float r1146 = 1.5F;
                        // On skill attacks, 1146 and 1147 add 1.5% of the pet's own wu and fa to
                        // atkData.attr. wu 1000 gives +15, while anything under 67 gives +0 after
                        // truncation.
                        pet.atkData.attr.wu += (int)(pet.attr.wu * r1146 * 0.01D);
                        pet.atkData.attr.fa += (int)(pet.attr.fa * r1146 * 0.01D);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "攻击力暂时提升了", " +" + r1146 + "%");
                        if (Utils.possible(0.5D)) {
                            // 1146's optional holy layers go to the pet itself. The line has no
                            // newline inside because the single append after the block ends it
                            // whether or not the roll succeeded.
                            StateText stateText = pet.getMoreLayer(FlagType.holy);
                            int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                            pet.state.addStateItem(FlagType.holy, ci, null);
                            TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "同时赋予自身", null, " " + ci + stateText.text + " 层神圣(" + pet.state.getStateVal(FlagType.holy, null) + ")");
                        }
                        pet.atkData.fightMsg.attachList.append("\n");
                    }
                    break;
                case 1147:
                    if (pet.atkData.getPetSkillPlus() != null){
                        float r1147 = 1.5F;
                        pet.atkData.attr.wu += (int)(pet.attr.wu * r1147 * 0.01D);
                        pet.atkData.attr.fa += (int)(pet.attr.fa * r1147 * 0.01D);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "攻击力暂时提升了", " +" + r1147 + "%");
                        if (Utils.possible(0.5D)) {
                            // 1147 takes its extra layers from the pet's dark count but places the
                            // dark state on targetObj.
                            StateText stateText = pet.getMoreLayer(FlagType.dark);
                            int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                            targetObj.state.addStateItem(FlagType.dark, ci, null);
                            TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "同时赋予", targetObj, " " + ci + stateText.text + " 层黑暗(" + targetObj.state.getStateVal(FlagType.dark, null) + ")");
                        }
                        pet.atkData.fightMsg.attachList.append("\n");
                    }
                    break;
            }
        }
    }

    //攻击后
    @Override
    public void atkAfter(Pet pet, Pet target){
        //固有技能
        gifSkillAtkAfter(pet, target);
        //技能
        skillAtkAfter(pet, target);
    }
    private void gifSkillAtkAfter(Pet pet, Pet targetObj){
        // Most branches need a target and are skipped when targetObj is null. 303 and 326 only
        // touch the pet and run without one.
        if (targetObj != null && pet.gifSkill.id == 201){
            //伤害再加 6%当前生命值百分比伤害
            int val = (int)(targetObj.FightOfLife * 0.06D);
            // 201 and 204 both deal 6% of the target's current life (2000 gives 120) after
            // AtkData.cal_base_val. 201 passes false and uses the Magical colour; 204 passes true
            // and uses the Physical colour.
            int atk = AtkData.cal_base_val(pet, targetObj, val, false);
            targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name,pet.objType);
            TextUtils.addValueText2(pet.atkData.fightMsg.attachList, "->附加 ", atk + "", " 点额外伤害\n", TextUtils.Magical);
        }else if (targetObj != null && pet.gifSkill.id == 202){
            if (Utils.possible(0.5D)){
                // 202: when Utils.possible(0.5D) succeeds, 20% of final_atk is dealt again, shown
                // in usePhysicalColor.
                int atk = (int)(pet.atkData.final_atk * 0.2D);
                targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addValueText2(pet.atkData.fightMsg.attachList, "->附加 ", atk + "", " 点额外伤害\n", pet.atkData.usePhysicalColor);
            }
        }else if (targetObj != null && pet.gifSkill.id == 203){
            // 203 applies only while the target is over half life.
            if (targetObj.lifeIsOverHalf()){
                //当敌人的生命值大于50%的时候追加随机不超过(物攻+法攻)*16%的真实伤害
                int atk = (int)(Math.random() * (pet.attr.wu + pet.attr.fa) * 0.16D);
                // The cap is (wu + fa) * 0.16 of the pet's own attr, and Math.random() picks a
                // share of it: wu 300 and fa 200 cap it at 80.
                targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addValueText2(pet.atkData.fightMsg.attachList, "->附加 ", atk + "", " 点真实伤害\n", TextUtils.Real);
            }
        }else if (targetObj != null && pet.gifSkill.id == 204){
            //伤害再加 6%当前生命值百分比伤害
            int val = (int)(targetObj.FightOfLife * 0.06D);
            int atk = AtkData.cal_base_val(pet, targetObj, val, true);
            targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name,pet.objType);
            TextUtils.addValueText2(pet.atkData.fightMsg.attachList, "->附加 ", atk + "", " 点额外伤害\n", TextUtils.Physical);
        }else if (targetObj != null && pet.gifSkill.id == 205){
            // 205 adds 15% of final_atk only on skill attacks, detected by a non-null
            // getPetSkillPlus.
            if (pet.atkData.getPetSkillPlus() != null){
                //技能伤害时，额外追加15%的真实伤害
                int atk = (int)(pet.atkData.final_atk * 0.15D);
                targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addValueText2(pet.atkData.fightMsg.attachList, "->附加 ", atk + "", " 点额外伤害\n", TextUtils.Real);
            }
        }else if (pet.gifSkill.id == 303){
            //隔一回合恢复
            if (fight.ci % 2 == 0){
                // On even fight.ci, 303 heals 11% of attr.life; 1000 gives a base of 110 before
                // getFinalHuiOrSuckInt.
                int baseBlood = (int)(pet.attr.life * 0.11D);
                int life = pet.atkData.getFinalHuiOrSuckInt(baseBlood);
                pet.setFightOfLife(pet.FightOfLife + life, null);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addValueText2(pet.atkData.fightMsg.attachList, "->恢复自身 ", life + "", " 点生命值\n",
                        TextUtils.ReBlood);
            }
        }else if (pet.gifSkill.id == 326){
            // 326 needs the pet not over half life and a Utils.possible(0.35D) success.
            if (!pet.lifeIsOverHalf()){
                if (Utils.possible(0.35D)){
                    StateText stateText = pet.getMoreLayer(FlagType.noUse);
                    // Exactly one base layer plus getMoreLayer's extra, unlike 325 at the start,
                    // which draws its base.
                    int ci = stateText.layer + 1;
                    pet.state.addStateItem(FlagType.noUse, ci, null);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name,pet.objType);
                    TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", pet, "赋予自身 " + ci + stateText.text + " 层无敌(" + pet.state.getStateVal(FlagType.noUse, null) + ")\n");
                }
            }
        }else if (targetObj != null && pet.gifSkill.id == 328){
            if (Utils.possible(0.33D)){
                StateText stateText = pet.getMoreLayer(FlagType.du);
                // 328 places du on the target with pet as the source argument, matching the
                // read-back in the message.
                int ci = Utils.getRandomInt(1, 3) + stateText.layer;
                targetObj.state.addStateItem(FlagType.du, ci, pet);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", targetObj, "被赋予 " + ci + stateText.text + " 层中毒(" + targetObj.state.getStateVal(FlagType.du, pet) + ")\n");
            }
        }else if (targetObj != null && pet.gifSkill.id == 329){
            if (Utils.possible(0.4D)){
                StateText stateText = pet.getMoreLayer(FlagType.attention);
                int ci = Utils.getRandomInt(1, 3) + stateText.layer;
                targetObj.state.addStateItem(FlagType.attention, ci, null);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", targetObj, "被赋予 " + ci + stateText.text + " 层分心(" + targetObj.state.getStateVal(FlagType.attention, null) + ")\n");
            }
        }else if (targetObj != null && pet.gifSkill.id == 330){
            if (Utils.possible(0.4D)){
                // 330 grows the pet's wu and fa by a share in [0.02, 0.04), permanently and
                // compounding.
                float num = (float) (0.02D + (Math.random() * 0.02D));
                pet.attr.wu += (int)(pet.attr.wu * num);
                pet.attr.fa += (int)(pet.attr.fa * num);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "攻击力提高了 ", Utils.num2minStr(num * 100) + "%\n");
            }
        }else if (targetObj != null && pet.gifSkill.id == 331){
            List<Pet> targetObjList = fight.getQueueFromPet(targetObj).aliveObjList;
            // Each living member of the target's queue takes the same 7% of final_atk rather than
            // a split of it; final_atk 300 gives 21 to each.
            int atk = (int)(pet.atkData.final_atk * 0.07D);
            for (FightObj other : targetObjList){
                if (other.FightOfLife > 0) {
                    other.setFightOfLife(other.FightOfLife - atk, pet);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addFightColorText(pet.atkData.fightMsg.attachList, "-> ", other,
                            "受到 ", atk + "", TextUtils.Real, " 点连锁伤害\n");
                }
            }
        }else if (targetObj != null && pet.gifSkill.id == 332){
            // 332 deals 4.5% of the target's missing life. With attr.life 2000 and FightOfLife
            // 1200, atk = (int)(800 * 0.045) = 36. The floor below means a target at full life
            // still loses 1.
            int atk = (int)((targetObj.attr.life - targetObj.FightOfLife) * 0.045D);
            if (atk <= 0) atk = 1;
            targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
            TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
            TextUtils.addFightColorText(pet.atkData.fightMsg.attachList, "-> ", targetObj,
                    "受到 ", atk + "", TextUtils.Real, " 点真实伤害\n");
        }else if (targetObj != null && pet.gifSkill.id == 333){
            if (Utils.possible(0.33D)){
                StateText stateText = pet.getMoreLayer(FlagType.liu);
                int ci = Utils.getRandomInt(1, 3) + stateText.layer;
                targetObj.state.addStateItem(FlagType.liu, ci, pet);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", targetObj, "被赋予 " + ci + stateText.text + " 层流血(" + targetObj.state.getStateVal(FlagType.liu, pet) + ")\n");
            }
        }else if (targetObj != null && pet.gifSkill.id == 336){
            float r1 = 0.1F;
            // r1 drops to 0 when the pet is not over half life, so the roll is roughly
            // Utils.possible(0.5) while healthy and 0.4 otherwise.
            if (!pet.lifeIsOverHalf()) r1 = 0;
            if (Utils.possible(0.4D + r1)){
                StateText stateText = pet.getMoreLayer(FlagType.dark);
                int ci = Utils.getRandomInt(1, 3) + stateText.layer;
                targetObj.state.addStateItem(FlagType.dark, ci, null);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", targetObj, "被赋予 " + ci + stateText.text + " 层黑暗(" + targetObj.state.getStateVal(FlagType.dark, null) + ")\n");
            }
        }else if (targetObj != null && pet.gifSkill.id == 337){
            float r1 = 0.1F;
            if (!pet.lifeIsOverHalf()) r1 = 0;
            if (Utils.possible(0.4D + r1)){
                StateText stateText = pet.getMoreLayer(FlagType.holy);
                int ci = Utils.getRandomInt(1, 3) + stateText.layer;
                // 337 places holy on the pet itself, with the same chance rule as 336.
                pet.state.addStateItem(FlagType.holy, ci, null);
                TextUtils.addSkillText(pet.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", pet, "被赋予 " + ci + stateText.text + " 层神圣(" + pet.state.getStateVal(FlagType.holy, null) + ")\n");
            }
        }
    }
    private void skillAtkAfter(Pet pet, Pet targetObj){
        // Uses the same noActSkillPlusList as skillAtkPre. 1131 and 1132 heal even when targetObj
        // is null; the other ids here need a target.
        for (PetSkillPlus skillPlus : pet.petAtkStruct.noActSkillPlusList){
            PetSkill skill = skillPlus.petSkill;
            switch (skill.id){
                case 1121:
                    if (targetObj != null && Utils.possible(0.1D)){
                        // 1121 is rare and large, 80% of final_atk on a Utils.possible(0.1D)
                        // success. 1122 is more frequent and smaller, 25% at 0.35D.
                        int atk = (int) (pet.atkData.final_atk * 0.8D);
                        targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(pet.atkData.fightMsg.attachList, "-> ", targetObj,
                                "受到 ", atk + "", pet.atkData.usePhysicalColor, " 点额外伤害\n");
                    }
                    break;
                case 1122:
                    if (targetObj != null && Utils.possible(0.35D)){
                        int atk = (int) (pet.atkData.final_atk * 0.25D);
                        targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(pet.atkData.fightMsg.attachList, "-> ", targetObj,
                                "受到 ", atk + "", pet.atkData.usePhysicalColor, " 点额外伤害\n");
                    }
                    break;
                case 1131:
                    float r1131 = 0.05F;
                    // Heals 5% of attr.life (6.5% for 1132) after every attack, before
                    // getFinalHuiOrSuckInt; 1000 gives a base of 50.
                    int baseBlood1131 = (int) (pet.attr.life * r1131);
                    int life1131 = pet.atkData.getFinalHuiOrSuckInt(baseBlood1131);
                    pet.setFightOfLife(pet.FightOfLife + life1131, null);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addValueText2(pet.atkData.fightMsg.attachList, "->恢复自身 ",
                            life1131 + "", " 点生命值\n", TextUtils.ReBlood);
                    break;
                case 1132:
                    float r1132 = 0.065F;
                    int baseBlood1132 = (int) (pet.attr.life * r1132);
                    int life1132 = pet.atkData.getFinalHuiOrSuckInt(baseBlood1132);
                    pet.setFightOfLife(pet.FightOfLife + life1132, null);
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addValueText2(pet.atkData.fightMsg.attachList, "->恢复自身 ",
                            life1132 + "", " 点生命值\n", TextUtils.ReBlood);
                    break;
                case 1155:
                    // 1155 executes: a target at or below 8% of attr.life is set to 0. 80 of 1000
                    // qualifies; 81 does not.
                    if (targetObj != null && targetObj.FightOfLife <= targetObj.attr.life * 0.08D){
                        targetObj.setFightOfLife(0, pet);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "->", targetObj, "被斩杀了\n");
                    }
                    break;
                case 1158:
                    if (targetObj != null && !pet.lifeIsOverHalf()){
                        // Only the pet's life is changed here. It gains getFinalHuiOrSuckInt of 6%
                        // of the target's current life, and the message shows both the base and
                        // the adjusted amount.
                        int baseBlood = (int) (targetObj.FightOfLife * 0.06D);
                        int blood = pet.atkData.getFinalHuiOrSuckInt(baseBlood);
                        pet.setFightOfLife(pet.FightOfLife + blood, null);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(pet.atkData.fightMsg.attachList, "->", targetObj, "被偷取了 ",
                                baseBlood + " ", TextUtils.Red, "点生命值,同时");
                        TextUtils.addFightColorText(pet.atkData.fightMsg.attachList, "", pet, "恢复了 ", blood + " ",
                                TextUtils.ReBlood, " 点生命值\n");
                    }
                    break;
                case 1091:
                    if (targetObj != null){
                        // 1091 grows wu and fa by a share in [0.01, 0.02) after each attack with a
                        // target, and the growth compounds over the fight.
                        float r = (float) (0.01D + (Math.random() * 0.01D));
                        pet.attr.wu += (int)(pet.attr.wu * r);
                        pet.attr.fa += (int)(pet.attr.fa * r);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "攻击力提升了 ",
                                Utils.num2minStr(r * 100) + "%\n");
                    }
                    break;
                case 1092:
                    if (targetObj != null){
                        pet.attr.wu += (int)(pet.attr.wu * 0.01D);
                        pet.attr.fa += (int)(pet.attr.fa * 0.01D);
                        // 1092 raises pet.highAttr.bao, the pet's own value rather than atkData's,
                        // by 1 per attack.
                        pet.highAttr.bao++;
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "攻击力提升了 ", "1% ");
                        pet.atkData.fightMsg.attachList.append("暴击率提升了 ");
                        TextUtils.addColorText(pet.atkData.fightMsg.attachList, " 1%\n", pet.objType.colorInt);
                    }
                    break;
                case 1093:
                    if (targetObj != null){
                        pet.attr.wu += (int)(pet.attr.wu * 0.01D);
                        pet.attr.fa += (int)(pet.attr.fa * 0.01D);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "攻击力提升了 ", "+1% ");
                        // Both branches end the line: the state message carries its own newline,
                        // and the else branch appends one.
                        if (Utils.possible(0.3D)){
                            StateText stateText = pet.getMoreLayer(FlagType.holy);
                            int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                            pet.state.addStateItem(FlagType.holy, ci, null);
                            TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "同时被赋予", null,
                                    " " + ci + stateText.text + " 层神圣(" + pet.state.getStateVal(FlagType.holy, null) + ")\n");
                        }else {
                            pet.atkData.fightMsg.attachList.append("\n");
                        }
                    }
                    break;
                case 1094:
                    if (targetObj != null){
                        pet.attr.wu += (int)(pet.attr.wu * 0.01D);
                        pet.attr.fa += (int)(pet.attr.fa * 0.01D);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "攻击力提升了 ", "+1% ");
                        if (Utils.possible(0.3D)){
                            StateText stateText = pet.getMoreLayer(FlagType.dark);
                            int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                            targetObj.state.addStateItem(FlagType.dark, ci, null);
                            TextUtils.addNameColorText(pet.atkData.fightMsg.attachList, "同时赋予", targetObj,
                                    " " + ci + stateText.text + " 层黑暗(" + targetObj.state.getStateVal(FlagType.dark, null) + ")\n");
                        }else {
                            pet.atkData.fightMsg.attachList.append("\n");
                        }
                    }
                    break;
            }
        }
    }

    //被攻击前
    @Override
    public void beAtkPre(Pet pet, Pet target) {
        // Here pet is the one being hit and target is the attacker. Every notice goes to the
        // attacker's attachList, while the modifiers go to the defending pet's atkData.
        gifSkillBeAtkPre(pet, target);
        skillBeAtkPre(pet, target);
    }
    /**
     * Empty: no gifSkill reacts before being hit.
     */
    private void gifSkillBeAtkPre(Pet pet, FightObj targetObj){}
    private void skillBeAtkPre(Pet pet, FightObj targetObj){
        // Reads pet.skillList, a list of PetSkill, rather than petAtkStruct.noActSkillPlusList.
        for (PetSkill skill : pet.skillList){
            switch (skill.id){
                case 1114:
                    if (!pet.lifeIsOverHalf()){
                        int num = 20;
                        // 1114 and 1115 add 20 and 25 to def_effect while the pet is not over half
                        // life.
                        pet.atkData.special.def_effect += num;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet, "受到伤害降低了 ", num + "%\n");
                    }
                    break;
                case 1115:
                    if (!pet.lifeIsOverHalf()){
                        int num = 25;
                        pet.atkData.special.def_effect += num;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet, "受到伤害降低了 ", num + "%\n");
                    }
                    break;
                case 1117://血越少闪避率高
                    if (!pet.lifeIsOverHalf()){
                        // When defending, 1117 adds 8 to miss instead of bao.
                        pet.atkData.highAttr.miss += 8;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet, "闪避率暂时提升了", " +8% \n");
                    }
                    break;
                case 1084:
                    if (!pet.lifeIsOverHalf()){
                        int num = 15;
                        // 1084 adds 15 to miss under the same life condition.
                        pet.atkData.highAttr.miss += num;
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet, "闪避率暂时得到了提升 ", num + "%\n");
                    }
                    break;
            }
        }
    }

    //被攻击后
    @Override
    public void beAtkAfter(Pet pet, Pet target) {
        // Same roles as beAtkPre: pet is the defender and target the attacker.
        gifSkillBeAtkAfter(pet, target);
        skillBeAtkAfter(pet, target);
    }
    private void gifSkillBeAtkAfter(Pet pet, FightObj targetObj){
        if (pet.gifSkill.id == 327){
            if (pet.FightOfLife > 0){
                // 327 needs the pet still alive and a hit of at least 10% of its attr.life, then
                // heals 30% of that hit. With attr.life 1000, a final_atk of 150 qualifies and
                // gives a base of 45.
                if (targetObj.atkData.final_atk >= pet.attr.life * 0.1D){
                    int baseBlood = (int)(targetObj.atkData.final_atk * 0.3D);
                    int blood = pet.atkData.getFinalHuiOrSuckInt(baseBlood);
                    pet.setFightOfLife(pet.FightOfLife + blood, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "恢复了 ", blood + " ", TextUtils.ReBlood, " 点生命值\n");
                }
            }
        }
    }
    private void skillBeAtkAfter(Pet pet, FightObj targetObj){
        for (PetSkill skill : pet.skillList){
            switch (skill.id){
                case 1021:
                    if (Utils.possible(0.25D)){
                        // On Utils.possible rolls of 0.25D and 0.35D, 1021 and 1022 permanently
                        // grow the defender's wu and fa by 2%.
                        pet.attr.wu += (int)(pet.attr.wu * 0.02D);
                        pet.attr.fa += (int)(pet.attr.fa * 0.02D);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet,
                                "攻击力得到了提升", " +2% \n");
                    }
                    break;
                case 1022:
                    if (Utils.possible(0.35D)){
                        pet.attr.wu += (int)(pet.attr.wu * 0.02D);
                        pet.attr.fa += (int)(pet.attr.fa * 0.02D);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet,
                                "攻击力得到了提升", " +2% \n");
                    }
                    break;
                case 1142:
                    if (Utils.possible(0.4D)){
                        float r = 0.3F;
                        // 1142 and 1143 return 30% and 40% of the attacker's final_atk to the
                        // attacker, shown in the attacker's usePhysicalColor.
                        int atk = (int)(targetObj.atkData.final_atk * r);
                        targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->",targetObj,
                                "受到 ", atk + " ", targetObj.atkData.usePhysicalColor, " 点反伤伤害\n");
                    }
                    break;
                case 1143:
                    if (Utils.possible(0.4D)){
                        float r = 0.4F;
                        int atk = (int)(targetObj.atkData.final_atk * r);
                        targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->",targetObj,
                                "受到 ", atk + " ", targetObj.atkData.usePhysicalColor, " 点反伤伤害\n");
                    }
                    break;
                case 1144:
                    if (Utils.possible(0.4D)){
                        float r = 0.3F;
                        int atk = (int)(targetObj.atkData.final_atk * r);
                        // 1144 scales the 30% by 1 plus half the attacker's life fraction.
                        // final_atk 200 gives 60, then 90 against a full-life attacker (×1.5) or
                        // 75 against one at half life (×1.25).
                        atk = (int)(atk * (targetObj.FightOfLife * 0.5D / targetObj.attr.life + 1));
                        targetObj.setFightOfLife(targetObj.FightOfLife - atk, pet);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->",targetObj,
                                "受到 ", atk + " ", targetObj.atkData.usePhysicalColor, " 点反伤伤害\n");
                    }
                    break;
                case 1160:
                    if (Utils.possible(0.33D)){
                        // 1160 grants holy to the defender, while 1161 places dark on the
                        // attacker.
                        StateText stateText = pet.getMoreLayer(FlagType.holy);
                        int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                        pet.state.addStateItem(FlagType.holy, ci, null);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                                "被赋予 " + ci + stateText.text + " 层神圣(" + pet.state.getStateVal(FlagType.holy, null) + ")\n");
                    }
                    break;
                case 1161:
                    if (Utils.possible(0.33D)){
                        StateText stateText = pet.getMoreLayer(FlagType.dark);
                        int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                        targetObj.state.addStateItem(FlagType.dark, ci, null);
                        TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", targetObj,
                                "被赋予 " + ci + stateText.text + " 层黑暗(" + targetObj.state.getStateVal(FlagType.dark, null) + ")\n");
                    }
                    break;
            }
        }
    }

    //闪避
    @Override
    public void miss(Pet pet, Pet target) {
        // pet is the one that dodged and target the attacker; messages go to the attacker's
        // attachList.
        gifSkillMiss(pet, target);
        skillMiss(pet, target);
    }
    private void gifSkillMiss(Pet pet, Pet targetObj){}
    private void skillMiss(Pet pet, Pet targetObj){
        for (PetSkill skill : pet.skillList){
            switch (skill.id){
                case 1085:
                    // No roll or life check guards these dodge effects.
                    StateText stateText = pet.getMoreLayer(FlagType.dark);
                    int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", targetObj,
                            "被赋予 " + ci + stateText.text + " 层黑暗(" + targetObj.state.getStateVal(FlagType.dark, null) + ")\n");
                    break;
                case 1083:
                    StateText stateText2 = pet.getMoreLayer(FlagType.holy);
                    int ci2 = Utils.getRandomInt(1, 2) + stateText2.layer;
                    pet.state.addStateItem(FlagType.holy, ci2, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "被赋予 " + ci2 + stateText2.text + " 层神圣(" + pet.state.getStateVal(FlagType.holy, null) + ")\n");
                    break;
                case 1086:
                    // 1086 heals 5% of attr.life through getFinalHuiOrSuckInt.
                    int blood = pet.atkData.getFinalHuiOrSuckInt((int) (pet.attr.life * 0.05));
                    pet.setFightOfLife(pet.FightOfLife + blood, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "闪避时恢复了 ", blood + " ", TextUtils.ReBlood, " 点生命值\n");
                    break;
                case 1087:
                    int enhance = 2;
                    // 1087 raises pet.special.enhance, the pet's own lasting value, by 2 on every
                    // dodge, so it accumulates.
                    pet.special.enhance += enhance;
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet, "闪避时伤害提升了 ", " +" + enhance + "%\n");
                    break;
            }
        }
    }

    //攻击吸血
    @Override
    public void atkSuck(Pet pet, Pet target, int suck) {
        // suck is the drained amount supplied by the caller. Both helpers are public, unlike the
        // other hooks' helpers.
        gifSkillAtkSuck(pet, target, suck);
        skillAtkSuck(pet, target, suck);
    }
    public void gifSkillAtkSuck(Pet self, Pet target, int suck){}
    public void skillAtkSuck(Pet pet, Pet targetObj, int suck){
        for (PetSkill skill : pet.skillList){
            switch (skill.id){
                case 1001:
                    // 1001 turns a quarter of the drained amount into both wu and fa: suck 80 adds
                    // 20 to each, and suck below 4 adds 0.
                    int atk = (int) (suck * 0.25);
                    pet.attr.wu += atk;
                    pet.attr.fa += atk;
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet,
                            "吸收的血量转化为攻击力 ", "+" + atk + "\n");
                    break;
            }
        }
    }

    //暴击
    @Override
    public void bao(Pet pet, Pet target) {
        gifSkillBao(pet, target);
        skillBao(pet, target);
    }
    private void gifSkillBao(Pet pet, Pet targetObj){}
    private void skillBao(Pet pet, Pet targetObj){
        for (PetSkill skill : pet.skillList){
            switch (skill.id){
                case 1054:
                    int num = 2;
                    // 1054 raises the lasting pet.highAttr.bao by 2 each time.
                    pet.highAttr.bao += num;
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "暴击率得到了提升 ", " +" + num + "%\n");
                    break;
                case 1055:
                    float r = (float) (0.01D + (Math.random() * 0.01D));
                    Attr attr = pet.attr;
                    // Math.ceil rounds the gain up, so any positive stat gains at least 1: wu 150
                    // at r 0.015 gains ceil(2.25) = 3.
                    attr.wu = (int)(attr.wu + Math.ceil(pet.attr.wu * r));
                    attr.fa = (int)(attr.fa + Math.ceil(pet.attr.fa * r));
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "攻击力得到了提升 ", " +" + Utils.num2minStr((float)(r * 100D)) + "%\n");
                    break;
                case 1056:
                    // 1056 adds 3 to the lasting baoshang.
                    pet.highAttr.baoshang += 3;
                    TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(pet.atkData.fightMsg.attachList, "->", pet, "暴击伤害得到了提升 ", " +4%\n");
                    break;
            }
        }
    }

    //格挡
    @Override
    public void half(Pet pet, Pet target) {
        // pet is the one that blocked and target the attacker; messages go to the attacker's
        // attachList.
        gifSkillHalf(pet, target);
        skillHalf(pet, target);
    }
    private void gifSkillHalf(Pet pet, Pet targetObj){}
    private void skillHalf(Pet pet, Pet targetObj){
        for (PetSkill skill : pet.skillList){
            switch (skill.id){
                case 1067:
                    // 1067 heals 5% of attr.life; 1000 gives a base of 50.
                    int baseBlood = (int) (pet.attr.life * 0.05);
                    int blood = pet.atkData.getFinalHuiOrSuckInt(baseBlood);
                    pet.setFightOfLife(pet.FightOfLife + blood, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "格挡时恢复了 ", blood + " ", TextUtils.ReBlood, " 点生命值\n");
                    break;
                case 1063:
                    // 1063 raises faDef and wuDef by 7% for the rest of the fight, compounding on
                    // each block.
                    pet.attr.faDef += (int)(pet.attr.faDef * 0.07D);
                    pet.attr.wuDef += (int)(pet.attr.wuDef * 0.07D);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet, "防御力得到了提升 ", " +7%\n");
                    break;
                case 1064:
                    int num = 2;
                    // 1064 adds 2 to half_def each time.
                    pet.highAttr.half_def += num;
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorYellowText(targetObj.atkData.fightMsg.attachList, "->", pet, "格挡率得到了提升 ", " +" + num + "%\n");
                    break;
                case 1065:
                    StateText stateText2 = pet.getMoreLayer(FlagType.holy);
                    int ci2 = Utils.getRandomInt(1, 2) + stateText2.layer;
                    pet.state.addStateItem(FlagType.holy, ci2, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "被赋予 " + ci2 + stateText2.text + " 层神圣(" + pet.state.getStateVal(FlagType.holy, null) + ")\n");
                    break;
                case 1066:
                    StateText stateText = pet.getMoreLayer(FlagType.dark);
                    int ci = Utils.getRandomInt(1, 2) + stateText.layer;
                    // 1066 places dark on the attacker, while 1065 grants holy to the blocker.
                    targetObj.state.addStateItem(FlagType.dark, ci, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, skill.name, pet.objType);
                    TextUtils.addNameColorText(targetObj.atkData.fightMsg.attachList, "->", targetObj,
                            "被赋予 " + ci + stateText.text + " 层黑暗(" + targetObj.state.getStateVal(FlagType.dark, null) + ")\n");
                    break;
            }
        }
    }

    //死亡
    @Override
    public void dead(Pet pet, Pet target) {
        // gifSkillDead runs first; skillDead does nothing.
        gifSkillDead(pet, target);
        skillDead(pet, target);
    }
    private void gifSkillDead(Pet pet, Pet targetObj){
        // immunity_num is checked before any gifSkill. While it is positive, a pet at 0 life or
        // below is set back to 1 and one charge is spent, so 302 below no longer sees a dead pet.
        if (pet.FightOfLife <= 0){
            if (pet.flagData.immunity_num > 0){
                pet.setFightOfLife(1, null);
                // The skill text shows the charge count before it is decremented.
                TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, "免疫" + pet.flagData.immunity_num, pet.objType);
                TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                        "免疫致死伤害保留 ", "1 ", TextUtils.ReBlood, " 的生命值\n");
                pet.flagData.immunity_num--;
            }
        }

        if (pet.gifSkill.id == 302){
            if (pet.FightOfLife <= 0){
                // 302 revives once: it needs gifSkillPlus.now_use above 0 and sets it to 0
                // afterwards.
                if (pet.petAtkStruct.gifSkillPlus.now_use > 0){
                    int baseBlood = (int) (pet.attr.life * 0.8D);
                    int blood = pet.atkData.getFinalHuiOrSuckInt(baseBlood);
                    // Revival life is 80% of attr.life through getFinalHuiOrSuckInt, floored at 1
                    // so that a zero or negative result still revives the pet.
                    if (blood <= 0) blood = 1;
                    pet.setFightOfLife(blood, null);
                    TextUtils.addSkillText(targetObj.atkData.fightMsg.attachList, pet.gifSkill.name, pet.objType);
                    TextUtils.addFightColorText(targetObj.atkData.fightMsg.attachList, "->", pet,
                            "复活了,同时恢复了 ", blood + " ", TextUtils.ReBlood, " 点生命值\n");
                    //复活后
                    pet.petAtkStruct.gifSkillPlus.now_use = 0;
                }
            }
        }
    }
    /**
     * Empty: no passive reacts to the pet's own death.
     */
    private void skillDead(Pet pet, Pet targetObj){

    }

    //杀死对方
    @Override
    public void targetDead(Pet pet, Pet target) {
        // pet is the one whose target died.
        gifSkillTargetDead(pet, target);
        skillTargetDead(pet, target);
    }
    private void gifSkillTargetDead(Pet pet, Pet targetObj){}
    private void skillTargetDead(Pet pet, Pet targetObj){
        for (PetSkill skill : pet.skillList){
            // 1157 is looked up in pet.skillList, and each copy in the list triggers its own round
            // of heals.
            if (skill.id == 1157){
                // Rechecks the target's life, so nothing happens if it is above 0 by the time this
                // runs.
                if (targetObj.FightOfLife <= 0){
                    List<Pet> petList = fight.getQueueFromPet(pet).aliveObjList;
                    for (Pet otherPet : petList){
                        // Each member of pet's alive list heals 15% of its own attr.life through
                        // its own getFinalHuiOrSuckInt; attr.life 800 gives a base of 120.
                        int blood = otherPet.atkData.getFinalHuiOrSuckInt((int) (otherPet.attr.life * 0.15D));
                        otherPet.setFightOfLife(otherPet.FightOfLife + blood, null);
                        TextUtils.addSkillText(pet.atkData.fightMsg.attachList, skill.name, pet.objType);
                        TextUtils.addFightColorText(pet.atkData.fightMsg.attachList, "->", otherPet, "恢复了 ",
                                blood + " ", TextUtils.ReBlood, " 点生命值\n");
                    }
                }
            }
        }
    }
}
