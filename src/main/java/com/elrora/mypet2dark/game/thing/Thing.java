/*
 * Builds an inventory item from a numeric id and a quantity. The constructor stores both, then
 * init picks a category from the range the id falls in and calls one category initializer. That
 * initializer sets type and, for recognised ids, hands a name, description and display colour to
 * initData. Most categories read fixed switch tables, while cards and skill books look up
 * StaticData.getPetJson or PetSkill.getSkillById with an offset id and build their text from the
 * result. Items order by id through compareTo, and getShowBuilder turns the fields into styled
 * multi-line text for display.
 */
package com.elrora.mypet2dark.game.thing;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.elrora.mypet2dark.game.data.PetJson;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.obj.pet.PetSkill;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;

/**
 * 物品，按id区间确定类别、名称、描述和颜色
 */

public class Thing extends BaseThing {

    /**
     * 构造函数，数量为1
     */
    public Thing(int id){
        // Delegates to the two-argument constructor, so a single item gets the same id-based setup
        // as a stack of one.
        this(id,1);
    }

    /**
     * 构造函数
     */
    public Thing(int id, int number){
        // id must be stored before init runs, because every category initializer reads this.id;
        // number is kept as given with no range check, so zero or negative counts pass through
        // unchanged.
        this.id = id;
        this.number = number;
        // init is private and called only here, so name, type and colour are derived once at
        // construction and are not re-derived if id changes later.
        init();
    }

    /**
     * 初始化，按id区间划分物品类别
     */
    private void init() {
        // Ranges are tested in ascending order, so each branch only needs an upper bound: ids
        // below 500, including zero and negatives, are normal items; 500–799 minerals; 800–999
        // fruits; 1000–1999 gems; 2000–2499 materials; 2500–2999 ring designs; 3000–5999 cards.
        // For example 1023 fails the first three tests and lands in init_diamond.
        if(id < 500){
            init_normal();
        }else if(id < 800){
            init_mineral();
        }else if(id < 1000){
            init_fruit();
        }else if(id < 2000){
            init_diamond();
        }else if(id < 2500){
            init_odds();
        }else if(id < 3000){
            init_ringBook();
        }else if(id < 6000){
            init_card();
        }else if(id > 10000){
            // Only ids strictly above 10000 reach here; ids from 6000 through 10000 inclusive
            // match no branch, so no initializer runs and type, name, des and color keep whatever
            // BaseThing gives them.
            init_skillBook();
        }
    }

    private void init_card() {
        type = ThingType.card;
        // Card ids sit 3000 above the pet data index, so id 3005 looks up pet entry 5; the range
        // check in init keeps the offset within 0–2999.
        PetJson petJson = StaticData.getPetJson(this.id - 3000);
        // The name is the card tag plus the looked-up pet's name, while every card shares one
        // description and the blue colour whichever pet it names.
        initData("[卡牌]"+petJson.name,"用于提升指定宠物的最大成长资质", MColor.blue);
    }

    private void init_diamond() {
        // type is set before the switch, so an id in 1000–1999 with no matching case still reports
        // as a gem while name, des and color are not set by this class.
        type = ThingType.diamond;
        // Ids encode tier and stat as 1000 + 10 × (level − 1) + stat, with stat 1–9 in the order
        // life, physical attack, magic attack, physical defense, magic defense, strength,
        // intelligence, constitution, agility; multiples of ten and anything above 1059 have no
        // case. Bonuses grow linearly with level: life is 40 × level, each attack 8 × level, every
        // other stat 3 × level, so 1034 is level 4 physical defense, 3 × 4 = 12.
        switch (this.id){
            case 1001:
                initData("生命宝石Lv1","生命值+40", MColor.gray);
                break;
            case 1002:
                initData("物攻宝石Lv1","物攻值+8", MColor.gray);
                break;
            case 1003:
                initData("法攻宝石Lv1","法攻值+8", MColor.gray);
                break;
            case 1004:
                initData("物防宝石Lv1","物防值+3", MColor.gray);
                break;
            case 1005:
                initData("法防宝石Lv1","法防值+3", MColor.gray);
                break;
            case 1006:
                initData("力量宝石Lv1","力量+3", MColor.gray);
                break;
            case 1007:
                initData("智力宝石Lv1","智力+3", MColor.gray);
                break;
            case 1008:
                initData("体质宝石Lv1","体质+3", MColor.gray);
                break;
            case 1009:
                initData("敏捷宝石Lv1","敏捷+3", MColor.gray);
                break;


            // Level 2 block: same stat order with doubled values and blue colour.
            case 1011:
                initData("生命宝石Lv2","生命值+80", MColor.blue);
                break;
            case 1012:
                initData("物攻宝石Lv2","物攻值+16", MColor.blue);
                break;
            case 1013:
                initData("法攻宝石Lv2","法攻值+16", MColor.blue);
                break;
            case 1014:
                initData("物防宝石Lv2","物防值+6", MColor.blue);
                break;
            case 1015:
                initData("法防宝石Lv2","法防值+6", MColor.blue);
                break;
            case 1016:
                initData("力量宝石Lv2","力量+6", MColor.blue);
                break;
            case 1017:
                initData("智力宝石Lv2","智力+6", MColor.blue);
                break;
            case 1018:
                initData("体质宝石Lv2","体质+6", MColor.blue);
                break;
            case 1019:
                initData("敏捷宝石Lv2","敏捷+6", MColor.blue);
                break;


            // Level 3: tripled values, purple.
            case 1021:
                initData("生命宝石Lv3","生命值+120", MColor.purple);
                break;
            case 1022:
                initData("物攻宝石Lv3","物攻值+24", MColor.purple);
                break;
            case 1023:
                initData("法攻宝石Lv3","法攻值+24", MColor.purple);
                break;
            case 1024:
                initData("物防宝石Lv3","物防值+9", MColor.purple);
                break;
            case 1025:
                initData("法防宝石Lv3","法防值+9", MColor.purple);
                break;
            case 1026:
                initData("力量宝石Lv3","力量+9", MColor.purple);
                break;
            case 1027:
                initData("智力宝石Lv3","智力+9", MColor.purple);
                break;
            case 1028:
                initData("体质宝石Lv3","体质+9", MColor.purple);
                break;
            case 1029:
                initData("敏捷宝石Lv3","敏捷+9", MColor.purple);
                break;


            // Level 4 uses orange; 1032 gives 8 × 4 = 32 physical attack.
            case 1031:
                initData("生命宝石Lv4","生命值+160", MColor.orange);
                break;
            case 1032:
                initData("物攻宝石Lv4","物攻值+32", MColor.orange);
                break;
            case 1033:
                initData("法攻宝石Lv4","法攻值+32", MColor.orange);
                break;
            case 1034:
                initData("物防宝石Lv4","物防值+12", MColor.orange);
                break;
            case 1035:
                initData("法防宝石Lv4","法防值+12", MColor.orange);
                break;
            case 1036:
                initData("力量宝石Lv4","力量+12", MColor.orange);
                break;
            case 1037:
                initData("智力宝石Lv4","智力+12", MColor.orange);
                break;
            case 1038:
                initData("体质宝石Lv4","体质+12", MColor.orange);
                break;
            case 1039:
                initData("敏捷宝石Lv4","敏捷+12", MColor.orange);
                break;


            // Level 5 uses red.
            case 1041:
                initData("生命宝石Lv5","生命值+200", MColor.red);
                break;
            case 1042:
                initData("物攻宝石Lv5","物攻值+40", MColor.red);
                break;
            case 1043:
                initData("法攻宝石Lv5","法攻值+40", MColor.red);
                break;
            case 1044:
                initData("物防宝石Lv5","物防值+15", MColor.red);
                break;
            case 1045:
                initData("法防宝石Lv5","法防值+15", MColor.red);
                break;
            case 1046:
                initData("力量宝石Lv5","力量+15", MColor.red);
                break;
            case 1047:
                initData("智力宝石Lv5","智力+15", MColor.red);
                break;
            case 1048:
                initData("体质宝石Lv5","体质+15", MColor.red);
                break;
            case 1049:
                initData("敏捷宝石Lv5","敏捷+15", MColor.red);
                break;


            // Level 6, the highest tier in the table, uses green; for example 1051 gives 40 × 6 =
            // 240 life.
            case 1051:
                initData("生命宝石Lv6","生命值+240", MColor.green);
                break;
            case 1052:
                initData("物攻宝石Lv6","物攻值+48", MColor.green);
                break;
            case 1053:
                initData("法攻宝石Lv6","法攻值+48", MColor.green);
                break;
            case 1054:
                initData("物防宝石Lv6","物防值+18", MColor.green);
                break;
            case 1055:
                initData("法防宝石Lv6","法防值+18", MColor.green);
                break;
            case 1056:
                initData("力量宝石Lv6","力量+18", MColor.green);
                break;
            case 1057:
                initData("智力宝石Lv6","智力+18", MColor.green);
                break;
            case 1058:
                initData("体质宝石Lv6","体质+18", MColor.green);
                break;
            case 1059:
                initData("敏捷宝石Lv6","敏捷+18", MColor.green);
                break;
        }
    }

    private void init_ringBook() {
        type = ThingType.ringBook;
        // Ten design tiers run 2501 to 2510, each with its own colour and the same description;
        // 2511–2999 hit the default and only get the type.
        switch (this.id){
            case 2501:
                initData("[粗糙]戒指设计图","用于打造戒指",MColor.gray);
                break;
            case 2502:
                initData("[精良]戒指设计图","用于打造戒指",MColor.blue);
                break;
            case 2503:
                initData("[史诗]戒指设计图","用于打造戒指",MColor.purple);
                break;
            case 2504:
                initData("[传说]戒指设计图","用于打造戒指",MColor.orange);
                break;
            case 2505:
                initData("[神话]戒指设计图","用于打造戒指",MColor.red);
                break;
            case 2506:
                initData("[绝世]戒指设计图","用于打造戒指",MColor.green);
                break;
            case 2507:
                initData("[远古]戒指设计图","用于打造戒指",MColor.LightPink);
                break;
            case 2508:
                initData("[银河]戒指设计图","用于打造戒指",MColor.black);
                break;
            case 2509:
                initData("[宇宙]戒指设计图","用于打造戒指",MColor.Gold);
                break;
            case 2510:
                initData("[超时空]戒指设计图","用于打造戒指",MColor.SkyBlue);
                break;
            default:
                break;
        }
    }

    private void init_odds() {
        type = ThingType.odds;
        // Materials 2001–2024 all share gray, and each description lists the attributes that
        // material relates to; other ids in 2000–2499 are left without name, description or
        // colour.
        switch (this.id){
            case 2001:
                initData("生命叶","杂物,用于制作的材料(相关属性:生命、生命%)",MColor.gray);
                break;
            case 2002:
                initData("小树枝","杂物,用于制作的材料(相关属性:物攻、攻击%)",MColor.gray);
                break;
            case 2003:
                initData("智慧果","杂物,用于制作的材料(相关属性:法攻、攻击%)",MColor.gray);
                break;
            case 2004:
                initData("坚果","杂物,用于制作的材料(相关属性:物防、防御%)",MColor.gray);
                break;
            case 2005:
                initData("孔雀石","杂物,用于制作的材料(相关属性:法防、防御%)",MColor.gray);
                break;
            case 2006:
                initData("仙人掌","杂物,用于制作的材料(相关属性:物穿、破甲)",MColor.gray);
                break;
            case 2007:
                initData("幽蓝花","杂物,用于制作的材料(相关属性:法穿、破甲)",MColor.gray);
                break;
            case 2008:
                initData("鹰眼石","杂物,用于制作的材料(相关属性:命中)",MColor.gray);
                break;
            case 2009:
                initData("急避草","杂物,用于制作的材料(相关属性:闪避)",MColor.gray);
                break;
            case 2010:
                initData("狂暴藤曼","杂物,用于制作的材料(相关属性:暴击、暴伤)",MColor.gray);
                break;
            case 2011:
                initData("牛筋草","杂物,用于制作的材料(相关属性:忽视暴击、忽视暴伤、忽视格挡)",MColor.gray);
                break;
            case 2012:
                initData("金刚石","杂物,用于制作的材料(相关属性:格挡、减伤、物理减伤、法术减伤、忽视伤害%)",MColor.gray);
                break;
            case 2013:
                initData("龙爪骨","杂物,用于制作的材料(相关属性:伤害、普攻、技伤)",MColor.gray);
                break;
            case 2014:
                initData("不死树叶","杂物,用于制作的材料(相关属性:恢复效果、恢复效果%、吸血)",MColor.gray);
                break;
            case 2015:
                initData("龙血树","杂物,用于制作的材料(相关属性:流血效果%)",MColor.gray);
                break;
            case 2016:
                initData("剧毒蘑菇","杂物,用于制作的材料(相关属性:中毒效果%)",MColor.gray);
                break;
            case 2017:
                initData("火炎石","杂物,用于制作的材料(相关属性:火伤、火伤%)",MColor.gray);
                break;
            case 2018:
                initData("风暴石","杂物,用于制作的材料(相关属性:风伤、风伤%)",MColor.gray);
                break;
            case 2019:
                initData("海蓝石","杂物,用于制作的材料(相关属性:水伤、水伤%)",MColor.gray);
                break;
            case 2020:
                initData("电光石","杂物,用于制作的材料(相关属性:电伤、电伤%)",MColor.gray);
                break;
            case 2021:
                initData("月光石","杂物,用于制作的材料(相关属性:首攻、技能释放几率、额外能量、最大能量、暴击次数、致死免疫次数)",MColor.gray);
                break;
            case 2022:
                initData("猪毛","杂物,用于制作的材料(相关属性:野兽)",MColor.gray);
                break;
            case 2023:
                initData("天使的翅膀","杂物,用于制作的材料(相关属性:精灵)",MColor.gray);
                break;
            case 2024:
                initData("龙珠","杂物,用于制作的材料(相关属性:龙族)",MColor.gray);
                break;
            default:
                break;
        }
    }

    private void init_fruit() {
        // Fruits form two groups within 800–999: 801–809 raise a pet's stat potential, overall
        // potential or experience, and 901–913 unlock a form. Every listed fruit is green, and
        // gaps such as 810–900 or 914–999 get only the type.
        type = ThingType.fruit;
        switch (this.id){
            case 801:
                initData("生命果实","宠物食用后,宠物生命潜力属性+25",MColor.green);
                break;
            case 802:
                initData("物攻果实","宠物食用后,宠物物攻潜力属性+5",MColor.green);
                break;
            case 803:
                initData("物防果实","宠物食用后,宠物物防潜力属性+2",MColor.green);
                break;
            case 804:
                initData("法攻果实","宠物食用后,宠物法攻潜力属性+5",MColor.green);
                break;
            case 805:
                initData("法防果实","宠物食用后,宠物法防潜力属性+2",MColor.green);
                break;
            case 806:
                initData("潜力果实","宠物食用后,宠物潜力+100",MColor.green);
                break;
            case 807:
                initData("经验果实(小)","宠物食用后,宠物生命经验+2000",MColor.green);
                break;
            case 808:
                initData("经验果实(中)","宠物食用后,宠物生命经验+5000",MColor.green);
                break;
            case 809:
                initData("经验果实(大)","宠物食用后,宠物生命经验+30000",MColor.green);
                break;

            case 901:
                initData("恶魔果实","用于开启恶魔形态的果实[暴击率+8%,必定暴击次数+1]",MColor.green);
                break;
            case 902:
                initData("天使果实","用于开启天使形态的果实[伤害输出+15%]",MColor.green);
                break;
            case 903:
                initData("机器果实","用于开启机器形态的果实[伤害抵抗+15%]",MColor.green);
                break;
            case 904:
                initData("异形果实","用于开启异形形态的果实[生命+15%,恢复效果+10%]",MColor.green);
                break;
            case 905:
                initData("死尸果实","用于开启死尸形态的果实[吸血率+10%,恢复效果+(100+15%)]",MColor.green);
                break;
            case 906:
                initData("X果实","用于开启X形态的果实[最大能量+2,技能输出率+15%]",MColor.green);
                break;
            case 907:
                initData("Y果实","用于开启Y形态的果实[首攻+35%,平A输出率+15%]",MColor.green);
                break;
            case 908:
                initData("Z果实","用于开启Z形态的果实[技能释放几率+7%,格挡率+15%]",MColor.green);
                break;
            case 909:
                initData("S果实","用于开启S形态的果实[暴击伤害+15%,,必定暴击次数+2,被攻击时-8%暴击几率]",MColor.green);
                break;
            case 910:
                initData("火形果实","用于开启火形态的果实[火伤害+25%,火元素暴击率+25%]",MColor.green);
                break;
            case 911:
                initData("风形果实","用于开启风形态的果实[风伤害+25%,风元素暴击率+25%]",MColor.green);
                break;
            case 912:
                initData("水形果实","用于开启水形态的果实[水伤害+25%,水元素暴击率+25%]",MColor.green);
                break;
            case 913:
                initData("电形果实","用于开启电形态的果实[电伤害+25%,电元素暴击率+25%]",MColor.green);
                break;
            default:
                break;
        }
    }

    private void init_skillBook() {
        type = ThingType.skillBook;
        // Skill book ids sit 10000 above the skill id, so 12005 requests skill 2005; the returned
        // skill's own id, not this item's id, then picks the colour.
        PetSkill skill = PetSkill.getSkillById(this.id - 10000);
        // Colour bands by skill id: below 2000 orange, 2000–2999 red, 3000–3999 purple, 4000 and
        // above green. For example skill 2005 yields a red book; all four branches otherwise build
        // the same name and description.
        if(skill.id < 2000){
            // Concatenating with an empty string turns des into text, so a null skill description
            // becomes the word null rather than a null field.
            initData("[技能书]" + skill.name,"" + skill.des, MColor.orange);
        }else if(skill.id < 3000){
            initData("[技能书]" + skill.name,"" + skill.des, MColor.red);
        }else if(skill.id < 4000){
            initData("[技能书]" + skill.name,"" + skill.des, MColor.purple);
        }else {
            initData("[技能书]" + skill.name,"" + skill.des, MColor.green);
        }
    }

    /**
     * 初始化普通物品
     */
    private void init_normal() {
        type = ThingType.normal;
        // Handled ids are 1–18 and 23–27; 19–22, zero, negatives and 28–499 fall to the default
        // and keep only the normal type. The five forging gems (1–5) raise their enhancement cap
        // by 30 per tier, from 30 to 150, and the top two add 2 and 3 levels per success instead
        // of 1.
        switch (this.id){
            case 1:
                initData("初级锻造宝石","能够强化强化等级30以下的装备,锻造成功后强化等级+1",MColor.gray);
                break;
            case 2:
                initData("锻造宝石","能够强化强化等级60以下的装备,锻造成功后强化等级+1",MColor.blue);
                break;
            case 3:
                initData("精锻宝石","能够强化强化等级90以下的装备,锻造成功后强化等级+1",MColor.purple);
                break;
            case 4:
                initData("锻皇宝石","能够强化强化等级120以下的装备,锻造成功后强化等级+2",MColor.orange);
                break;
            case 5:
                initData("圣锻皇宝石","能够强化强化等级150以下的装备,锻造成功后强化等级+3",MColor.green);
                break;
            case 6:
                initData("精炼宝石","精炼装备的时候需要的宝石",MColor.green);
                break;
            case 7:
                initData("万能钥匙","神奇的钥匙,可以用于打开宝箱",MColor.green);
                break;
            case 8:
                initData("宠物改名卡","可以帮助宠物改名",MColor.green);
                break;
            case 9:
                initData("星星石","神奇的宝石,用于提升宠物的星星等级",MColor.green);
                break;
            case 10:
                initData("月亮石","神奇的宝石,用于提升宠物的星星等级",MColor.green);
                break;
            case 11:
                initData("太阳石","神奇的宝石,用于提升宠物的星星等级",MColor.green);
                break;
            case 12:
                initData("宠物强化石","神奇的宝石,用于提升宠物的强化等级",MColor.green);
                break;
            case 13:
                initData("兽族进化石","神奇的宝石,用于提升兽族宠物进化等级",MColor.green);
                break;
            case 14:
                initData("精灵进化石","神奇的宝石,用于提升精灵宠物进化等级",MColor.green);
                break;
            case 15:
                initData("龙族进化石","神奇的宝石,用于提升龙族宠物进化等级",MColor.green);
                break;
            case 16:
                initData("宠物融合石","神奇的宝石,用于宠物融合",MColor.green);
                break;
            case 17:
                initData("灵魂石","神奇的宝石,用于提升宠物的灵魂力量",MColor.blue);
                break;
            case 18:
                initData("天晶石","神奇的宝石,用于在世界之树处兑换物品",MColor.blue);
                break;
            case 23:
                initData("鱼钩","用于钓鱼",MColor.green);
                break;
            case 24:
                initData("铁镐","用于挖矿",MColor.green);
                break;
            case 25:
                initData("宠物召唤石","用于召唤宠物",MColor.green);
                break;
            case 26:
                initData("投票签","用于抽票活动",MColor.green);
                break;
            case 27:
                initData("商品5折券","使用后,商品打5折",MColor.green);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化矿石
     */
    private void init_mineral() {
        type = ThingType.mineral;
        // Ring ores run 501–519 as levels 1–19, each named with its level prefix; 601 and 602 are
        // separate materials. All use blue, and 520–600 and 603–799 get only the type.
        switch (this.id){
            case 501:
                initData("Lv1铜", "用于制作戒指", MColor.blue);
                break;
            case 502:
                initData("Lv2铁", "用于制作戒指", MColor.blue);
                break;
            case 503:
                initData("Lv3银", "用于制作戒指", MColor.blue);
                break;
            case 504:
                initData("Lv4金", "用于制作戒指", MColor.blue);
                break;
            case 505:
                initData("Lv5绿宝石", "用于制作戒指", MColor.blue);
                break;
            case 506:
                initData("Lv6蓝宝石", "用于制作戒指", MColor.blue);
                break;

            case 507:
                initData("Lv7紫宝石", "用于制作戒指", MColor.blue);
                break;
            case 508:
                initData("Lv8黄宝石", "用于制作戒指", MColor.blue);
                break;
            case 509:
                initData("Lv9红宝石", "用于制作戒指", MColor.blue);
                break;
            case 510:
                initData("Lv10绿水晶", "用于制作戒指", MColor.blue);
                break;
            case 511:
                initData("Lv11蓝水晶", "用于制作戒指", MColor.blue);
                break;
            case 512:
                initData("Lv12紫水晶", "用于制作戒指", MColor.blue);
                break;
            case 513:
                initData("Lv13黄水晶", "用于制作戒指", MColor.blue);
                break;
            case 514:
                initData("Lv14红水晶", "用于制作戒指", MColor.blue);
                break;

            case 515:
                initData("Lv15钻石", "用于制作戒指", MColor.blue);
                break;
            case 516:
                initData("Lv16闪光钻石", "用于制作戒指", MColor.blue);
                break;
            case 517:
                initData("Lv17暗黑钻石", "用于制作戒指", MColor.blue);
                break;
            case 518:
                initData("Lv18神圣钻石", "用于制作戒指", MColor.blue);
                break;
            case 519:
                initData("Lv19永恒钻石", "用于制作戒指", MColor.blue);
                break;


            case 601:
                initData("Lv1大树之石", "用于提升世界之树等级", MColor.blue);
                break;
            case 602:
                initData("Lv1外星之陨", "对于提升宠物资质有极大作用", MColor.blue);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化名称、描述和颜色
     */
    private void initData(String name, String des, MColor color){
        // The only place in this class where name, des and color are assigned, so an id that
        // reaches no case leaves them as inherited from BaseThing.
        this.name = name;
        this.des = des;
        this.color = color;
    }


    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException when the argument is not a Thing; number plays no
        // part, so two stacks with the same id compare as equal.
        Thing thing = (Thing)o;
        // Subtracting ids gives ascending id order: comparing 1002 with 1005 returns −3, which
        // puts 1002 first.
        return this.id - thing.id;
    }

    @Override
    public SpannableStringBuilder getShowBuilder() {
        // Builds the display text: the coloured name, then the description and quantity on
        // following lines.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The name is passed to TextUtils.addColorText together with the integer held in the
        // item's MColor.
        TextUtils.addColorText(builder,this.name,this.color.ColorInt);
        // A zero-length span placed at the current end with inclusive bounds grows over text
        // inserted at that point, so the description and quantity appended next take the absolute
        // size of 39 pixels while the name before it does not.
        builder.setSpan(new AbsoluteSizeSpan(39),builder.length(),builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The leading newline puts the description on its own line below the name.
        builder.append("\n"+this.des);
        // Quantity comes last; for example a stack built as new Thing(1, 5) ends with the line
        // 数量:5.
        builder.append("\n数量:"+number);
        return builder;
    }

    @Override
    public void showDialog() {

    }
}
