package com.elrora.mypetplus.game.value;

/**
 * Each constant carries a display name in name.
 */
public enum FlagType {
    none("无"),
    liu("流血"),//流血
    du("中毒"),//中毒

    noUse("无敌"),//无敌
    weak("虚弱"),//虚弱
    violent("狂暴"),//狂暴
    enrage("激怒"),//激怒
    armour("铠甲"),//铠甲
    agile("敏捷"),//敏捷
    attention("分心"),//分心
    holy("神圣"),//神圣
    dark("黑暗"),//黑暗

    huo("火元素"),//火元素
    shui("水元素"),//水元素
    fen("风元素"),//风元素
    dian("电元素"),//电元素

    huo_weak("弱点_火元素"),//弱点_火元素
    shui_weak("弱点_水元素"),//弱点_水元素
    fen_weak("弱点_风元素"),//弱点_风元素
    dian_weak("弱点_电元素"),//弱点_电元素

    //抗性
    physicalResist("物理抗性"),//物理抗性
    mgicalResist("法术抗性"),//法术抗性
    huoResist("火抗性"),//火抗性
    fenResist("风抗性"),//风抗性
    shuiResist("水抗性"),//水抗性
    liuResist("流血抗性"),//流血抗性
    duResist("中毒抗性"),//中毒抗性
    weakResist("虚弱抗性"),//虚弱抗性
    darkResist("黑暗抗性"),//黑暗抗性
    attentionResist("分心抗性"),//分心抗性

    /**
     * physicalBreak and mgicalBreak share the same display name, so name cannot tell every
     * constant apart.
     */
    physicalBreak("睡眠"),//睡眠
    mgicalBreak("睡眠"),//睡眠

    bossEnhance("Boss"),//对boss伤害增加
    wildEnhance("野兽"),//对野兽伤害增加
    spriteEnhance("精灵"),//对精灵伤害增加
    dragonEnhance("龙族"),//对龙族伤害增加

    ;
    public String name;

    FlagType(String Name) {
        this.name = Name;
    }
}
