/*
 * Loads pet skill definitions from JSON and files each one into a static category list chosen only
 * by its numeric id range. It then offers lookup by id, a weighted random pick of learnable
 * skills, and the stat changes a skill makes to a Pet. The ranges are below 1000 innate, below
 * 2000 passive, below 3000 physical, below 4000 magic, and 4000 upward buff; the constructor,
 * getSkillById and apply branch on these same bounds. The lists are shared static state, so every
 * skill must be constructed before initSkill runs, and initSkill must run before
 * getRandomLeanSkill uses the pool and weight total it builds.
 */
package com.elrora.mypet2dark.game.obj.pet;

import com.elrora.mypet2dark.game.obj.BaseSkill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PetSkill extends BaseSkill {

    public static List<PetSkill> gifSkillList = new ArrayList<>();//天生技能
    public static List<PetSkill> noActSkillList = new ArrayList<>();//被动技能
    public static List<PetSkill> buffSkillList = new ArrayList<>();//buff技能
    public static List<PetSkill> physicalSkillList = new ArrayList<>();//物理
    public static List<PetSkill> magicalSkillList = new ArrayList<>();//法术
    /**
     * Filled only by initSkill, never by the constructor; it holds low passive, physical, magic
     * and buff skills, and never innate ones.
     */
    public static List<PetSkill> allLeanSkillList = new ArrayList<>();//可普通学习
    /**
     * Receives the passive skills with id 1300 or above from initSkill; the 3 is only an initial
     * capacity, not a limit.
     */
    public static List<PetSkill> flushSkillList = new ArrayList<>(3);//特殊技能
    /**
     * Weight total read by getRandomLeanSkill; it stays 0 until initSkill runs.
     */
    private static int sum_skillPos = 0; //可学习技能的 lean_pos 总和


    /**
     * Reads the fields, registers this instance in one category list, then sets the type and
     * special flags from the id. A missing or mistyped JSON field is only printed, so such a skill
     * is not registered but still gets its type below.
     */
    public PetSkill(JSONObject _skill) {
        try {
            id = _skill.getInt("id");//id
            name = _skill.getString("name");//name
            des = _skill.getString("des");//des
            lean_pos = _skill.getInt("lean_pos");//lean_pos
            // Cooldown, position and energy cost are read only for ids above 2000, so id 2000
            // itself and all innate and passive skills keep whatever values BaseSkill gives these
            // fields.
            if (id > 2000){//主动就有这些
                cd = _skill.getInt("cd");//cd
                pos = _skill.getInt("pos");//pos
                energyUse = _skill.getInt("energyUse");//energyUse
            }
            if (id < 1000){//天赋
                gifSkillList.add(this);
            }else if (id < 2000){//被动
                noActSkillList.add(this);
            }else if (id < 3000){//物理
                physicalSkillList.add(this);
            }else if (id < 4000){//魔法
                magicalSkillList.add(this);
            }else {
                // Every id of 4000 and above lands here, including ids of 5000 and more.
                buffSkillList.add(this);//buff
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ids of 5000 or more match no branch here and keep the type already held, even though the
        // lists above file them as buff skills.
        if (id < 1000){//天赋
            type = SkillType.NoActive;
        } else if (id < 2000){//被动
            type = SkillType.NoActive;
        }else if (id < 3000){//物理
            type = SkillType.Physical;
        } else  if (id < 4000){//魔法
            type = SkillType.Magic;
        } else  if (id < 5000){//buff
            type = SkillType.Other;
        }

        // Runs last so that its PhysicalMore override replaces the Physical type just assigned.
        initSpecial();
    }

    /**
     * Weighted pick where each learnable skill's chance is its lean_pos divided by the total.
     * Example: weights 5, 3 and 2 give a total of 10; a draw of 0.62 makes t 6, the running sum
     * goes to 5 and then 8, and 6 < 8 picks the second skill.
     */
    public static PetSkill getRandomLeanSkill(){

        double q = Math.random();
        // Math.random is below 1, so t stays below the total that the running sum finally reaches.
        int t = (int)(q * sum_skillPos);

        int temp = 0;
        for (PetSkill _skill : allLeanSkillList){

            temp += _skill.lean_pos;
            if (t < temp){
                return _skill;
            }
        }
        // Reached when the pool is empty or the weights add to 0, for example before initSkill has
        // run.
        return null;
    }

    /**
     * Rebuilds the learnable pool and the special list from the category lists. Clearing both
     * first means repeated calls do not duplicate entries.
     */
    public static void initSkill(){
        allLeanSkillList.clear();
        flushSkillList.clear();
        for (PetSkill _skill : noActSkillList){
            // Passive ids from 1300 up, such as those handled as 1301 to 1303 in applyNormal, go
            // to the special list instead of the learnable pool.
            if (_skill.id < 1300){//不是刷新
                allLeanSkillList.add(_skill);
            }else {//刷新技能
                flushSkillList.add(_skill);
            }
        }
        allLeanSkillList.addAll(physicalSkillList);
        allLeanSkillList.addAll(magicalSkillList);
        allLeanSkillList.addAll(buffSkillList);

        // Reset before summing so the total matches only the rebuilt pool.
        sum_skillPos = 0;
        for (PetSkill _skill : allLeanSkillList){
            sum_skillPos += _skill.lean_pos;
        }
    }


    /**
     * Scans only the one category list that the id range selects, so it finds skills the
     * constructor registered under the same bounds. With duplicate ids, the one constructed first
     * wins.
     */
    public static PetSkill getSkillById(int id){
        List<PetSkill> skillList;

        if (id < 1000){//天赋
            skillList = gifSkillList;
        }else if (id < 2000){//被动
            skillList = noActSkillList;
        }else if (id < 3000){//物理
            skillList = physicalSkillList;
        } else  if (id < 4000){//魔法
            skillList = magicalSkillList;
        } else {//buff
            skillList = buffSkillList;
        }

        for (PetSkill _petSkill : skillList) {
            if (id == _petSkill.id) {
                return _petSkill;
            }
        }
        // An unknown id prints a message and returns null, so callers must check the result.
        System.out.println(id + "is null");
        return null;
    }


    /**
     * Ids 2007, 2107 and 2207 become PhysicalMore instead of Physical, and 3005, 3105 and 3205 get
     * must set; other ids are untouched.
     */
    private void initSpecial(){
        switch (id){
            case 2007://双打
            case 2107:
            case 2207:
                type = SkillType.PhysicalMore;
                break;
            case 3005:
            case 3105:
            case 3205:
                must = true;
                break;
        }

    }



    //自然技能
    public boolean isElement_huo(){
        // Matches three magic ids 100 apart and three physical ids 100 apart; the fen, shui and
        // dian checks below follow the same pattern with other ids.
        return id == 3012 || id == 3112 || id == 3212 || id == 2011 || id == 2111 || id == 2211;
    }

    //自然技能
    public boolean isElement_fen(){
        return id == 3014 || id == 3114 || id == 3214 || id == 2013 || id == 2113 || id == 2213;
    }

    //自然技能
    public boolean isElement_shui(){
        return id == 3015 || id == 3115 || id == 3215 || id == 2014 || id == 2114 || id == 2214;
    }

    //自然技能
    public boolean isElement_dian(){
        return id == 3016 || id == 3116 || id == 3216 || id == 2015 || id == 2115 || id == 2215;
    }


    /**
     * Ids below 1000 go to applyGif and all others to applyNormal. Changes are added to the pet's
     * current values and nothing here undoes or clamps them, so applying a skill twice stacks its
     * effect and a penalty can push a value below zero.
     */
    public void apply(Pet pet) {
        if (id < 1000) {
            applyGif(pet);
        }else {
            applyNormal(pet);
        }



    }

    //天赋
    private void applyGif(Pet pet) {
        // Ids without a case change nothing; several cases pair a bonus with a smaller penalty on
        // another stat.
        switch (id){
            case 1:
                pet.strBase.strLife += 10;//精铁
                pet.flagData.hurtPos += 30;//无双
                break;
            case 2:
                pet.strBase.strLife += 15;//精铁
                pet.strBase.strAtk -= 5;//失去御力
                pet.flagData.hurtPos += 30;//无双
                break;
            case 11:
                pet.strBase.strAtk += 10;//御力
                break;
            case 12:
                pet.strBase.strAtk += 15;//暴力
                pet.strBase.strDef -= 10;//失去铁皮
                break;
            case 13:
                pet.strBase.strAtk += 15;//暴力
                pet.strBase.strLife -= 5;//失去意志
                break;
            case 21:
                pet.strBase.strDef += 30;//铁皮
                pet.flagData.hurtPos += 30;//无双
                break;
            case 22:
                pet.strBase.strDef += 40;//铁皮
                pet.strBase.strAtk -= 5;//失去御力
                pet.flagData.hurtPos += 30;//无双
                break;
            case 31:
                pet.highAttr.bao += 15;//控制
                pet.strBase.strLife -= 5;//失去意志
                break;
            case 32:
                pet.highAttr.bao += 15;//狂暴
                pet.highAttr.hit -= 10;//失去集中
                break;
            case 41:
                pet.highAttr.half_def += 10;//炼气
                pet.flagData.hurtPos += 30;//无双
                break;
            case 42:
                pet.highAttr.half_def += 15;//聚气
                pet.highAttr.miss -= 5;//失去弧影
                pet.flagData.hurtPos += 30;//无双
                break;
            case 51:
                pet.highAttr.miss += 10;//弧闪
                break;
            case 52:
                pet.highAttr.miss += 15;//弧影
                pet.highAttr.hit -= 7;//失去集中
                break;
            case 61:
                pet.highAttr.wuDef_thr_per += 30;//重装
                pet.highAttr.faDef_thr_per += 30;//重装
                break;
            case 62:
                pet.highAttr.wuDef_thr_per += 40;//重装
                pet.highAttr.faDef_thr_per += 40;//重装
                pet.highAttr.bao -= 5;//失去控制
                break;
            case 71:
                pet.special.first_enhance += 70;//困意
                break;
            case 72:
                pet.special.hui_effect += 20;//飞天舞地
                pet.flagData.immunity_num++;//免疫
                break;
            case 81:
                pet.special.def_effect += 10;//反甲
                pet.flagData.hurtPos += 30;//无双
                break;
            case 82:
                pet.special.def_effect += 15;// 尖刺
                pet.strBase.strAtk -= 5;//失去御力
                pet.flagData.hurtPos += 30;//无双
                break;
            case 91:
                pet.special.enhance += 10;//好运
                break;
            case 92:
                pet.special.enhance += 15;// 吉星
                pet.strBase.strDef -= 10;//失去铁皮
                break;
            case 101://攻防血全加
                pet.strBase.strAtk += 6;
                pet.strBase.strDef += 6;
                pet.strBase.strLife += 6;
                break;
            case 102://攻防血全加
                pet.strBase.strAtk += 8;
                pet.strBase.strDef += 8;
                pet.strBase.strLife += 8;
                break;
            case 103://攻防血全加
                pet.strBase.strAtk += 10;
                pet.strBase.strDef += 10;
                pet.strBase.strLife += 10;
                break;
            case 261://自然技能
                pet.elementFlagData.huo_enhance += 15;
                // The element value scales with the pet: for lv 10, power 5, agile 4, phys 3 and
                // intel 2 this adds 30 + 10 + 4 + 3 + 2 = 49. The 262 to 264 formulas instead
                // stress agile, phys and intel.
                pet.elementFlagData.element.huo += pet.lv * 3 + pet.four.power * 2 + pet.four.agile + pet.four.phys + pet.four.intel;
                break;
            case 262://自然技能
                pet.elementFlagData.fen_enhance += 15;
                pet.elementFlagData.element.fen += pet.lv * 3 + pet.four.power * 1 + pet.four.agile * 5 + pet.four.phys + pet.four.intel;
                break;
            case 263://自然技能
                pet.elementFlagData.shui_enhance += 15;
                pet.elementFlagData.element.shui += pet.lv * 3 + pet.four.power * 1 + pet.four.agile + pet.four.phys * 4 + pet.four.intel;
                break;
            case 264://自然技能
                pet.elementFlagData.dian_enhance += 15;
                pet.elementFlagData.element.dian += pet.lv * 3 + pet.four.power * 1 + pet.four.agile + pet.four.phys + pet.four.intel * 2;
                break;
            case 301:
                pet.special.suck += 16;//长牙
                break;
            case 302:
                pet.strBase.strLife += 5;//铜皮
                break;
            case 323:
                pet.special.normal_enhance += 12;//迅猛
                break;
            case 324:
                pet.special.skill_enhance += 15;//专注
                break;
            case 327:
                pet.special.hui_effect += 10;// 羽化
                break;
            case 328:
                pet.elementFlagData.du_enhance += 25;//剧毒
                break;
            case 333:
                pet.elementFlagData.liu_enhance += 25;//流血
                break;
        }
    }


    private void applyNormal(Pet pet) {
        // Only the listed passive ids do anything here; active skill ids from 2000 up reach this
        // method but match no case.
        switch (id) {
            case 1111:
                pet.special.def_effect += 4; //尖刺
                pet.flagData.hurtPos += 40;//无双
                break;
            case 1112:
                pet.special.def_effect += 5; //反甲
                pet.flagData.hurtPos += 50;//无双
                break;
            case 1001:
                pet.strBase.strLife += 6;// 坚固+6%
                break;
            case 1002:
                pet.strBase.strLife += 8;// 坚固+8%
                break;
            case 1003:
                pet.strBase.strLife += 12;// 坚固+12%
                pet.strBase.strAtk -= 5;// 罗刹-5%
                break;
            case 1004:
                pet.strBase.strAtk += 3;// 暴力+3%
                pet.strBase.strLife += 6;// 坚固+6%
                break;
            case 1011:
                pet.strBase.strAtk += 6;// 暴力+6%
                break;
            case 1012:
                pet.strBase.strAtk += 8;// 暴力+8%
                break;
            case 1013:
                pet.strBase.strAtk += 12;// 暴力+12%
                pet.strBase.strDef -= 10;// 铁壁-10%
                break;
            case 1014:
                pet.strBase.strAtk += 6;// 暴力+6%
                pet.strBase.strDef += 10;// 铁壁+10%
                break;
            case 1021:
                pet.flagData.hurtPos += 25;// 无双+25
                break;
            case 1022:
                pet.flagData.hurtPos += 35;// 无双+35
                break;
            case 1031:
                pet.strBase.strDef += 15;// 铁壁+15%
                break;
            case 1032:
                pet.strBase.strDef += 20;// 铁壁+20%
                break;
            case 1033:
                pet.strBase.strAtk -= 10;// 罗刹-10%
                pet.strBase.strDef += 30;// 铁壁+30%
                break;
            case 1046:
            case 1048:
                pet.highAttr.faDef_thr_per += 15;// 重装+15%
                pet.highAttr.wuDef_thr_per += 15;// 重装+15%
                break;
            case 1047:
                pet.highAttr.faDef_thr_per += 20;// 重装+20%
                pet.highAttr.wuDef_thr_per += 20;// 重装+20%
                break;
            case 1141:
                pet.special.skill_enhance += 15;// 技能
                break;
            case 1101:
                pet.special.normal_enhance += 8;// 普攻
                break;
            case 1133:
                pet.special.suck += 9;// 吸血
                break;
            case 1134:
                pet.special.suck += 12;// 吸血
                break;
            case 1149:
                // Uses the same formulas as innate cases 261 to 264 but with lv weighted 2 instead
                // of 3 and no enhance bonus; the example stats above give 20 + 10 + 4 + 3 + 2 =
                // 39.
                pet.elementFlagData.element.huo += pet.lv * 2 + pet.four.power * 2 + pet.four.agile + pet.four.phys + pet.four.intel;
                break;
            case 1150:
                pet.elementFlagData.element.fen += pet.lv * 2 + pet.four.power + pet.four.agile * 5 + pet.four.phys + pet.four.intel;
                break;
            case 1151:
                pet.elementFlagData.element.shui += pet.lv * 2 + pet.four.power * 1 + pet.four.agile + pet.four.phys * 4 + pet.four.intel;
                break;
            case 1152:
                pet.elementFlagData.element.dian += pet.lv * 2 + pet.four.power * 1 + pet.four.agile + pet.four.phys + pet.four.intel * 2;
                break;
            case 1162:
                pet.special.first_enhance += 50;// 加成
                break;
            case 1159:
                pet.special.first_enhance += 40;// 加成
                break;
            case 1061:
                pet.highAttr.half_def += 6;// 闪避+6%
                break;
            case 1062:
                pet.highAttr.half_def += 8;// 闪避+8%
                break;
            // These ids are at or above 1300, so initSkill keeps such skills in flushSkillList
            // rather than the learnable pool.
            case 1301:
                pet.strBase.strLife += 20;// 江山+20%
                break;
            case 1302:
                pet.strBase.strAtk += 20;// 江山+20%
                break;
            case 1303:
                pet.strBase.strDef += 45;// 江山+45%
                break;
            case 1081:
                pet.highAttr.miss += 6;// 暗器+6%
                break;
            case 1082:
                pet.highAttr.miss += 8;// 暗器+8%
                break;
            case 1091:
                pet.highAttr.miss -= 4;// 暗器-4%
                pet.highAttr.hit += 10;// 集中+10%
                break;
            case 1051:
                pet.highAttr.bao += 6;// 暴击+6%
                break;
            case 1052:
                pet.highAttr.bao += 8;// 暴击+8%
                break;
            case 1053:
                pet.highAttr.bao += 4;// 暴击+4%
                pet.highAttr.baoshang += 8;// 暴击伤害+8%
                break;
            case 1057:
                pet.highAttr.bao += 3;// 暴击+3%
                pet.highAttr.baoshang += 10;// 暴击伤害+10%
                break;
            case 1054:
            case 1055:
            case 1056:
                pet.highAttr.bao += 4;// 暴击+4%
                break;
            case 1063:
            case 1064:
            case 1065:
            case 1066:
            case 1067:
                pet.highAttr.half_def += 4;// 流水+4%
                break;
            case 1083:
            case 1084:
            case 1085:
            case 1086:
            case 1087:
                pet.highAttr.miss += 4;// 暗器+4%
                break;
            case 1092:
            case 1093:
            case 1094:
                pet.highAttr.miss -= 4;// 暗器-4%
                pet.highAttr.hit += 10;// 集中+10%
                break;
        }
    }
}
