/*
 * Small numeric helpers for the game: random chance checks, bounded random values and one-decimal
 * formatting. It also holds upper-only clamping, ceiling division and percent conversion.
 */
package com.elrora.mypetplus.game.utils;

public class Utils {
    /**
     * 根据对应的触发机率判定是否触发
     *
     * @param r 概率
     */
    public static boolean possible(double r) {
        // Math.random() is in [0, 1), so r is a probability: 0 or less never triggers and 1 or
        // more always does.
        double random = Math.random();
        return random < r;
    }

    /**
     * 根据对应的触发机率判定是否触发
     *
     * @param r 概率
     */
    public static boolean possible(int r) {
        // Here r is a percentage: 30 triggers about 30% of the time, and 100 or more always
        // triggers.
        double random = Math.random();
        return random * 100 < r;
    }

    public static String num2minStr(int val) {
        return String.format("%.1f", (float) val);
    }

    public static String num2minStr(float val) {
        return String.format("%.1f", val);
    }

    public static String num2minStr(double val) {
        return String.format("%.1f", val);
    }

    public static int limit(int raw, int limitVal) {
        if (raw > limitVal)
            raw = limitVal;
        return raw;
    }

    public static float limit(float raw, float limitVal) {
        if (raw > limitVal)
            raw = limitVal;
        return raw;
    }

    public static double limit(double raw, double limitVal) {
        if (raw > limitVal)
            raw = limitVal;
        return raw;
    }

    public static int getRandomInt(int start, int end) {
        // Both ends are inclusive: start 3 and end 5 give a value in [3, 6), truncated to 3, 4 or
        // 5.
        return (int) (Math.random() * ((end + 1) - start) + start);
    }

    /**
     * @return 整型除法向上取整
     */
    public static int ceil(int a, int b) {
        // Rounds up when there is a remainder: 7 and 2 give 3 + 1 = 4. A b of 0 throws.
        if (a % b == 0) {
            return a / b;
        } else {
            return a / b + 1;
        }
    }

    /**
     * @return int和浮点型除法向上取整
     */
    public static int ceil(int a, double b) {
        if (a % b == 0) {
            return (int) (a / b);
        } else {
            return (int) (a / b + 1);
        }
    }

    /**
     * @return N次随机取值中的最大值
     */
    public static int getMaxInN(int base, int range, int n) {
        // Each draw scales base by 1 plus a random fraction of range percent. Base 100 with range
        // 20 gives values from 100 to 119. An n below 2 makes just one draw.
        int max = (int) (base * (Math.random() * (range * 0.01) + 1));
        if (n < 2) {//至少1次
            return max;
        }
        for (int i = 0; i < n - 1; i++) {
            int temp = (int) (base * (Math.random() * (range * 0.01) + 1));
            max = max > temp ? max : temp;
        }
        return max;
    }

    /**
     * @param f
     * @return 用小数表示的一个百分比，变成100的int值，上限
     */
    public static int float2Int_100(float f) {
        // Truncates, so 0.456 becomes 45. Results are capped at 100 with no lower bound.
        int finalVal = (int) (f * 100);
        if (finalVal > 100) {
            finalVal = 100;
        }
        return finalVal;
    }
}
