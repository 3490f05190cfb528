/*
 * Defines the stat kinds a game value can have. Each constant carries an id, a display name and an
 * int value. Ids 0–17 are flat stats, 101–132 are percentage stats, and 201–204 are counters such
 * as extra energy per round or guaranteed crits. Percentage stats built with the six-argument
 * constructor also get a special name, a description and a maxValue. Four static arrays pick out
 * subsets of the constants.
 */
package com.elrora.mypet2dark.game.value;

public enum ValType {

    none(0, "无", 1),//无
    life(1, "生命", 2),//生命
    wu(2, "物攻", 10),//物攻
    fa(3, "法攻", 10),//法攻
    wuDef(4, "物防", 25),//物防
    faDef(5, "法防", 25),//法防
    //属性
    speed(6, "速度", 15),//速度
    power(7, "力量", 25),//力量
    intel(8, "智力", 25),//智力
    phys(9, "体质", 25),//体质
    agile(10, "敏捷", 25),//敏捷
    wuDefPer(11, "物穿", 25),
    faDefPer(12, "法穿", 25),


    huiEffectInt(13, "恢复", 13),//恢复效果


    huo(14, "火伤", 13),
    fen(15, "风伤", 13),
    shui(16, "水伤", 13),
    dian(17, "电伤", 13),


    // 动态属性
    enhance(101, "伤害%", "猛力", "(提高输出伤害)", 30, 0),//造成伤害百分比
    life_str(102, "生命%", "魄力", "(提高生命百分比)", 30, 0),//生命强化
    def_str(103, "防御%", "坚硬", "(提高防御百分比)", 15, 0),//防御强化
    atk_str(104, "攻击%", "龙力", "(提高物理法术攻击百分比)", 30, 0),//攻击力强化百分比
    suck(105, "吸血%", "嗜血", "(提高吸血率)", 30, 30),//吸血百分比
    bao(106, "暴击%", "会心", "(提高暴击几率)", 30, 30),//暴击百分比
    baoshnag(107, "暴伤%", "暴烈", "(提高暴击伤害百分比)", 20, 0),//暴伤百分比
    def_baoshnag(108, "减暴伤%", "弹性", "(降低敌人造成暴击时受到的暴击伤害百分比)", 20, 0),//减暴伤百分比
    halfDef(109, "格挡%", "龟壳", "(提高格挡几率)", 22, 30),//格挡
    def_bao(110, "减暴击%", "韧劲", "(降低敌人攻击时暴击的几率)", 22, 30),
    def_enhance(111, "减输出%", "坚固", "(降低敌人攻击时输出的伤害)", 25, 50),
    def_halfDef(112, "减格挡%", "好用", "(降低攻击时敌人格挡的几率)", 22, 50),
    hit(113, "命中%", "精准", "(提高命中几率)", 20, 50),
    miss(114, "闪避%", "残影", "(提高闪避几率)", 30, 30),
    wild(115, "兽族%", "兽骨", "(提高造成/降低受到兽族伤害百分比)", 24, 30),
    sprite(116, "精灵%", "精灵", "(提高造成/降低受到精灵伤害百分比)", 24, 30),
    dragon(117, "龙族%", "龙骨", "(提高造成/降低受到龙族伤害百分比)", 24, 30),
    atk_normal(118, "普攻%", "平A", "(提高普通攻击对敌人造成的伤害百分比)", 20, 0),
    atk_skill(119, "技伤%", "技巧", "(提高技能攻击对敌人造成的伤害百分比)", 20, 0),
    first_atk(120, "首攻%", "先制", "(提高首次攻击对敌人造成的伤害百分比)", 10, 0),
    du(121, "中毒%", "剧毒", "(提高敌人处于中毒状态受到伤害的百分比)", 10, 0),
    liu(122, "流血%", "痛苦", "(提高敌人处于流血状态受到伤害的百分比)", 10, 0),
    huiEffect(123, "恢复%", "活力", "(提高恢复生命值和吸血时恢复效果百分比)", 15, 0),
    defEffect(124, "减伤%", "钢铁", "(降低受到伤害的百分比)", 30, 30),//降低受到伤害
    wu_defEffect(125, "物理减伤%", "物理钢铁", "(降低受到物理伤害的百分比)", 20, 30),//物理减免伤害
    fa_defEffect(126, "法术减伤%", "法术钢铁", "(降低受到法术伤害的百分比)", 20, 30),//法术减免伤害
    defPer(127, "破甲%", "尖刺", "(提高物理法术破甲百分比)", 20, 0),
    /**
     * These percentage-range constants use the three-argument constructor, so specialName and
     * specialDes stay null and maxValue stays 0.
     */
    huoStr(128, "火伤%", 20),
    fenStr(129, "风伤%", 20),
    shuiStr(130, "水伤%", 20),
    dianStr(131, "电伤%", 20),
    addSkillPos(132, "技能释放几率%", 40),

    /**
     * The 2xx ids are counts rather than percentages, and each starts with value 1.
     */
    addEnergy(201, "每回合额外增加的能量", 1),
    maxEnergy(202, "最大能量", 1),
    immunity(203, "致死时保留生命为1的次数", 1),
    mustBao(204, "必定暴击次数", 1);
    /**
     * Ids skip from 17 to 101 and from 132 to 201, so an id is not ordinal(), and finding a
     * constant by id means scanning values().
     */
    public int id;
    public String name;
    public String specialDes;

    public String specialName;
    public int value, maxValue;

    /**
     * Leaves specialName and specialDes null and maxValue 0; for example, none ends up with only
     * id 0, name and value 1.
     */
    ValType(int _id, String Name, int _value) {
        id = _id;
        name = Name;
        value = _value;
    }

    /**
     * Sets every field. maxValue may be 0 (enhance) or 30/50 (suck, hit), so 0 is a real value
     * here.
     */
    ValType(int _id, String Name, String _specialName, String _des, int _value, int _maxValue) {
        id = _id;
        name = Name;
        specialDes = _des;
        specialName = _specialName;
        value = _value;
        maxValue = _maxValue;
    }

    /**
     * All three special arrays hold only six-argument constants, so each entry has a specialName
     * and specialDes; special_hand has 15 entries.
     */
    public static ValType[] special_hand = {enhance, ValType.atk_str, ValType.suck, ValType.bao, ValType.baoshnag,
            ValType.hit, ValType.wild, ValType.sprite, ValType.dragon, ValType.atk_normal, ValType.atk_skill,
            ValType.first_atk, ValType.du, ValType.liu, ValType.defPer,
    };
    /**
     * huiEffect, life_str, def_baoshnag, def_bao, def_enhance and def_halfDef appear both here and
     * in special_foot.
     */
    public static ValType[] special_body_head = {
            life_str, def_str, def_baoshnag, def_bao, def_enhance, def_halfDef, halfDef, defEffect, huiEffect,
    };
    public static ValType[] special_foot = {
            miss, huiEffect, life_str, def_baoshnag, def_bao, def_enhance, def_halfDef,
    };
    /**
     * Holds the 15 flat stats from ids 1–17 except wuDefPer and faDefPer, in an order that is not
     * id order.
     */
    public static ValType[] allAttach = {
            wu, fa, wuDef, faDef, life, speed, huiEffectInt, power, intel, agile, phys, huo, fen, shui, dian
    };
}
