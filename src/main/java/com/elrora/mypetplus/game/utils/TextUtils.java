/*
 * Static helpers that append text to a SpannableStringBuilder and style only what was just
 * appended. They apply colour, bold, small size or a rounded badge. Each span's start is worked
 * out back from the builder's new end, so earlier content and spans stay untouched. A second group
 * pads plain strings, counting display width where a Chinese character counts as two.
 */
package com.elrora.mypetplus.game.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.elrora.mypetplus.game.obj.FightObj;
import com.elrora.mypetplus.game.obj.pet.Pet;

import java.io.UnsupportedEncodingException;

public class TextUtils {
    //伤害类型颜色
    public static int Physical = MColor.BLACK.ColorInt;
    public static int Magical = MColor.PurPle.ColorInt;
    public static int ReBlood = MColor.GREEN.ColorInt;

    //伤害属性颜色
    public static int Red = MColor.RED.ColorInt;
    public static int Blue = MColor.BLUE.ColorInt;
    public static int Huo = MColor.RED.ColorInt;
    public static int Fen = MColor.SpringGreen.ColorInt;
    public static int Shui = MColor.SkyBlue.ColorInt;
    public static int Dian = MColor.orange.ColorInt;
    public static int Liu = MColor.RED.ColorInt;
    public static int Du = MColor.ForestGreen.ColorInt;

    //常规颜色
    public static int Real = 0xff999999;
    public static int Shields = MColor.BLUE.ColorInt;

    /**
     * @Description: 去掉末尾的换行符
     **/
    public static void clearNextLn(SpannableStringBuilder content_builder) {
        // Removes at most one trailing newline; an empty builder is left as is.
        if (content_builder.length() > 0 && content_builder.charAt(content_builder.length() - 1) == '\n') {
            content_builder.delete(content_builder.length() - 1, content_builder.length());
        }
    }

    /**
     * @Description: 使用圆角矩阵显示
     **/
    public static void addRectFTag(SpannableStringBuilder builder, String str, int color) {
        builder.append(str);
        // The span covers exactly the characters of str just appended, from length minus
        // str.length() to the new end.
        builder.setSpan(new RoundedBackgroundSpan(color), builder.length() - str.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void addLineText(SpannableStringBuilder builder, String str, String val, String str2, int color) {
        addText(builder, str);
        addColorText(builder, val, color);
        addText(builder, str2);
    }

    /**
     * MARK: addSkillText
     **/
    public static void addSkillText(SpannableStringBuilder builder, String skillName, FightObj.ObjType objType) {
        addColorText(builder, "[" + skillName + "]", objType.colorInt);
    }

    /**
     * MARK: 一些小字
     **/
    public static void addMinText(SpannableStringBuilder builder, String str) {
        // Empty strings are skipped so no zero-width span is added. The size of 38 is in pixels,
        // and the grey colour is fixed.
        if (str.length() > 0) {
            builder.append(str);
            builder.setSpan(new AbsoluteSizeSpan(38), builder.length() - str.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(MColor.DimGray.ColorInt), builder.length() - str.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void addMinColorText(SpannableStringBuilder builder, String str, int color) {
        if (str.length() > 0) {
            builder.append(str);
            builder.setSpan(new AbsoluteSizeSpan(38), builder.length() - str.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(color), builder.length() - str.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The small-size span covers all three appended parts, while the colour covers only the middle
     * one. With a builder of length 10 and parts "ab", "12" and "c", the new length is 15. Size
     * then spans 10 to 15 and colour spans 12 to 14.
     */
    public static void addMinCenterColorText(SpannableStringBuilder builder, String str, String colorStr, String str2, int color) {
        builder.append(str).append(colorStr).append(str2);
        builder.setSpan(new AbsoluteSizeSpan(38), builder.length() - str.length() - str2.length() - colorStr.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), builder.length() - str2.length() - colorStr.length(), builder.length() - str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void addText(SpannableStringBuilder builder, String str) {
        builder.append(str);
    }

    public static void addBoldColorText(SpannableStringBuilder builder, String str, int color) {
        builder.append(str);
        builder.setSpan(new ForegroundColorSpan(color), builder.length() - str.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - str.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void addColorText(SpannableStringBuilder builder, String str, int color) {
        builder.append(str);
        builder.setSpan(new ForegroundColorSpan(color), builder.length() - str.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A null builder is replaced by a new one, so callers must use the returned builder. Only str
     * is coloured; str2 stays plain.
     */
    public static SpannableStringBuilder addColorText2(SpannableStringBuilder builder, String str, String str2, int color) {
        if (builder == null) {
            builder = new SpannableStringBuilder();
        }
        addColorText(builder, str, color);
        builder.append(str2);
        return builder;
    }

    public static SpannableStringBuilder addColorTextAfter(SpannableStringBuilder builder, String str, String str2, int color) {
        if (builder == null) {
            builder = new SpannableStringBuilder();
        }
        builder.append(str);
        addColorText(builder, str2, color);
        return builder;
    }

    public static void addValueText(SpannableStringBuilder builder, String str, String val, int color) {
        builder.append(str);
        addBoldColorText(builder, val, color);
    }

    public static void addValueText2(SpannableStringBuilder builder, String str, String val, String str2, int color) {
        builder.append(str);
        addBoldColorText(builder, val, color);
        builder.append(str2);
    }

    public static void addNameText(SpannableStringBuilder builder, FightObj obj) {
        addColorText(builder, obj.name, obj.objType.colorInt);
    }

    /**
     * A null obj appends just the two plain strings. The name, when present, takes the colour of
     * the object's type.
     */
    public static SpannableStringBuilder addNameColorText(SpannableStringBuilder builder, String str1, FightObj obj, String str2) {
        if (builder == null) {
            builder = new SpannableStringBuilder();
        }
        builder.append(str1);
        if (obj != null) {
            addColorText(builder, obj.name, obj.objType.colorInt);
        }
        builder.append(str2);
        return builder;
    }

    public static void addNameColorYellowText(SpannableStringBuilder builder, String str1, FightObj obj, String str2, String val) {
        builder.append(str1);
        addColorText(builder, obj.name, obj.objType.colorInt);
        builder.append(str2);
        addColorText(builder, val, obj.objType.colorInt);
    }

    public static void addYellowValue(SpannableStringBuilder builder, Pet pet, String val) {
        addColorText(builder, val, pet.objType.colorInt);
    }

    public static void addCenterColorText(SpannableStringBuilder builder, String str1, String colorStr, String str2, int color) {
        builder.append(str1);
        addColorText(builder, colorStr, color);
        builder.append(str2);
    }

    /**
     * Empty connector strings and a null obj are skipped, but val is always appended in bold
     * colour.
     */
    public static void addFightColorText(SpannableStringBuilder builder, String startStr, FightObj obj,
                                         String str, String val, int colorInt, String str2) {
        if (startStr.length() > 0) {
            builder.append(startStr);
        }
        if (obj != null) {
            addNameText(builder, obj);
        }
        if (str.length() > 0) {
            builder.append(str);
        }
        addBoldColorText(builder, val, colorInt);
        if (str2.length() > 0) {
            builder.append(str2);
        }
    }

    /**
     * MARK: 字符串相关操作
     **/
    public static String strAppendStr(String str1, int lenth, String st2) {
        StringBuilder strb1 = new StringBuilder(str1);

        for (int i = lenth - TextUtils.getChineseLength(str1); i >= 0; i--) {
            strb1.append(st2);
        }
        return strb1.toString();
    }

    /**
     * @Description:判断字符的长度，一个中文长度为2，字母长度为1
     **/

    public static int getChineseLength(String name) {
        // Null is measured as a single space, giving 1. An empty string returns 0.
        if (name == null) {
            name = " ";
        }
        int len = 0;
        int j = 0;
        byte[] b_name = new byte[0];
        try {
            b_name = name.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (b_name.length == 0) {
            return 0;
        }
        do {
            // Each step masks the current UTF-8 byte to its upper four bits. Values below 0xB0,
            // which include all ASCII, advance one byte and count 1. Higher values count 2 and
            // skip 2 to 6 bytes by branch. For "a中", 'a' counts 1 and the three-byte character
            // counts 2, giving 3.
            short tmpst = (short) (b_name[j] & (short) 0xF0);
            if (tmpst >= 0xB0) {
                if (tmpst < 0xC0) {
                    j += 2;
                    len += 2;
                } else if ((tmpst == 0xC0) || (tmpst == 0xD0)) {
                    j += 2;
                    len += 2;
                } else if (tmpst == 0xE0) {
                    j += 3;
                    len += 2;
                } else if (tmpst == 0xF0) {
                    short tmpst0 = (short) (((short) b_name[j]) & 0x0F);
                    if (tmpst0 == 0) {
                        j += 4;
                        len += 2;
                    } else if ((tmpst0 > 0) && (tmpst0 < 12)) {
                        j += 5;
                        len += 2;
                    } else {
                        j += 6;
                        len += 2;
                    }
                }
            } else {
                j += 1;
                len += 1;
            }
        } while (j <= b_name.length - 1);
        return len;

    }

    /**
     * @Description: 默认一行的长度为35
     **/
    public static String addLineMsg(String msg) {
        int lenth = 35;
        int num = lenth - TextUtils.getChineseLength(msg);

        // Both sides get num / 2, so an odd remainder is dropped. A width of 10 gives num 25 and
        // 12 '=' on each side, for 34 in total. A message wider than 35 gets no padding.
        int num1 = num / 2;
        int num2 = num / 2;
        String newStr = msg;
        for (int i = 0; i < num1; i++) {
            newStr = "=" + newStr;
        }
        for (int i = 0; i < num2; i++) {
            newStr = newStr + "=";
        }
        return newStr;
    }
}
