/*
 * Defines ten equipment quality tiers, each with a display label, a base experience amount, a drop
 * weight and a color, plus static experience tables. getQualityType picks a tier at random in
 * proportion to pos, so low tiers with large weights come up far more often. getNextLvExp gives
 * the experience needed to go from one level to the next. getHasExp gives the total a piece holds
 * at a step: the tier's exp, plus the carried amount, plus the sum of all level gaps below that
 * step.
 */
package com.elrora.mypet2dark.game.value;

import com.elrora.mypet2dark.game.utils.MColor;

/**
 * Declaration order matters: getQualityType walks values() in this order to build cumulative
 * weights.
 */
public enum EquQualityType {
    LV1("[粗糙]", 40, 1500, MColor.gray),
    LV2("[精良]", 60, 1200, MColor.blue),
    LV3("[史诗]", 100, 1000, MColor.purple),
    LV4("[传说]", 150, 700, MColor.orange),
    LV5("[神话]", 200, 500, MColor.red),
    LV6("[绝世]", 300, 300, MColor.green),
    LV7("[远古]", 400, 120, MColor.LightPink),
    LV8("[银河]", 500, 40, MColor.black),
    LV9("[宇宙]", 800, 10, MColor.Gold),
    LV10("[超时空]", 1500, 3, MColor.SkyBlue);

    /**
     * Each case returns the gap between two cumulative totals, e.g. lv 3 gives 2000 - 1000 = 1000;
     * levels 0 to 29 are covered.
     */
    public static int getNextLvExp(int lv) {
        switch (lv) {
            case 0:
                return 200;
            case 1:
                return 500 - 200;
            case 2:
                return 1000 - 500;
            case 3:
                return 2000 - 1000;
            case 4:
                return 3500 - 2000;
            case 5:
                return 5500 - 3500;
            case 6:
                return 8000 - 5500;
            case 7:
                return 11000 - 8000;
            case 8:
                return 14500 - 11000;
            case 9:
                return 18500 - 14500;
            case 10:
                return 23000 - 18500;
            case 11:
                return 28000 - 23000;
            case 12:
                return 33500 - 28000;
            case 13:
                return 39500 - 33500;
            case 14:
                return 46500 - 39500;
            case 15:
                return 54500 - 46500;
            case 16:
                return 64000 - 55000;
            case 17:
                return 74000 - 64000;
            case 18:
                return 85000 - 74000;
            case 19:
                return 98000 - 85000;
            case 20:
                return 113000 - 98000;
            case 21:
                return 130000 - 113000;
            case 22:
                return 149000 - 130000;
            case 23:
                return 170000 - 149000;
            case 24:
                return 196000 - 170000;
            case 25:
                return 227000 - 196000;
            case 26:
                return 263000 - 227000;
            case 27:
                return 304000 - 263000;
            case 28:
                return 350000 - 304000;
            case 29:
                return 550000 - 350000;
        }
        // Any other level, negative or above 29, gets 999999.
        return 999999;
    }

    public String name;
    /**
     * Base experience that getHasExp starts from.
     */
    public int exp;
    /**
     * Relative drop weight; the ten weights total 5373.
     */
    public int pos;
    public MColor color;

    EquQualityType(String _name, int _exp, int _pos, MColor _color) {
        name = _name;
        exp = _exp;
        pos = _pos;
        color = _color;
    }

    /**
     * Cached total of all pos weights, computed on the first call to getQualityType while it is
     * still 0.
     */
    public static int sum_pos = 0;

    public static EquQualityType getQualityType() {
        //得到总概率
        if (sum_pos == 0) {
            for (EquQualityType _type : EquQualityType.values()) {
                sum_pos += _type.pos;
            }
        }

        //按概率随机得到装备品质
        double rand = Math.random();
        int curPos = 0;
        // Scales a number in [0, 1) to [0, sum_pos). For example, 2000 passes LV1 (cumulative
        // 1500) and lands in LV2 (cumulative 2700); LV1 is picked with chance 1500/5373.
        double ran_pos = rand * sum_pos;

        for (EquQualityType _type : EquQualityType.values()) {
            curPos += _type.pos;
            if (ran_pos < curPos) {
                return _type;
            }
        }


        // Reached only if sum_pos exceeds the real weight total, since otherwise ran_pos stays
        // below the last cumulative value.
        return null;
    }

    /**
     * Steps 1 to 30 add the sum of getNextLvExp(0) through getNextLvExp(step - 1); any other step
     * adds nothing.
     */
    public static int getHasExp(int _step, int _exp, EquQualityType _type) {
        // Starts from the tier's exp plus the caller's carried exp, e.g. getHasExp(3, 50, LV2)
        // gives 60 + 50 + 1000 = 1110.
        int exp = _type.exp + _exp;


        switch (_step) {
            case 1: {
                exp += 200;
                break;
            }
            case 2: {
                exp += 500;
                break;
            }
            case 3: {
                exp += 1000;
                break;
            }
            case 4: {
                exp += 2000;
                break;
            }
            case 5: {
                exp += 3500;
                break;
            }
            case 6: {
                exp += 5500;
                break;
            }
            case 7: {
                exp += 8000;
                break;
            }
            case 8: {
                exp += 11000;
                break;
            }
            case 9: {
                exp += 14500;
                break;
            }
            case 10: {
                exp += 18500;
                break;
            }
            case 11: {
                exp += 23000;
                break;
            }
            case 12: {
                exp += 28000;
                break;
            }
            case 13: {
                exp += 33500;
                break;
            }
            case 14: {
                exp += 39500;
                break;
            }
            case 15: {
                exp += 46500;
                break;
            }
            case 16: {
                exp += 54500;
                break;
            }
            case 17: {
                exp += 63500;
                break;
            }
            case 18: {
                exp += 73500;
                break;
            }
            case 19: {
                exp += 84500;
                break;
            }
            case 20: {
                exp += 97500;
                break;
            }
            case 21: {
                exp += 112500;
                break;
            }
            case 22: {
                exp += 129500;
                break;
            }
            case 23: {
                exp += 148500;
                break;
            }
            case 24: {
                exp += 169500;
                break;
            }
            case 25: {
                exp += 195500;
                break;
            }
            case 26: {
                exp += 226500;
                break;
            }
            case 27: {
                exp += 262500;
                break;
            }
            case 28: {
                exp += 303500;
                break;
            }
            case 29: {
                exp += 349500;
                break;
            }
            case 30: {
                exp += 549500;
                break;
            }
        }

        return exp;
    }


}
