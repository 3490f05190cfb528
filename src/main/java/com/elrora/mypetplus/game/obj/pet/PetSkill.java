/*
 * Holds every pet skill read from JSON and applies its stat effects to a Pet. Each constructor
 * sorts its skill into a static list by id range: below 1000 are gift skills, then 1000s, 2000s,
 * 3000s, and everything from 4000 up. Once all skills are built, initSkill splits the non-gift
 * skills into locked and unlocked lists and totals their lean_pos weights. The two random pickers
 * then make weighted draws from those lists, and addUnLock moves a skill between them. apply sends
 * gift ids to applyGif and all other ids to applyNormal, and each adds fixed amounts to the pet's
 * fields.
 */
package com.elrora.mypetplus.game.obj.pet;

import com.elrora.mypetplus.game.obj.BaseSkill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 宠物技能
 */
public class PetSkill extends BaseSkill {
    /**
     * 先天技能
     */
    public static List<PetSkill> gifSkillList = new ArrayList<>();
    /**
     * 无需操作技能
     */
    public static List<PetSkill> noActSkillList = new ArrayList<>();
    /**
     * buff技能
     */
    public static List<PetSkill> buffSkillList = new ArrayList<>();
    /**
     * 物理技能
     */
    public static List<PetSkill> physicalSkillList = new ArrayList<>();
    /**
     * 魔法技能
     */
    public static List<PetSkill> magicalSkillList = new ArrayList<>();

    /**
     * 未解锁、可学习技能
     */
    public static List<PetSkill> lockSkillList = new ArrayList<>();

    /**
     * 已解锁技能
     */
    public static List<PetSkill> unLockSkillList = new ArrayList<>();

    /**
     * Total lean_pos weight over unLockSkillList. getRandomLeanSkill draws below this total, so it
     * has to be recomputed whenever that list changes, as initSkill and addUnLock do.
     */
    private static int sum_unLockSkillPos = 0;

    /**
     * Total lean_pos weight over lockSkillList, used the same way by getRandomLockSkill.
     */
    private static int sum_lockSkillPos = 0;

    /**
     * 解锁技能
     */
    public static void addUnLock(int id){
        // Removes only the first locked entry with this id. If none matches, the locked list is
        // left unchanged and the skill is still appended to the unlocked list below.
        for(int i=0;i<lockSkillList.size();i++){
            if (lockSkillList.get(i).id == id){
                lockSkillList.remove(i);break;
            }
        }
        // The skill is found through getSkillById, so the id must belong to a skill that has
        // already been constructed.
        unLockSkillList.add(getSkillById(id));
        // Both totals are rebuilt from scratch rather than adjusted by the one moved weight, so
        // after the move they match the lists exactly.
        sum_lockSkillPos = 0;
        sum_unLockSkillPos = 0;
        for(PetSkill petSkill:unLockSkillList){
            sum_unLockSkillPos += petSkill.lean_pos;
        }
        for(PetSkill petSkill : lockSkillList){
            sum_lockSkillPos += petSkill.lean_pos;
        }
    }

    /**
     * Weighted pick over unlocked skills. With weights 10, 30 and 60 the total is 100; a draw of
     * r=35 fails 35<10 and then passes 35<40, so the second skill is returned, which gives it a
     * 30% chance.
     */
    public static PetSkill getRandomLeanSkill(){
        // r falls in [0, total). When the list is empty, or every weight is 0, no skill satisfies
        // r<temp and null is returned.
        int r = (int)(Math.random()*sum_unLockSkillPos);
        int temp = 0;
        for(PetSkill skill : unLockSkillList){
            temp += skill.lean_pos;
            if(r < temp){
                return skill;
            }
        }
        return null;
    }

    /**
     * Same weighted draw as getRandomLeanSkill, but over skills that are not yet unlocked, using
     * sum_lockSkillPos.
     */
    public static PetSkill getRandomLockSkill(){
        int r = (int)(Math.random()*sum_lockSkillPos);
        int temp = 0;
        for(PetSkill skill : lockSkillList){
            temp += skill.lean_pos;
            if(r < temp){
                return skill;
            }
        }
        return null;
    }

    /**
     * Must run after every skill has been constructed, because it reads the static lists that the
     * constructors fill. Gift skills are not gathered, so ids below 1000 never enter the lock or
     * unlock lists. New entries are appended to whatever those lists already hold.
     */
    public static void initSkill(){
        List<PetSkill> all_leanSkillList = new ArrayList<>();
        all_leanSkillList.addAll(noActSkillList);
        all_leanSkillList.addAll(physicalSkillList);
        all_leanSkillList.addAll(magicalSkillList);
        all_leanSkillList.addAll(buffSkillList);
        sum_lockSkillPos = 0;
        sum_unLockSkillPos = 0;
        // isUnLock decides the side: true for any id up to 1000, otherwise read from the JSON
        // "unLock" key.
        for(PetSkill skill : all_leanSkillList){
            if(skill.isUnLock){
                sum_unLockSkillPos += skill.lean_pos;
                unLockSkillList.add(skill);
            }else {
                lockSkillList.add(skill);
                sum_lockSkillPos += skill.lean_pos;
            }
        }
    }

    /**
     * 获取技能的数据
     */
    public static PetSkill getSkillById(int skillId) {
        // Picks the list with the same id bands the constructor uses. For example, 2150 is not
        // below 1000 or 2000 but is below 3000, so it is looked up in physicalSkillList.
        List<PetSkill> petSkillList = null;
        if (skillId < 1000) {
            petSkillList = gifSkillList;
        } else if(skillId < 2000){
            petSkillList = noActSkillList;
        } else if(skillId < 3000) {
            petSkillList = physicalSkillList;
        } else if (skillId < 4000){
            petSkillList = magicalSkillList;
        } else {
            petSkillList = buffSkillList;
        }
        // Linear scan of one band only; returns null when no skill with that id was registered.
        for (PetSkill _petSkill : petSkillList) {
            if (skillId == _petSkill.id) {
                return _petSkill;
            }
        }
        return null;
    }

    /**
     * Reads one skill from JSON and registers it in the static list for its id band, so every
     * skill becomes reachable through getSkillById.
     */
    public PetSkill(JSONObject _skill) {
        // If any required key is missing, the exception is printed and the rest of the block is
        // skipped. The skill then joins no list, but it still gets a type below from whatever id
        // was read.
        try {
            id = _skill.getInt("id");
            name = _skill.getString("name");
            des = _skill.getString("des");

            //部分技能拥有再次习得概率
            if(id > 1000) {
                // Ids above 1000 take their unlock state from JSON. Ids up to and including 1000,
                // gift skills among them, are always marked unlocked. Both branches read lean_pos.
                isUnLock = _skill.getBoolean("unLock");
                lean_pos = _skill.getInt("lean_pos");
            }else {
                lean_pos = _skill.getInt("lean_pos");
                isUnLock = true;
            }

            //拥有耗蓝的技能
            if(id > 2000) {
                // Ids above 2000 must also carry cd, pos and energyUse. A missing one aborts
                // registration as described above.
                cd = _skill.getInt("cd");
                pos = _skill.getInt("pos");
                energyUse = _skill.getInt("energyUse");
            }

            // These boundaries match getSkillById, so a registered skill is always found by that
            // lookup. For example, 3999 goes to magicalSkillList and 4000 to buffSkillList.
            if (id < 1000) {
                gifSkillList.add(this);
            } else if(id < 2000){
                noActSkillList.add(this);
            } else if(id < 3000) {
                physicalSkillList.add(this);
            } else if (id < 4000){
                magicalSkillList.add(this);
            } else {
                buffSkillList.add(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try, so the type is set even when parsing failed partway. Both the gift
        // band and the 1000s band become NoActive, and ids of 5000 or more are given no type here.
        if(id < 1000){
            type = SkillType.NoActive;
        } else if(id < 2000){
            type = SkillType.NoActive;
        }  else if(id < 3000) {
            type = SkillType.Physical;
        } else if (id < 4000){
            type = SkillType.Magic;
        } else if (id < 5000){
            type = SkillType.Other;
        }
        // Called last so that its overrides replace the range-based type set just above.
        initSpecial();
    }

    /**
     * Overrides for fixed id triples. Each triple's members differ by 100, as in 2007, 2107 and
     * 2207.
     */
    private void initSpecial(){
        //乱舞攻击
        if(id == 2007 || id == 2107 || id == 2207){
            type = SkillType.PhysicalMore;
        }
        //一定成功技能
        if(id == 3005 || id == 3105 || id == 3205){
            must = true;
        }
    }

    /**
     * True for three ids in the 3000s and three in the 2000s, each set spaced by 100, as in
     * 3012/3112/3212 and 2011/2111/2211. The three methods that follow use the same pattern with
     * other base ids.
     */
    public boolean isElement_huo(){
        if (id == 3012 || id == 3112 || id == 3212 || id == 2011 || id == 2111 || id == 2211){
            return true;
        }else {
            return false;
        }
    }
    public boolean isElement_fen(){
        if (id == 3014 || id == 3114 || id == 3214 || id == 2013 || id == 2113 || id == 2213){
            return true;
        }else {
            return false;
        }
    }
    public boolean isElement_shui(){
        if (id == 3015 || id == 3115 || id == 3215 || id == 2014 || id == 2114 || id == 2214){
            return true;
        }else {
            return false;
        }
    }
    public boolean isElement_dian(){
        if (id == 3016 || id == 3116 || id == 3216 || id == 2015 || id == 2115 || id == 2215){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Ids below 1000 go to applyGif and all other ids to applyNormal; an id that neither switch
     * lists changes nothing.
     */
    public void apply(Pet pet) {
        if(id < 1000){
            applyGif(pet);
        }else{
            applyNormal(pet);
        }
    }

    /**
     * Every change here is additive on the pet's fields, so applying the same skill twice stacks
     * the effect. A number of cases also add 30 to flagData.hurtPos alongside their stat change.
     */
    private void applyGif(Pet pet){
        switch (id){
            case 1://生命增加10（有半随机影响）
                pet.strBase.strLife+=10;
                pet.flagData.hurtPos+=30;
                break;
            case 2://生命增加15，攻击降低5（有半随机影响）
                pet.strBase.strLife+=15;
                pet.strBase.strAtk-=5;
                pet.flagData.hurtPos+=30;
                break;
            case 11://攻击增加10
                pet.strBase.strAtk+=10;
                break;
            case 12://攻击增加15，防御降低10
                pet.strBase.strAtk+=15;
                pet.strBase.strDef-=10;
                break;
            case 13://攻击增加15，生命降低5
                pet.strBase.strAtk+=15;
                pet.strBase.strLife-=5;
                break;
            case 21://防御增加30（有半随机影响）
                pet.strBase.strDef+=30;
                pet.flagData.hurtPos+=30;
                break;
            case 22://防御增加40，攻击降低5（有半随机影响）
                pet.strBase.strDef+=40;
                pet.strBase.strAtk-=5;
                pet.flagData.hurtPos+=30;
                break;
            case 31://暴击+15% 生命-5
                pet.highAttr.bao+=15;
                pet.strBase.strLife-=5;
                break;
            case 32://暴击+15% 命中-10%
                pet.highAttr.bao+=15;
                pet.highAttr.hit-=10;
                break;
            case 41://半血免伤10%（有半随机影响）
                pet.highAttr.half_def+=10;
                pet.flagData.hurtPos+=30;
                break;
            case 42://半血免伤15%，回避下降5%
                pet.highAttr.half_def+=15;
                pet.highAttr.miss-=5;
                pet.flagData.hurtPos+=30;
                break;
            case 51://回避+10%
                pet.highAttr.miss+=10;
                break;
            case 52://回避+15%，命中下降7%
                pet.highAttr.miss+=15;
                pet.highAttr.hit-=7;
                break;
            case 61://物攻/法攻伤害减免直至30%
                pet.highAttr.wuDef_thr_per+=30;
                pet.highAttr.faDef_thr_per+=30;
                break;
            case 62://物攻/法攻伤害减免直至40%，暴击下降5%
                pet.highAttr.wuDef_thr_per+=40;
                pet.highAttr.faDef_thr_per+=40;
                pet.highAttr.bao-=5;
                break;
            case 71://首次承受的火毒麻止伤害-70%（只发动一次）
                pet.special.first_enhance+=70;
                break;
            case 72:
                pet.special.hui_effect+=20;
                pet.flagData.immunity_num++;
                break;
            case 81:
                pet.special.def_effect+=10;
                pet.flagData.hurtPos+=30;
                break;
            case 82:
                pet.special.def_effect+=15;
                pet.strBase.strAtk-=5;
                pet.flagData.hurtPos+=30;
                break;

            case 91:
                pet.special.enhance+=10;
                break;
            case 92:
                pet.special.enhance+=15;
                pet.strBase.strDef-=10;
                break;

            case 101:
                pet.strBase.strLife+=6;
                pet.strBase.strAtk+=6;
                pet.strBase.strDef+=6;
                break;
            case 102:
                pet.strBase.strLife+=8;
                pet.strBase.strAtk+=8;
                pet.strBase.strDef+=8;
                break;
            case 103:
                pet.strBase.strLife+=10;
                pet.strBase.strAtk+=10;
                pet.strBase.strDef+=10;
                break;

            // Besides the +15 enhance, this adds a value built from level and four stats. For
            // example, lv 10, power 5, agile 3, phys 4 and intel 2 give 30+10+3+4+2 = 49 to huo.
            // Cases 262 to 264 weight a different stat more heavily.
            case 261://火元素属性值+15%
                pet.elementFlagData.huo_enhance+=15;
                pet.elementFlagData.element.huo+=pet.lv*3+pet.four.power*2
                        +pet.four.agile*1+pet.four.phys*1+pet.four.intel*1;
                break;
            case 262://分元素属性值+15%
                pet.elementFlagData.fen_enhance+=15;
                pet.elementFlagData.element.fen+=pet.lv*3+pet.four.power*1
                        +pet.four.agile*5+pet.four.phys*1+pet.four.intel*1;
                break;
            case 263://水元素属性值+15%
                pet.elementFlagData.shui_enhance+=15;
                pet.elementFlagData.element.shui+=pet.lv*3+pet.four.power*1
                        +pet.four.agile*1+pet.four.phys*4+pet.four.intel*1;
                break;
            case 264://电元素属性值+15%
                pet.elementFlagData.dian_enhance+=15;
                pet.elementFlagData.element.dian+=pet.lv*3+pet.four.power*1
                        +pet.four.agile*1+pet.four.phys*1+pet.four.intel*2;
                break;
            case 301://吸收伤害16%转换为生命
                pet.special.suck+=16;
                break;
            case 302://生命增加5%
                pet.strBase.strLife+=5;
                break;
            case 323:
                pet.special.normal_enhance+=12;
                break;
            case 324:
                pet.special.skill_enhance+=15;
                break;
            case 327://恢复效果增加10%
                pet.special.hui_effect+=10;
                break;
            case 328:
                pet.elementFlagData.du_enhance+=25;
                break;
            case 333://减少25%流血、萎靡伤害
                pet.elementFlagData.liu_enhance+=25;
                break;
            default:
                break;
        }
    }

    /**
     * Handles every id from 1000 up. Only the listed passive-style ids change anything; the
     * others, such as most active skills, fall to default.
     */
    private void applyNormal(Pet pet){
        switch (id){
            case 1001://生命+6
                pet.strBase.strLife+=6;
                break;
            case 1002://生命+8
                pet.strBase.strLife+=8;
                break;
            case 1003://生命+12，攻击-5
                pet.strBase.strAtk-=5;
                pet.strBase.strLife+=12;
                break;
            case 1004://生命+6，攻击+3
                pet.strBase.strAtk+=3;
                pet.strBase.strLife+=6;
                break;
            case 1011://攻击+6
                pet.strBase.strAtk+=6;
                break;
            case 1012://攻击+8
                pet.strBase.strAtk+=8;
                break;
            case 1013://攻击+12，防御-10
                pet.strBase.strDef-=10;
                pet.strBase.strAtk+=12;
                break;
            case 1014://攻击+6，防御+10
                pet.strBase.strDef+=10;
                pet.strBase.strAtk+=6;
                break;
            case 1021:
                pet.flagData.hurtPos+=25;
                break;
            case 1022:
                pet.flagData.hurtPos+=35;
                break;
            case 1031://防御+15
                pet.strBase.strDef+=15;
                break;
            case 1032://防御+20
                pet.strBase.strDef+=20;
                break;
            case 1033://防御+30，攻击-10
                pet.strBase.strDef+=30;
                pet.strBase.strAtk-=10;
                break;
            // 1046 has no body and falls through to 1048, so both add 15 to each reduction field.
            case 1046:
            case 1048://物攻/法攻伤害减免直至15%
                pet.highAttr.wuDef_thr_per+=15;
                pet.highAttr.faDef_thr_per+=15;
                break;
            case 1047://物攻/法攻伤害减免直至20%
                pet.highAttr.wuDef_thr_per+=20;
                pet.highAttr.faDef_thr_per+=20;
                break;
            case 1051://暴击+6%
                pet.highAttr.bao+=6;
                break;
            case 1052://暴击+8%
                pet.highAttr.bao+=8;
                break;
            case 1053://暴击+4%，暴伤+8%
                pet.highAttr.baoshang+=8;
                pet.highAttr.bao+=4;
                break;
            case 1054://暴击+4%
                pet.highAttr.bao+=4;
                break;
            case 1055://暴击+4%
                pet.highAttr.bao+=4;
                break;
            case 1056://暴击+4%
                pet.highAttr.bao+=4;
                break;
            case 1057://暴击+3%,暴伤增加10%
                pet.highAttr.baoshang+=10;
                pet.highAttr.bao+=3;
                break;
            case 1061://半血免伤6%
                pet.highAttr.half_def+=6;
                break;
            case 1062://半血免伤8%
                pet.highAttr.half_def+=8;
                break;
            case 1063://半血免伤4%
                pet.highAttr.half_def+=4;
                break;
            case 1064://半血免伤4%
                pet.highAttr.half_def+=4;
                break;
            case 1065://半血免伤4%
                pet.highAttr.half_def+=4;
                break;
            case 1066://半血免伤4%
                pet.highAttr.half_def+=4;
                break;
            case 1067://半血免伤4%
                pet.highAttr.half_def+=4;
                break;
            case 1081://回避+6%
                pet.highAttr.miss+=6;
                break;
            case 1082://回避+8%
                pet.highAttr.miss+=8;
                break;
            case 1083://回避+4%
                pet.highAttr.miss+=4;
                break;
            case 1084://回避+4%
                pet.highAttr.miss+=4;
                break;
            case 1085://回避+4%
                pet.highAttr.miss+=4;
                break;
            case 1086://回避+4%
                pet.highAttr.miss+=4;
                break;
            case 1087://回避+4%
                pet.highAttr.miss+=4;
                break;
            // All four ids fall through to one body: -4 miss and +10 hit.
            case 1091://提高命中，损失一点回避
            case 1092://提高命中，损失一点回避
            case 1093://提高命中，损失一点回避
            case 1094://提高命中，损失一点回避
                pet.highAttr.miss-=4;
                pet.highAttr.hit+=10;
                break;
            case 1101:
                pet.special.normal_enhance+=8;
                break;
            case 1111://防御效果+4%
                pet.special.def_effect+=4;
                pet.flagData.hurtPos+=40;
                break;
            case 1112://防御效果+5%
                pet.special.def_effect+=5;
                pet.flagData.hurtPos+=50;
                break;
            case 1133://吸收伤害9%转换为生命
                pet.special.suck+=9;
                break;
            case 1134://吸收伤害12%转换为生命
                pet.special.suck+=12;
                break;
            case 1141:
                pet.special.skill_enhance+=15;
                break;
            case 1149:
                // Same shape as gift case 261, but with lv*2 in place of lv*3 and no enhance
                // percentage. For example, lv 10, power 5, agile 3, phys 4 and intel 2 give
                // 20+10+3+4+2 = 39.
                pet.elementFlagData.element.huo+=pet.lv*2+pet.four.power*2
                        +pet.four.agile*1+pet.four.phys*1+pet.four.intel*1;
                break;
            case 1150:
                pet.elementFlagData.element.fen+=pet.lv*2+pet.four.power*1
                        +pet.four.agile*5+pet.four.phys*1+pet.four.intel*1;
                break;
            case 1151:
                pet.elementFlagData.element.shui+=pet.lv*2+pet.four.power*1
                        +pet.four.agile*1+pet.four.phys*4+pet.four.intel*1;
                break;
            case 1152:
                pet.elementFlagData.element.dian+=pet.lv*2+pet.four.power*1
                        +pet.four.agile*1+pet.four.phys*1+pet.four.intel*2;
                break;
            case 1159:
                pet.special.first_enhance+=40;
                break;//首次承受的火毒麻止伤害-40%（只发动一次）
            case 1162://首次承受的火毒麻止伤害-50%（只发动一次）
                pet.special.first_enhance+=50;
                break;
            default:
                break;
        }
    }
}
