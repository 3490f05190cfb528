package com.elrora.mypetplus.game.value;

/**
 * Each constant carries a display name and a flag stored in islvUp.
 */
public enum ValType {
    /**
     * islvUp is true only for the plain combat stats, speed, the four base stats, penetration,
     * flat recovery and the four elements. Every ★ or % entry is false.
     */
    none("无", false),

    life("生命", true),//生命
    wu("物攻", true),//物攻
    fa("法攻", true),//法攻
    wuDef("物防", true),//物防
    faDef("法防", true),//法防
    speed("速度", true),//速度

    power("力量", true),//力量
    intel("智力", true),//智力
    phys("体质", true),//体质
    agile("敏捷", true),//敏捷

    wuDefPer("物穿", true),//物攻穿透%
    faDefPer("法穿", true),//法攻穿透%
    huiEffectInt("恢复效果", true),//恢复效果int
    huo("火", true),//火元素
    fen("风", true),//风元素
    shui("水", true),//水元素
    dian("电", true),//电元素

    /**
     * Keep display names distinct. enhance/enhanceInt and defEffect/defEffectInt differ only by a
     * ★ or % suffix.
     */
    enhance("伤害★", false),//输出增强%
    life_str("生命★", false),//生命强化%
    def_str("防御★", false),//防御强化%
    atk_str("攻击★", false),//攻击强化%
    suck("吸血★", false),//吸血%
    bao("暴击★", false),//暴击%
    /**
     * baoshnag and def_baoshnag are spelled this way, and any reference must use that spelling.
     */
    baoshnag("暴伤★", false),//暴伤%
    def_baoshnag("减暴伤★", false),//减暴伤%
    halfDef("格挡★", false),//格挡%
    def_bao("减暴击★", false),//减暴击%
    def_enhance("减输出★", false),//减输出%
    def_halfDef("减格挡★", false),//减格挡%
    hit("命中★", false),//命中%
    miss("闪避★", false),//闪避%

    wild("兽族★", false),//兽族%
    sprite("精灵★", false),//精灵%
    dragon("龙族★", false),//龙族%
    atk_normal("普攻★", false),//普攻强化
    atk_skill("技伤★", false),//技能强化
    first_atk("首攻★", false),//首攻强化

    du("中毒★", false),//中毒
    liu("流血★", false),//流血

    exp("Exp★", false),//经验加成%
    coin("金币★", false),//金币加成%
    maxEnergy("能量★", false),//最大能量
    defEffect("减伤%", false),//减伤%
    defEffectInt("减伤", false),//减伤
    skillEnhance("技伤%", false),//技能强化
    normalEnhance("普伤%", false),//普通强化

    enhanceInt("伤害", false),//输出增强int
    huiEffect("恢复效果%", false),//恢复效果%
    defPer("破甲%", false),//破甲

    thing("物品掉率", false),//物品掉率%
    skillPos("技能触发几率", false),//技能触发几率%
    equ("装备掉率", false),//装备掉率%
    ;

    public String name;
    public boolean islvUp;

    ValType(String Name, boolean is) {
        this.name = Name;
        this.islvUp = is;
    }
}
