/*
 * Builds styled Android text for game messages. It appends plain strings to a caller-owned
 * SpannableStringBuilder and marks the range just appended with a color, bold, size or
 * rounded-background span. The higher-level helpers are built from addText, addColorText and
 * addBoldColorText, and take their colors from the static fields, a FightObj's or Pet's objType,
 * or a BaseThing's color. A separate group pads plain Strings to a display width measured by
 * getChineseLength, where each multi-byte UTF-8 character counts as two columns.
 */
package com.elrora.mypet2dark.game.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.BaseThing;

import java.io.UnsupportedEncodingException;

public class TextUtils {
	/**
	 * Shared color ints for message text, mostly copied from MColor entries when the class loads;
	 * they are public and not final, so assigning one changes every later message that reads it.
	 */
	public static int Physical = MColor.BLACK.ColorInt;
	public static int Magical = MColor.PurPle.ColorInt;
	public static int ReBlood = MColor.GREEN.ColorInt;
	public static int Red = MColor.RED.ColorInt;
	public static int Blue = MColor.BLUE.ColorInt;
	public static int Huo = MColor.RED.ColorInt;
	public static int Fen = MColor.SpringGreen.ColorInt;
	public static int Shui = MColor.SkyBlue.ColorInt;
	public static int Dian = MColor.orange.ColorInt;
	public static int Liu = MColor.RED.ColorInt;
	public static int Du = MColor.ForestGreen.ColorInt;
	/**
	 * Given as a literal ARGB value rather than taken from an MColor entry.
	 */
	public static int Real = 0xff999999;
	public static int Shields = MColor.BLUE.ColorInt;
		
	/**
	 * 清楚无用的换行
	 * @param content_builder
	 */
	public static void clearNextLn(SpannableStringBuilder content_builder){
		// Removes at most one trailing newline; an empty builder is left untouched, and a second
		// trailing newline stays in place.
		if (content_builder.length()>0) {
			if (content_builder.charAt(content_builder.length()-1) == '\n') {
				content_builder.delete(content_builder.length()-1, content_builder.length());
			}
		}
	}
	
	
	public static void addRectFTag(SpannableStringBuilder content_builder,String str,int color){
		content_builder.append(str);
		// The span runs from the start of the appended string to the end of the builder, and
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside it; every styling helper
		// below uses this same range pattern.
		content_builder.setSpan(new RoundedBackgroundSpan(color), content_builder.length()-str.length(), content_builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	/**
	 * 添加一行文本
	 * @param str1 黑色
	 * @param value 彩色
	 * @param str2 黑色
	 */
	public static void addLineText(SpannableStringBuilder content_builder,String str1,String value,String str2,int colorInt){
		addText(content_builder, str1);
		addColorText(content_builder, value, colorInt);
		addText(content_builder, str2);		
	}
	
	/**
	 * 添加技能文本
	 * @param builder
	 * @param skillName
	 * @param objType
	 */
	public static void addSkillText(SpannableStringBuilder builder,String skillName,FightObj.ObjType objType){
		// The name is wrapped in square brackets before coloring, so skillName "X" appends "[X]"
		// in the object type's color.
		addColorText(builder, "["+skillName+"]",objType.colorInt);
	}
		
	
	public static void addMinText(SpannableStringBuilder  content_builder,String str){
		// The default size 0x26 goes to AbsoluteSizeSpan, which reads it as pixels.
		addMinText(content_builder, str, 0x26);
	}
	public static void addMinText(SpannableStringBuilder  content_builder,String str,int textSize){
		// Empty strings add nothing, so no zero-length spans are created; a null string throws
		// here.
		if (str.length()>0) {
			content_builder.append(str);
			content_builder.setSpan(new AbsoluteSizeSpan(textSize), content_builder.length()-str.length(), content_builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// This text is always dim gray; addMinColorText takes a caller color at the same size.
			content_builder.setSpan(new ForegroundColorSpan(MColor.DimGray.ColorInt),content_builder.length()-str.length(), content_builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
	/**
	 * 添加很小的文本
	 * @param content_builder
	 * @param str
	 * @param color
	 */
	public static void addMinColorText(SpannableStringBuilder  content_builder,String str,int color){
		if (str.length()>0) {
			content_builder.append(str);
			// Uses the same fixed 0x26 pixel size as addMinText.
			content_builder.setSpan(new AbsoluteSizeSpan((0x26)), content_builder.length()-str.length(), content_builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			content_builder.setSpan(new ForegroundColorSpan(color),content_builder.length()-str.length(), content_builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
	
	/**
	 * 添加一样居中的很小的字
	 * @param content_builder
	 * @param str1
	 * @param str2
	 * @param str3
	 * @param color
	 */
	public static void addMinCenterColorText(SpannableStringBuilder  content_builder,String str1,String str2,String str3,int color){
		content_builder.append(str1)
					   .append(str2)
					   .append(str3);
		// The size span covers all three strings, while the color span below covers only str2;
		// with lengths 2, 3 and 1 on an empty builder, size covers 0..6 and color covers 2..5.
		content_builder.setSpan(new AbsoluteSizeSpan((0x26)), content_builder.length()-str1.length()-str3.length()-str2.length(), content_builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		content_builder.setSpan(new ForegroundColorSpan(color), content_builder.length()-str3.length()-str2.length(), 
										content_builder.length()-str3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
	
	public static void addText(SpannableStringBuilder content_builder,String str){
		content_builder.append(str);
	}
	/**
	 * 添加黑体彩色文本
	 * @param content_builder
	 * @param str
	 * @param color
	 */
	public static void addBoldColorText(SpannableStringBuilder content_builder,String str,int color){
		content_builder.append(str);		
		content_builder.setSpan(new ForegroundColorSpan(color), 
								content_builder.length()-str.length(),  
								content_builder.length() 
								, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Bold is a second span over the same range as the color, so each style can be removed on
		// its own.
		content_builder.setSpan(new StyleSpan(Typeface.BOLD),
								content_builder.length()-str.length(),  
								content_builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
	}
	

	
	/**
	 * 添加物体的名称 颜色
	 * @param content_builder
	 * @param thing
	 */
	public static void addColorThing(SpannableStringBuilder content_builder,BaseThing thing){
		// thing and its color must be non-null, since both are dereferenced.
		addColorText(content_builder, thing.name, thing.color.ColorInt);
	}
	/**
	 * 添加彩色文本
	 * @param content_builder
	 * @param str
	 * @param color
	 */
	public static void addColorText(SpannableStringBuilder content_builder,String str,int color){
		content_builder.append(str);		
		content_builder.setSpan(new ForegroundColorSpan(color), 
							content_builder.length()-str.length(),  
							content_builder.length() 
							, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);		
	}
	
	/**
	 * 彩色文本
	 * @param content_builder
	 * @param fr_str
	 * @param str
	 * @param color
	 */
	public static SpannableStringBuilder addColorText2(SpannableStringBuilder content_builder,String fr_str,String str,int color){
		// A null builder is replaced by a new one, so a caller that passes null must use the
		// returned builder.
		if (content_builder == null) {
			content_builder = new SpannableStringBuilder();
		}
		addColorText(content_builder, fr_str, color);
		content_builder.append(str);	
		return content_builder;
	}
	
	/**
	 * 普通的文本加颜色的文本比如 普通加特效
	 * @param content_builder
	 * @param str
	 * @param fr_str
	 * @param color
	 */
	public static SpannableStringBuilder addColorTextAfter(SpannableStringBuilder content_builder,String str,String fr_str,int color){
		// Handles null the same way as addColorText2, but appends the plain text first and the
		// colored text second.
		if (content_builder == null) {
			content_builder = new SpannableStringBuilder();
		}
		content_builder.append(str);
		addColorText(content_builder, fr_str, color);
		return content_builder;
	}
	
	/**
	 * 添加不同颜色的数值
	 * @param content_builder
	 * @param str1 黑色
	 * @param val2 彩色
	 */
	public static void addValueText(SpannableStringBuilder content_builder,String str1,String val2,int color){
		content_builder.append(str1);
		addBoldColorText(content_builder, val2, color);
	}
	/**
	 * 添加不同颜色的数值2
	 * @param content_builder
	 * @param str1 黑色
	 * @param val2 彩色
	 */
	public static void addValueText2(SpannableStringBuilder content_builder,String str1,String val2,String str3,int color){
		content_builder.append(str1);
		addBoldColorText(content_builder, val2, color);
		content_builder.append(str3);
	}
	
	/**
	 * 生物的名称 名称颜色
	 * @param builder
	 * @param catchObj
	 */
	public static void addNameText(SpannableStringBuilder builder,FightObj catchObj){
		addColorText(builder, catchObj.name, catchObj.objType.colorInt);
	}
	
	/**
	 * 彩色人名文本
	 * @param content_builder
	 * @param fr_str
	 * @param obj
	 * @param str
	 */
	public static SpannableStringBuilder addNameColorText(SpannableStringBuilder content_builder,String fr_str,FightObj obj,String str){
		// A null obj leaves out the name but still appends both plain strings.
		if (content_builder == null) {
			content_builder = new SpannableStringBuilder();
		}
		content_builder.append(fr_str);
		if (obj != null) {
			addColorText(content_builder, obj.name, obj.objType.colorInt);
		}
		content_builder.append(str);
		return content_builder;
	}
	
	/**
	 * 彩色人名文本
	 * @param content_builder
	 * @param fr_str
	 * @param obj
	 * @param str
	 * @param yStr
	 */
	public static void addNameColorYellowText(SpannableStringBuilder content_builder,String fr_str,FightObj obj,String str,String yStr){
		content_builder.append(fr_str);
		// Unlike addNameColorText, obj must be non-null; both the name and yStr take the object
		// type's color.
		addColorText(content_builder, obj.name, obj.objType.colorInt);
		content_builder.append(str);
		addColorText(content_builder, yStr, obj.objType.colorInt);
	}
	
	
	
	/**
	 * 以宠物类型的颜色添加数值
	 * @param content_builder
	 * @param pet
	 * @param str
	 */
	public static void addYellowValue(SpannableStringBuilder content_builder,Pet pet,String str){
		// The color comes from pet.objType rather than a fixed color.
		addColorText(content_builder, str, pet.objType.colorInt);
	}
	
	/**
	 * 添加居中显示的文本
	 * @param content_builder
	 * @param str_a
	 * @param bold
	 * @param str_b
	 * @param color
	 */
	public static void addCenterColorText(SpannableStringBuilder content_builder,String str_a,String bold,String str_b,int color){
		content_builder.append(str_a);
		// The middle string gets only a color span, with no bold or alignment span.
		addColorText(content_builder, bold, color);
		content_builder.append(str_b);
	}	
	
	/**
	 * 战斗文本论调
	 * @param content_builder
	 * @param fr_str
	 * @param obj
	 * @param str
	 * @param col_str
	 * @param color
	 * @param af_str
	 */
	public static void addFightColorText(SpannableStringBuilder content_builder,String fr_str,FightObj obj,String str,String col_str,int color,String af_str){
		// fr_str, str and af_str must be non-null; empty ones are skipped, while col_str is always
		// appended bold and colored, even when it is empty.
		if (fr_str.length()>0) {
			content_builder.append(fr_str);
		}		
		if (null!=obj) {
			addNameText(content_builder, obj);
		}
		if (str.length() > 0) {
			content_builder.append(str);
		}		
		addBoldColorText(content_builder, col_str, color);
		if (af_str.length() > 0) {
			content_builder.append(af_str);
		}		
	}
	
	/**
	 * 字符串加长度
	 * @param str1
	 * @param lenth
	 * @param st2
	 */
	public static String strAppendStr(String str1,int lenth,String st2){
		// Appends st2 once for each i from lenth minus the display width down to zero, which is
		// the difference plus one: "ab" (width 2) with lenth 5 appends st2 four times, and a width
		// above lenth appends nothing.
		StringBuilder strb1 = new StringBuilder(str1);
		int i = lenth - getChineseLength(str1);
		while(i>=0){
			i--;
			strb1.append(st2);
		}
		return strb1.toString();
	}	
	
	public static int getChineseLength(String tes){
		// Null is measured as a single space, which gives 1.
		if (null==tes) {
			tes = " ";
		}
		int j=0;
		int len = 0;
		short tmpst;
		byte[] b_name = new byte[0];
		try {
			b_name = tes.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If the UTF-8 encoding fails, the array stays empty and the result is 0; this check also
		// keeps the do-while from indexing an empty array, so "" returns 0.
		if (b_name.length == 0) {
			return 0;
		}
		// Walks the bytes by the high nibble of each lead byte. A value below 0xB0 advances one
		// byte and counts 1, and any other lead byte skips 2 to 6 bytes and counts 2. For "a中" (61
		// E4 B8 AD), 0x60 counts 1, then 0xE0 skips three bytes and counts 2, giving 3.
		do{
		    tmpst=(short)(b_name[j] & 0xF0); //UTF-8的中文是以1110开头，如果以数字开头，则是ASCII码                                                  
		    if(tmpst>= 0xB0)
		    {
		        if(tmpst< 0xC0)
		        {//以10开头的字节不能作为首字节，出错了，跳过。
		           j+=2;
		           len+=2;
		        }
		        else if((tmpst== 0xC0)||(tmpst== 0xD0))
		        {
		           j+=2;
		           len+=2;      
		        }
		        else if(tmpst== 0xE0)
		        {//中文，3个字节
		           j+=3;
		           len+=2;
		        }
		        else
		        {//4个字节及以上的序列
		           // The low nibble of the lead byte picks the skip length: 0 skips 4 bytes, a
		           // value below 0x0C skips 5, and anything else skips 6.
		           tmpst= (short)((short)b_name[j]& 0x0F); //计算出有多少个字节
		           if(tmpst== 0x0)
		           {
		               j+=4;
		               len+=2;
		           }
		           else if(tmpst< 0x0C)
		           {
		               j+=5;
		               len+=2;
		           }
		           else
		           {
		               j+=6;
		               len+=2;
		           }
		        }
		    }
		    else
		    {
		       j++;//ASCII码，一个字节，跳过
		       len++;
		    }
		}while(j<= b_name.length-1);
		return len;
	}
	
	
	public static String addLineMsg(String msg){
		// Pads msg with equal runs of '=' on both sides toward a width of 35, and an odd remainder
		// loses one column. Width 4 gives num 31 and 15 '=' per side, for a total of 34. A width
		// of 36 or more adds nothing, because num/2 is then at most 0.
		int num = 35 - getChineseLength(msg);
		int num1 = num/2;
		int num2 = num/2;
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
