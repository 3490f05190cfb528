/*
 * Models one pet soul, a kind taken from the SoulType table plus a level, which can be drawn at
 * random, saved to and loaded from a short text string through IZip, and added onto a pet's stats.
 * The no-argument constructor draws a kind with odds in proportion to each constant's pos weight,
 * and sums those weights once into the shared static sum_soul_pos. apply picks a branch by the
 * kind's color and a case by the kind itself, then adds fixed or level-scaled amounts to fields of
 * the given pet. getZipString and setByZipString round-trip the kind and lv as "name,lv", and
 * getDiffPetSouls keeps drawing until it holds the requested number of distinct kinds.
 */
package com.elrora.mypet2dark.game.obj.pet;

import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.value.IZip;

import java.util.ArrayList;
import java.util.List;

//宠物之魂
public class PetSoul implements IZip {

    /**
     * Each entry is one soul kind. Its constant name is the key saved by getZipString, so renaming
     * a constant stops older saved strings from loading it.
     */
    public enum SoulType {
        /**
         * Gray tier. Each entry reads (display name, color, pos weight, text), and 30 is the
         * highest weight in the table, so these kinds come up most often. apply adds
         * base*(1+lv*0.2), truncated to int, so g_0 at lv 2 adds (int)(4*1.4) = 5.
         */
        g_0("初*速度", MColor.gray.ColorInt, 30, "速度+4*(1+lv*0.2)"),
        g_1("初*生命", MColor.gray.ColorInt, 30, "生命+100*(1+lv*0.2)"),
        g_2("初*物攻", MColor.gray.ColorInt, 30, "物攻+20*(1+lv*0.2)"),
        g_3("初*物防", MColor.gray.ColorInt, 30, "物防+8*(1+lv*0.2)"),
        g_4("初*法攻", MColor.gray.ColorInt, 30, "法攻+20*(1+lv*0.2)"),
        g_5("初*法防", MColor.gray.ColorInt, 30, "法防+8*(1+lv*0.2)"),
        g_6("初*物穿", MColor.gray.ColorInt, 30, "物穿+4*(1+lv*0.2)"),
        g_7("初*法穿", MColor.gray.ColorInt, 30, "法穿+4*(1+lv*0.2)"),
        g_11("初*力量", MColor.gray.ColorInt, 30, "力量+4*(1+lv*0.2)"),
        g_12("初*智力", MColor.gray.ColorInt, 30, "智力+4*(1+lv*0.2)"),
        g_13("初*体质", MColor.gray.ColorInt, 30, "体质+4*(1+lv*0.2)"),
        g_14("初*敏捷", MColor.gray.ColorInt, 30, "敏捷+4*(1+lv*0.2)"),
        g_15("初*火", MColor.gray.ColorInt, 30, "火伤害+20*(1+lv*0.2)"),
        g_16("初*风", MColor.gray.ColorInt, 30, "风伤害+20*(1+lv*0.2)"),
        g_17("初*水", MColor.gray.ColorInt, 30, "水伤害+20*(1+lv*0.2)"),
        g_18("初*电", MColor.gray.ColorInt, 30, "电伤害+20*(1+lv*0.2)"),
        /**
         * Blue tier at weight 20. It raises the same stats as gray with bases a quarter higher: 5
         * against 4, 125 against 100, 10 against 8.
         */
        b_0("中*速度", MColor.blue.ColorInt, 20, "速度+5*(1+lv*0.2)"),
        b_1("中*生命", MColor.blue.ColorInt, 20, "生命+125*(1+lv*0.2)"),
        b_2("中*物攻", MColor.blue.ColorInt, 20, "物攻+25*(1+lv*0.2)"),
        b_3("中*物防", MColor.blue.ColorInt, 20, "物防+10*(1+lv*0.2)"),
        b_4("中*法攻", MColor.blue.ColorInt, 20, "法攻+25*(1+lv*0.2)"),
        b_5("中*法防", MColor.blue.ColorInt, 20, "法防+10*(1+lv*0.2)"),
        b_6("中*物穿", MColor.blue.ColorInt, 20, "物穿+5*(1+lv*0.2)"),
        b_7("中*法穿", MColor.blue.ColorInt, 20, "法穿+5*(1+lv*0.2)"),
        b_11("中*力量", MColor.blue.ColorInt, 20, "力量+5*(1+lv*0.2)"),
        b_12("中*智力", MColor.blue.ColorInt, 20, "智力+5*(1+lv*0.2)"),
        b_13("中*体质", MColor.blue.ColorInt, 20, "体质+5*(1+lv*0.2)"),
        b_14("中*敏捷", MColor.blue.ColorInt, 20, "敏捷+5*(1+lv*0.2)"),
        b_15("中*火", MColor.blue.ColorInt, 20, "火伤害+25*(1+lv*0.2)"),
        b_16("中*风", MColor.blue.ColorInt, 20, "风伤害+25*(1+lv*0.2)"),
        b_17("中*水", MColor.blue.ColorInt, 20, "水伤害+25*(1+lv*0.2)"),
        b_18("中*电", MColor.blue.ColorInt, 20, "电伤害+25*(1+lv*0.2)"),
        /**
         * Purple single-stat kinds at weight 7. Their bases are one and a half times the gray
         * ones, for example 6 against 4 and 150 against 100.
         */
        p_0("高*速度", MColor.purple.ColorInt, 7, "速度+6*(1+lv*0.2)"),
        p_1("高*生命", MColor.purple.ColorInt, 7, "生命+150*(1+lv*0.2)"),
        p_2("高*物攻", MColor.purple.ColorInt, 7, "物攻+30*(1+lv*0.2)"),
        p_3("高*物防", MColor.purple.ColorInt, 7, "物防+12*(1+lv*0.2)"),
        p_4("高*法攻", MColor.purple.ColorInt, 7, "法攻+30*(1+lv*0.2)"),
        p_5("高*法防", MColor.purple.ColorInt, 7, "法防+12*(1+lv*0.2)"),
        p_6("高*物穿", MColor.purple.ColorInt, 7, "物穿+6*(1+lv*0.2)"),
        p_7("高*法穿", MColor.purple.ColorInt, 7, "法穿+6*(1+lv*0.2)"),
        p_11("高*力量", MColor.purple.ColorInt, 7, "力量+6*(1+lv*0.2)"),
        p_12("高*智力", MColor.purple.ColorInt, 7, "智力+6*(1+lv*0.2)"),
        p_13("高*体质", MColor.purple.ColorInt, 7, "体质+6*(1+lv*0.2)"),
        p_14("高*敏捷", MColor.purple.ColorInt, 7, "敏捷+6*(1+lv*0.2)"),
        p_15("高*火", MColor.purple.ColorInt, 7, "火伤害+30*(1+lv*0.2)"),
        p_16("高*风", MColor.purple.ColorInt, 7, "风伤害+30*(1+lv*0.2)"),
        p_17("高*水", MColor.purple.ColorInt, 7, "水伤害+30*(1+lv*0.2)"),
        p_18("高*电", MColor.purple.ColorInt, 7, "电伤害+30*(1+lv*0.2)"),
        /**
         * Purple pair kinds at weight 5. Each raises two stats, with smaller bases than the
         * single-stat purple kinds (97 life against 150, 18 attack against 30). They share the
         * purple color, so apply handles them in the purple switch.
         */
        p_21("高*命速", MColor.purple.ColorInt, 5, "生命+97*(1+lv*0.2),速度+4*(1+lv*0.2)"),
        p_22("高*双攻", MColor.purple.ColorInt, 5, "物攻+18*(1+lv*0.2),法攻+18*(1+lv*0.2)"),
        p_23("高*双防", MColor.purple.ColorInt, 5, "物防+8*(1+lv*0.2),法防+8*(1+lv*0.2)"),
        p_24("高*双穿", MColor.purple.ColorInt, 5, "物穿+4*(1+lv*0.2),法穿+4*(1+lv*0.2)"),
        p_25("高*物刺", MColor.purple.ColorInt, 5, "物攻+18*(1+lv*0.2),物穿+4*(1+lv*0.2)"),
        p_26("高*法刺", MColor.purple.ColorInt, 5, "法攻+18*(1+lv*0.2),法穿+4*(1+lv*0.2)"),
        p_27("高*物盾", MColor.purple.ColorInt, 5, "物攻+18*(1+lv*0.2),物防+8*(1+lv*0.2)"),
        p_28("高*法盾", MColor.purple.ColorInt, 5, "法攻+18*(1+lv*0.2),法防+8*(1+lv*0.2)"),
        p_29("高*命物", MColor.purple.ColorInt, 5, "生命+97*(1+lv*0.2),物攻+18*(1+lv*0.2)"),
        p_30("高*命法", MColor.purple.ColorInt, 5, "生命+97*(1+lv*0.2),法攻+18*(1+lv*0.2)"),
        p_31("高*力智", MColor.purple.ColorInt, 5, "力量+4*(1+lv*0.2),智力+4*(1+lv*0.2)"),
        p_32("高*力质", MColor.purple.ColorInt, 5, "力量+4*(1+lv*0.2),体质+4*(1+lv*0.2)"),
        p_33("高*智体", MColor.purple.ColorInt, 5, "智力+4*(1+lv*0.2),体质+4*(1+lv*0.2)"),
        p_34("高*火风", MColor.purple.ColorInt, 5, "火伤害+18*(1+lv*0.2),风伤害+18*(1+lv*0.2)"),
        p_35("高*水电", MColor.purple.ColorInt, 5, "水伤害+18*(1+lv*0.2),电伤害+18*(1+lv*0.2)"),
        p_36("高*火水", MColor.purple.ColorInt, 5, "火伤害+18*(1+lv*0.2),水伤害+18*(1+lv*0.2)"),
        p_37("高*风电", MColor.purple.ColorInt, 5, "风伤害+18*(1+lv*0.2),电伤害+18*(1+lv*0.2)"),
        p_38("高*物力", MColor.purple.ColorInt, 5, "物攻+18*(1+lv*0.2),力量+4*(1+lv*0.2)"),
        p_39("高*法智", MColor.purple.ColorInt, 5, "法攻+18*(1+lv*0.2),智力+4*(1+lv*0.2)"),
        p_40("高*命体", MColor.purple.ColorInt, 5, "生命+97*(1+lv*0.2),体质+4*(1+lv*0.2)"),
        p_41("高*火力", MColor.purple.ColorInt, 5, "火伤害+18*(1+lv*0.2),力量+4*(1+lv*0.2)"),
        p_42("高*水智", MColor.purple.ColorInt, 5, "水伤害+18*(1+lv*0.2),智力+4*(1+lv*0.2)"),
        p_43("高*风速", MColor.purple.ColorInt, 5, "风伤害+18*(1+lv*0.2),速度+4*(1+lv*0.2)"),
        p_44("高*物火", MColor.purple.ColorInt, 5, "火伤害+18*(1+lv*0.2),物攻+18*(1+lv*0.2)"),
        p_45("高*法水", MColor.purple.ColorInt, 5, "水伤害+18*(1+lv*0.2),法攻+18*(1+lv*0.2)"),
        p_46("高*电命", MColor.purple.ColorInt, 5, "电伤害+18*(1+lv*0.2),生命+97*(1+lv*0.2)"),
        /**
         * Orange kinds at weight 2 with flat effects. apply adds the same amount whatever the
         * soul's lv, and several of them also lower another stat.
         */
        o_1("★爱秀", MColor.orange.ColorInt, 2, "技能伤害+10%"),
        o_2("★鲁莽", MColor.orange.ColorInt, 2, "暴击率+8%,命中率-5%"),
        o_3("★成熟", MColor.orange.ColorInt, 2, "全属性加+5%"),
        o_4("★迟钝", MColor.orange.ColorInt, 2, "伤害+10%,闪避率-5%"),
        o_5("★敏捷", MColor.orange.ColorInt, 2, "闪避率+8%"),
        o_6("★稳重", MColor.orange.ColorInt, 2, "防御+15%"),
        o_7("★独立", MColor.orange.ColorInt, 2, "生命+8%"),
        o_8("★果断", MColor.orange.ColorInt, 2, "命中率+10%,暴击率+4%"),
        o_9("★坚强", MColor.orange.ColorInt, 2, "伤害抵抗+8%"),
        o_10("★坚韧", MColor.orange.ColorInt, 2, "生命+4%,格挡率+4%"),
        o_11("★固执", MColor.orange.ColorInt, 2, "破甲+15%"),
        o_12("★冷静", MColor.orange.ColorInt, 2, "格挡率+8%"),
        o_13("★强壮", MColor.orange.ColorInt, 2, "攻击+8%"),
        o_14("★会心", MColor.orange.ColorInt, 2, "暴击率+4%,破甲+8%"),
        o_15("★勇敢", MColor.orange.ColorInt, 2, "防御+8%,伤害抵抗+4%"),
        o_16("★无惧", MColor.orange.ColorInt, 2, "最终伤害+10%,防御力-5%"),
        o_17("★粗心", MColor.orange.ColorInt, 2, "命中率-10%,防御力+20%"),
        o_20("★精准", MColor.orange.ColorInt, 2, "普通攻击伤害+10%"),
        o_21("★急躁", MColor.orange.ColorInt, 2, "暴击伤害+10%"),
        o_22("★不屈", MColor.orange.ColorInt, 2, "物理抗性+12%"),
        o_23("★不饶", MColor.orange.ColorInt, 2, "法术抗性+12%"),
        o_24("★魄力", MColor.orange.ColorInt, 2, "恢复效果+15%"),
        o_25("★调皮", MColor.orange.ColorInt, 2, "被攻击的几率+30%,闪避率+4%"),
        o_26("★勇敢", MColor.orange.ColorInt, 2, "受到输出伤害-10%"),
        o_27("★精明", MColor.orange.ColorInt, 2, "被攻击的几率-20%,暴击率+4%"),
        o_28("★平静", MColor.orange.ColorInt, 2, "忽视敌人10%的暴击率"),
        o_29("★坚硬", MColor.orange.ColorInt, 2, "忽视敌人20%的暴击伤害"),
        o_30("★沉着", MColor.orange.ColorInt, 2, "忽视敌人10%的格挡率"),
        /**
         * These use the orange color, so apply reaches them through the orange branch. At weight 1
         * they are drawn least often; r_1 is one thirtieth as likely as g_0.
         */
        r_1("★剑气", MColor.orange.ColorInt, 1, "装备剑伤害提升8%"),
        r_2("★法杖", MColor.orange.ColorInt, 1, "装备法杖伤害提升8%"),
        r_3("★大刀", MColor.orange.ColorInt, 1, "装备刀伤害提升8%"),
        r_4("★魔杖", MColor.orange.ColorInt, 1, "装备魔杖伤害提升8%"),
        r_5("★兽族", MColor.orange.ColorInt, 1, "对兽族伤害提升8%,受到兽族输出伤害降低8%"),
        r_6("★精灵", MColor.orange.ColorInt, 1, "对精灵伤害提升8%,受到精灵输出伤害降低8%"),
        r_7("★龙族", MColor.orange.ColorInt, 1, "对龙族伤害提升8%,受到龙族输出伤害降低8%"),
        r_8("★量力II", MColor.orange.ColorInt, 1, "额外恢复1的能量"),
        r_9("★技巧", MColor.orange.ColorInt, 1, "所有技能释放几率+8%"),
        r_10("★中毒", MColor.orange.ColorInt, 1, "中毒伤害+25%"),
        r_11("★流血", MColor.orange.ColorInt, 1, "流血伤害+25%"),
        r_12("★必中", MColor.orange.ColorInt, 1, "攻击是必中的"),
        r_13("★不死I", MColor.orange.ColorInt, 1, "回血效果+50+宠物lv*2"),
        r_14("★不死II", MColor.orange.ColorInt, 1, "受到致死伤害保留1的生命值"),
        r_15("★量力I", MColor.orange.ColorInt, 1, "最大能量+1"),
        r_16("★致命", MColor.orange.ColorInt, 1, "必定暴击次数+1"),
        /**
         * Also orange at weight 1. Their cases sit in the same orange switch as the o_ and r_
         * kinds.
         */
        t_1("★抗火", MColor.orange.ColorInt, 1, "受到的火元素伤害-50%"),
        t_2("★抗水", MColor.orange.ColorInt, 1, "受到的水元素伤害-50%"),
        t_3("★抗风", MColor.orange.ColorInt, 1, "受到的风元素伤害-50%"),
        t_4("★抗电", MColor.orange.ColorInt, 1, "受到的电元素伤害-50%"),
        t_5("★抗毒", MColor.orange.ColorInt, 1, "受到的中毒伤害-50%"),
        t_6("★抗血", MColor.orange.ColorInt, 1, "受到的流血伤害-50%"),
        t_7("★抗弱", MColor.orange.ColorInt, 1, "免疫虚弱带来的效果"),
        t_8("★抗心", MColor.orange.ColorInt, 1, "免疫分心带来的效果"),
        t_9("★抗暗", MColor.orange.ColorInt, 1, "免疫黑暗带来的效果"),
        t_11("★无敌", MColor.orange.ColorInt, 1, "附加的无敌层数额外+1"),
        t_12("★虚弱", MColor.orange.ColorInt, 1, "附加的虚弱层数额外+1"),
        t_13("★狂暴", MColor.orange.ColorInt, 1, "附加的狂暴层数额外+1"),
        t_14("★激怒", MColor.orange.ColorInt, 1, "附加的激怒层数额外+1"),
        t_15("★铠甲", MColor.orange.ColorInt, 1, "附加的铠甲层数额外+1"),
        t_16("★敏捷", MColor.orange.ColorInt, 1, "附加的敏捷层数额外+1"),
        t_17("★分心", MColor.orange.ColorInt, 1, "附加的分心层数额外+1"),
        t_18("★神圣", MColor.orange.ColorInt, 1, "附加的神圣层数额外+1"),
        t_19("★黑暗", MColor.orange.ColorInt, 1, "附加的黑暗层数额外+1"),
        t_20("★中毒", MColor.orange.ColorInt, 1, "附加的中毒层数额外+1"),
        t_21("★流血", MColor.orange.ColorInt, 1, "附加的流血层数额外+1");
        /**
         * Display name. setByZipString still accepts it from older saved strings, and it must never
         * contain a comma, because the zip format uses a comma as its separator.
         */
        public String name;
        /**
         * Draw weight. A kind's chance from the no-argument constructor is pos divided by
         * sum_soul_pos. A weight of 0 would mean the kind is never drawn, because the running
         * total would not grow past r at that entry, though it could still load from a string.
         */
        public int pos;
        /**
         * Tier color, which apply compares with the MColor values to choose a branch. Each
         * branch's switch lists only the constants of its own color, so a constant given a
         * different color lands in a switch with no case for it and apply adds nothing for it.
         */
        public int color;
        /**
         * Display text only. apply never reads it, so the numbers here and the amounts hard-coded
         * in apply must be edited together to stay in step.
         */
        public String des;

        /**
         * The arguments come in the order name, color, weight, text, which differs from the field
         * order above. In the table the number after the color is the weight.
         */
        SoulType(String _name, int _color, int _pos, String _des) {
            name = _name;
            pos = _pos;
            color = _color;
            des = _des;
        }
    }

    /**
     * Sum of every SoulType pos, which is 1134 for the table as shown. The first no-argument
     * construction fills it, and 0 marks it as not yet summed; that works because every weight is
     * positive. Adding or reweighting constants needs no edit here, because the sum is rebuilt
     * from values().
     */
    public static int sum_soul_pos = 0;

    /**
     * Soul level, 0 on a new soul. Only the gray, blue and purple amounts in apply scale with it,
     * by 20% of base per level, and it is saved and restored through the zip string.
     */
    public int lv = 0;
    /**
     * The chosen kind. It is non-null after the no-argument constructor, and null after
     * PetSoul(int) until setByZipString finds a match. apply and getZipString both read it without
     * a null check.
     */
    public SoulType type;

    /**
     * Draws a weighted random kind and leaves lv at 0.
     */
    public PetSoul() {
        // Sums the weights only on the first call; every later construction reuses the stored
        // total.
        if (sum_soul_pos == 0) {
            for (SoulType type : SoulType.values()) {
                sum_soul_pos += type.pos;
            }
        }

        // Math.random() lies in [0,1), so r runs from 0 to sum_soul_pos - 1, which is 0 to 1133
        // with the shown table.
        int r = (int) (Math.random() * sum_soul_pos);

        int temp = 0;
        // Walks the running total until it passes r. An r from 0 to 29 gives g_0, 30 to 59 gives
        // g_1, and so on. The last running total equals sum_soul_pos, which is always above r, so
        // a type is always assigned. Reordering constants changes which r maps to which kind but
        // not the odds.
        for (SoulType _type : SoulType.values()) {
            temp += _type.pos;
            if (r < temp) {
                this.type = _type;
                break;
            }
        }
    }

    /**
     * Builds an empty soul with type null and lv 0. It makes no random draw and does not touch
     * sum_soul_pos. Fill it with setByZipString before calling apply or getZipString.
     */
    public PetSoul(int i) {

    }

    /**
     * Adds this soul's bonus onto the pet's current values and keeps no record of it. Calling it
     * twice on one pet applies the bonus twice, and nothing here takes a bonus back off. Apart
     * from r_12, which sets a flag, every case adds to or subtracts from a field. type must be
     * set, since the first check reads type.color.
     */
    public void apply(Pet pet) {
        //算属性
        if (type.color == MColor.gray.ColorInt) {
            // Gray amounts. The (int) cast truncates, so with base 4 both lv 0 and lv 1 give 4
            // (4.8 truncates to 4), and lv 2 gives 5.
            switch (type) {
                case g_0:
                    pet.highAttr.speed += (int) (4 * (1 + lv * 0.2));
                    break;
                case g_1:
                    pet.attr.life += (int) (100 * (1 + lv * 0.2));
                    break;
                case g_2:
                    pet.attr.wu += (int) (20 * (1 + lv * 0.2));
                    break;
                case g_3:
                    pet.attr.wuDef += (int) (8 * (1 + lv * 0.2));
                    break;
                case g_4:
                    pet.attr.fa += (int) (20 * (1 + lv * 0.2));
                    break;
                case g_5:
                    pet.attr.faDef += (int) (8 * (1 + lv * 0.2));
                    break;
                case g_6:
                    pet.highAttr.wuDef_thr += (int) (4 * (1 + lv * 0.2));
                    break;
                case g_7:
                    pet.highAttr.faDef_thr += (int) (4 * (1 + lv * 0.2));
                    break;
                case g_11:
                    pet.four.power += (int) (4 * (1 + lv * 0.2));
                    break;
                case g_12:
                    pet.four.intel += (int) (4 * (1 + lv * 0.2));
                    break;
                case g_13:
                    pet.four.phys += (int) (4 * (1 + lv * 0.2));
                    break;
                case g_14:
                    pet.four.agile += (int) (4 * (1 + lv * 0.2));
                    break;
                case g_15:
                    pet.elementFlagData.element.huo += (int) (20 * (1 + lv * 0.2));
                    break;
                case g_16:
                    pet.elementFlagData.element.fen += (int) (20 * (1 + lv * 0.2));
                    break;
                case g_17:
                    pet.elementFlagData.element.shui += (int) (20 * (1 + lv * 0.2));
                    break;
                case g_18:
                    pet.elementFlagData.element.dian += (int) (20 * (1 + lv * 0.2));
                    break;
            }
        } else if (type.color == MColor.blue.ColorInt) {
            // Blue amounts use the same formula. At lv 5 the factor is exactly 2, so b_1 adds 250
            // life.
            switch (type) {
                case b_0:
                    pet.highAttr.speed += (int) (5 * (1 + lv * 0.2));
                    break;
                case b_1:
                    pet.attr.life += (int) (125 * (1 + lv * 0.2));
                    break;
                case b_2:
                    pet.attr.wu += (int) (25 * (1 + lv * 0.2));
                    break;
                case b_3:
                    pet.attr.wuDef += (int) (10 * (1 + lv * 0.2));
                    break;
                case b_4:
                    pet.attr.fa += (int) (25 * (1 + lv * 0.2));
                    break;
                case b_5:
                    pet.attr.faDef += (int) (10 * (1 + lv * 0.2));
                    break;
                case b_6:
                    pet.highAttr.wuDef_thr += (int) (5 * (1 + lv * 0.2));
                    break;
                case b_7:
                    pet.highAttr.faDef_thr += (int) (5 * (1 + lv * 0.2));
                    break;
                case b_11:
                    pet.four.power += (int) (5 * (1 + lv * 0.2));
                    break;
                case b_12:
                    pet.four.intel += (int) (5 * (1 + lv * 0.2));
                    break;
                case b_13:
                    pet.four.phys += (int) (5 * (1 + lv * 0.2));
                    break;
                case b_14:
                    pet.four.agile += (int) (5 * (1 + lv * 0.2));
                    break;
                case b_15:
                    pet.elementFlagData.element.huo += (int) (25 * (1 + lv * 0.2));
                    break;
                case b_16:
                    pet.elementFlagData.element.fen += (int) (25 * (1 + lv * 0.2));
                    break;
                case b_17:
                    pet.elementFlagData.element.shui += (int) (25 * (1 + lv * 0.2));
                    break;
                case b_18:
                    pet.elementFlagData.element.dian += (int) (25 * (1 + lv * 0.2));
                    break;
            }
        } else if (type.color == MColor.purple.ColorInt) {
            // Each half of a purple pair kind is scaled and truncated on its own. For example,
            // p_21 at lv 2 adds (int)(97*1.4) = 135 life and (int)(4*1.4) = 5 speed.
            switch (type) {
                case p_0:
                    pet.highAttr.speed += (int) (6 * (1 + lv * 0.2));
                    break;
                case p_1:
                    pet.attr.life += (int) (150 * (1 + lv * 0.2));
                    break;
                case p_2:
                    pet.attr.wu += (int) (30 * (1 + lv * 0.2));
                    break;
                case p_3:
                    pet.attr.wuDef += (int) (12 * (1 + lv * 0.2));
                    break;
                case p_4:
                    pet.attr.fa += (int) (30 * (1 + lv * 0.2));
                    break;
                case p_5:
                    pet.attr.faDef += (int) (12 * (1 + lv * 0.2));
                    break;
                case p_6:
                    pet.highAttr.wuDef_thr += (int) (6 * (1 + lv * 0.2));
                    break;
                case p_7:
                    pet.highAttr.faDef_thr += (int) (6 * (1 + lv * 0.2));
                    break;
                case p_11:
                    pet.four.power += (int) (6 * (1 + lv * 0.2));
                    break;
                case p_12:
                    pet.four.intel += (int) (6 * (1 + lv * 0.2));
                    break;
                case p_13:
                    pet.four.phys += (int) (6 * (1 + lv * 0.2));
                    break;
                case p_14:
                    pet.four.agile += (int) (6 * (1 + lv * 0.2));
                    break;
                case p_15:
                    pet.elementFlagData.element.huo += (int) (30 * (1 + lv * 0.2));
                    break;
                case p_16:
                    pet.elementFlagData.element.fen += (int) (30 * (1 + lv * 0.2));
                    break;
                case p_17:
                    pet.elementFlagData.element.shui += (int) (30 * (1 + lv * 0.2));
                    break;
                case p_18:
                    pet.elementFlagData.element.dian += (int) (30 * (1 + lv * 0.2));
                    break;
                case p_21:
                    pet.attr.life += (int) (97 * (1 + lv * 0.2));
                    pet.highAttr.speed += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_22:
                    pet.attr.wu += (int) (18 * (1 + lv * 0.2));
                    pet.attr.fa += (int) (18 * (1 + lv * 0.2));
                    break;
                case p_23:
                    pet.attr.wuDef += (int) (8 * (1 + lv * 0.2));
                    pet.attr.faDef += (int) (8 * (1 + lv * 0.2));
                    break;
                case p_24:
                    pet.highAttr.wuDef_thr += (int) (4 * (1 + lv * 0.2));
                    pet.highAttr.faDef_thr += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_25:
                    pet.attr.wu += (int) (18 * (1 + lv * 0.2));
                    pet.highAttr.wuDef_thr += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_26:
                    pet.attr.fa += (int) (18 * (1 + lv * 0.2));
                    pet.highAttr.faDef_thr += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_27:
                    pet.attr.wu += (int) (18 * (1 + lv * 0.2));
                    pet.attr.wuDef += (int) (8 * (1 + lv * 0.2));
                    break;
                case p_28:
                    pet.attr.fa += (int) (18 * (1 + lv * 0.2));
                    pet.attr.faDef += (int) (8 * (1 + lv * 0.2));
                    break;
                case p_29:
                    pet.attr.life += (int) (97 * (1 + lv * 0.2));
                    pet.attr.wu += (int) (18 * (1 + lv * 0.2));
                    break;
                case p_30:
                    pet.attr.life += (int) (97 * (1 + lv * 0.2));
                    pet.attr.fa += (int) (18 * (1 + lv * 0.2));
                    break;
                case p_31:
                    pet.four.power += (int) (4 * (1 + lv * 0.2));
                    pet.four.intel += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_32:
                    pet.four.power += (int) (4 * (1 + lv * 0.2));
                    pet.four.phys += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_33:
                    pet.four.phys += (int) (4 * (1 + lv * 0.2));
                    pet.four.intel += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_34:
                    pet.elementFlagData.element.huo += (int) (18 * (1 + lv * 0.2));
                    pet.elementFlagData.element.fen += (int) (18 * (1 + lv * 0.2));
                    break;
                case p_35:
                    pet.elementFlagData.element.shui += (int) (18 * (1 + lv * 0.2));
                    pet.elementFlagData.element.dian += (int) (18 * (1 + lv * 0.2));
                    break;
                case p_36:
                    pet.elementFlagData.element.huo += (int) (18 * (1 + lv * 0.2));
                    pet.elementFlagData.element.shui += (int) (18 * (1 + lv * 0.2));
                    break;
                case p_37:
                    pet.elementFlagData.element.fen += (int) (18 * (1 + lv * 0.2));
                    pet.elementFlagData.element.dian += (int) (18 * (1 + lv * 0.2));
                    break;
                case p_38:
                    pet.attr.wu += (int) (18 * (1 + lv * 0.2));
                    pet.four.power += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_39:
                    pet.attr.fa += (int) (18 * (1 + lv * 0.2));
                    pet.four.intel += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_40:
                    pet.attr.life += (int) (97 * (1 + lv * 0.2));
                    pet.four.phys += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_41:
                    pet.elementFlagData.element.huo += (int) (18 * (1 + lv * 0.2));
                    pet.four.power += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_42:
                    pet.elementFlagData.element.shui += (int) (18 * (1 + lv * 0.2));
                    pet.four.intel += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_43:
                    pet.elementFlagData.element.fen += (int) (18 * (1 + lv * 0.2));
                    pet.highAttr.speed += (int) (4 * (1 + lv * 0.2));
                    break;
                case p_44:
                    pet.elementFlagData.element.huo += (int) (18 * (1 + lv * 0.2));
                    pet.attr.wu += (int) (18 * (1 + lv * 0.2));
                    break;
                case p_45:
                    pet.elementFlagData.element.shui += (int) (18 * (1 + lv * 0.2));
                    pet.attr.fa += (int) (18 * (1 + lv * 0.2));
                    break;
                case p_46:
                    pet.elementFlagData.element.dian += (int) (18 * (1 + lv * 0.2));
                    pet.attr.life += (int) (97 * (1 + lv * 0.2));
                    break;
            }
        } else if (type.color == MColor.orange.ColorInt) {
            // Orange amounts are constants that ignore lv, so raising the level of one of these
            // souls changes nothing here. The r_ and t_ kinds share this color, which is why their
            // cases are in this switch too.
            switch (type) {
                case o_1:
                    pet.special.skill_enhance += 10;
                    break;
                case o_2:
                    pet.highAttr.bao += 8;
                    pet.highAttr.hit -= 5;
                    break;
                case o_3:
                    // o_3 raises strAtk, strDef and strLife by 5 each, the same three fields that
                    // o_13, o_6 and o_7 raise one at a time.
                    pet.strBase.strAtk += 5;
                    pet.strBase.strDef += 5;
                    pet.strBase.strLife += 5;
                    break;
                case o_4:
                    pet.special.enhance += 10;
                    pet.highAttr.miss -= 5;
                    break;
                case o_5:
                    pet.highAttr.miss += 8;
                    break;
                case o_6:
                    pet.strBase.strDef += 15;
                    break;
                case o_7:
                    pet.strBase.strLife += 8;
                    break;
                case o_8:
                    pet.highAttr.hit += 10;
                    pet.highAttr.bao += 4;
                    break;
                case o_9:
                    pet.special.def_effect += 8;
                    break;
                case o_10:
                    pet.highAttr.half_def += 4;
                    pet.strBase.strLife += 4;
                    break;
                case o_11:
                    pet.highAttr.wuDef_thr_per += 15;
                    pet.highAttr.faDef_thr_per += 15;
                    break;
                case o_12:
                    pet.highAttr.half_def += 8;
                    break;
                case o_13:
                    pet.strBase.strAtk += 8;
                    break;
                case o_14:
                    pet.highAttr.bao += 4;
                    pet.highAttr.wuDef_thr_per += 8;
                    pet.highAttr.faDef_thr_per += 8;
                    break;
                case o_15:
                    pet.strBase.strDef += 8;
                    pet.special.def_effect += 4;
                    break;
                case o_16:
                    pet.special.enhance += 10;
                    pet.strBase.strDef -= 5;
                    break;
                case o_17:
                    pet.highAttr.hit -= 10;
                    pet.strBase.strDef += 20;
                    break;
                case o_20:
                    pet.special.normal_enhance += 10;
                    break;
                case o_21:
                    pet.highAttr.baoshang += 10;
                    break;
                case o_22:
                    pet.special.wu_def_effect += 12;
                    break;
                case o_23:
                    pet.special.fa_def_effect += 12;
                    break;
                case o_24:
                    pet.special.hui_effect += 15;
                    break;
                case o_25:
                    pet.flagData.hurtPos += 30;
                    pet.highAttr.miss += 4;
                    break;
                case o_26:
                    pet.special.def_enhance += 10;
                    break;
                case o_27:
                    pet.flagData.hurtPos -= 20;
                    pet.highAttr.bao += 4;
                    break;
                case o_28:
                    pet.highAttr.def_bao += 10;
                    break;
                case o_29:
                    pet.highAttr.def_baoshang += 20;
                    break;
                case o_30:
                    pet.highAttr.def_half_def += 10;
                    break;
                // The weapon kinds check pet.handEquip at the moment apply runs. With no hand
                // item, or an item of a different ThingType, they add nothing, so the result
                // depends on what is equipped before the call.
                case r_1:
                    if (pet.handEquip != null && pet.handEquip.type == BaseThing.ThingType.sword) {
                        pet.special.enhance += 8;
                    }
                    break;
                case r_2:
                    if (pet.handEquip != null && pet.handEquip.type == BaseThing.ThingType.staff) {
                        pet.special.enhance += 8;
                    }
                    break;
                case r_3:
                    if (pet.handEquip != null && pet.handEquip.type == BaseThing.ThingType.knife) {
                        pet.special.enhance += 8;
                    }
                    break;
                case r_4:
                    if (pet.handEquip != null && pet.handEquip.type == BaseThing.ThingType.magical) {
                        pet.special.enhance += 8;
                    }
                    break;
                case r_5:
                    pet.flagData.add_wild_enhance += 8;
                    pet.flagData.def_wild_enhance += 8;
                    break;
                case r_6:
                    pet.flagData.add_sprite_enhance += 8;
                    pet.flagData.def_sprite_enhance += 8;
                    break;
                case r_7:
                    pet.flagData.add_dragon_enhance += 8;
                    pet.flagData.def_dragon_enhance += 8;
                    break;
                case r_8:
                    pet.flagData.add_energy += 1;
                    break;
                case r_9:
                    pet.flagData.add_skill_pos += 8;
                    break;
                case r_10:
                    pet.elementFlagData.du_enhance += 25;
                    break;
                case r_11:
                    pet.elementFlagData.liu_enhance += 25;
                    break;
                case r_12:
                    // Sets the flag instead of adding to it, so applying several r_12 souls has
                    // the same effect as applying one.
                    pet.flagData.mustHit = true;
                    break;
                case r_13:
                    // Scales with the pet's own lv, not this soul's lv: a pet at lv 10 gets 50 +
                    // 20 = 70.
                    pet.special.hui_effectInt += 50 + pet.lv * 2;
                    break;
                case r_14:
                    pet.flagData.immunity_num += 1;
                    break;
                case r_15:
                    pet.maxEnergy += 1;
                    break;
                case r_16:
                    pet.special.must_bao += 1;
                    break;

                // Each resist kind adds a flat 50, so applying two t_1 souls to one pet gives 100.
                case t_1:
                    pet.elementFlagData.huo_resist += 50;
                    break;
                case t_2:
                    pet.elementFlagData.shui_resist += 50;
                    break;
                case t_3:
                    pet.elementFlagData.fen_resist += 50;
                    break;
                case t_4:
                    pet.elementFlagData.dian_resist += 50;
                    break;
                case t_5:
                    pet.elementFlagData.du_resist += 50;
                    break;
                case t_6:
                    pet.elementFlagData.liu_resist += 50;
                    break;
            }
        }


    }

    /**
     * Loads a "type,lv" string such as getZipString writes. An empty string returns at once. Any
     * other input needs at least two comma-separated parts: a string with no comma throws
     * ArrayIndexOutOfBoundsException at values[1], a non-numeric level throws
     * NumberFormatException, and any parts after the second are ignored.
     */
    @Override
    public void setByZipString(String string) {
        // Empty input keeps the current type and lv, so a soul built by PetSoul(int) keeps a null
        // type.
        if (string.length() == 0) return;
        // Display names contain no comma, so the split gives the name first and the level second:
        // "g_0,3" becomes ["g_0", "3"].
        String[] values = string.split(",");
        String s_type = values[0];
        // parseInt runs before the lookup, so a bad level throws while type and lv are both still
        // unchanged.
        lv = Integer.parseInt(values[1]);

        // The match is on the constant name, or on the display name that older strings saved,
        // where the first matching entry wins. Some display names repeat (for example o_15 and
        // o_26), so such an older string comes back as the earlier one. An unknown name leaves type
        // unchanged while lv is still overwritten.
        for (SoulType _type : SoulType.values()) {
            // _type.name() is the enum constant's name and _type.name is the display field. They
            // are separate members even though the spelling is shared.
            if (_type.name().equals(s_type) || _type.name.equals(s_type)) {
                type = _type;
                break;
            }
        }
    }

    /**
     * Writes the constant name, not the display name, so the saved key stays unique even where
     * display names repeat. type must be non-null here.
     */
    @Override
    public String getZipString() {
        // For example, g_0 at lv 3 gives "g_0,3".
        return type.name() + "," + lv;
    }

    /**
     * Returns n souls at lv 0, each of a different kind, drawn with the same weights as the
     * no-argument constructor. If n is zero or less, the list is empty. n must not exceed
     * SoulType.values().length, because once every kind is in the list no further draw can be
     * accepted.
     */
    public static List<PetSoul> getDiffPetSouls(int n) {
        List<PetSoul> petSoulList = new ArrayList<>();
        int i = 0;
        // i counts only accepted souls, so the loop runs until n distinct kinds are held, however
        // many draws are thrown away along the way.
        while (i < n) {
            boolean canAdd = true;
            PetSoul petSoul = new PetSoul();
            // Linear scan of the accepted souls, comparing enum constants by identity. Once the
            // heavily weighted gray kinds are taken, many draws land on them and are thrown away.
            for (int j = 0; j < petSoulList.size(); j++) {
                if (petSoulList.get(j).type == petSoul.type) {
                    canAdd = false;
                    break;
                }
            }
            // A rejected draw is dropped without being stored, so the list keeps the souls in the
            // order they were first accepted.
            if (canAdd) {
                petSoulList.add(petSoul);
                i++;
            }
        }
        return petSoulList;
    }

}
