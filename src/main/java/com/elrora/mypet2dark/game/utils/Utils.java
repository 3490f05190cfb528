/*
 * Static helpers for game arithmetic: probability rolls built on Math.random, one-decimal
 * formatting, upper-bound clamping, integer ceiling division, best-of-n random draws and a
 * digit-only string check. The methods keep no state and do not call each other.
 */
package com.elrora.mypet2dark.game.utils;

import java.util.regex.Pattern;

public class Utils {
	
	/**
	 * 有多大的可能性
	 * @param r 0 < r < 1
	 */
	public static boolean possible(double r) {
		// Math.random returns values in [0,1), so an r of 0 or less never succeeds and an r of 1
		// or more always does.
		double r2 = Math.random();
		return r2 < r;
	}
	/**
	 * 有多大的可能性
	 * @param r 0 < r < 100
	 */
	public static boolean possible(int r) {
		double r2 = Math.random();
		// r is a percentage: with 30, the roll succeeds when the draw times 100 is below 30.
		return r2 * 100. < r;
	}
	/**
	 * 数字变成字符串保留到1一位小数
	 * @param val
	 */
	public static String num2minStr(int val){
		// String.format uses the default locale, so the decimal separator can be a comma.
		return String.format("%.1f", (double) val);
	}
	/**
	 * 数字变成字符串保留到1一位小数
	 * @param val
	 */
	public static String num2minStr(float val){
		return String.format("%.1f", val);
	}
	/**
	 * 数字变成字符串保留到1一位小数
	 * @param val
	 */
	public static String num2minStr(double val){
		return String.format("%.1f", val);
	}
	/**
	 * 限值
	 * @param raw
	 * @param limitVal
	 */
	public static int limit(int raw,int limitVal){
		if (raw>limitVal) {
			return limitVal;
		}
		return raw;
	}
	/**
	 * 限值
	 * @param raw
	 * @param limitVal
	 */
	public static float limit(float raw,float limitVal){
		if (raw>limitVal) {
			return limitVal;
		}
		return raw;
	}
	/**
	 * 限值
	 * @param raw
	 * @param limitVal
	 */
	public static double limit(double raw,double limitVal){
		if (raw>limitVal) {
			return limitVal;
		}
		return raw;
	}
	
	public static int getRandomInt(int min,int max){
		// Both ends are inclusive: min 1 and max 6 yield 1 through 6.
		return (int) (Math.random()*(max+1-min) + min);
	}
	
	public static int ceil(int a, int b) {
		// For positive values, any remainder rounds up: 7 and 2 give 3 + 1 = 4.
		return a/b + (a%b==0?0:1);
	}
	
	public static int ceil(int a, double b) {
		if (a % b == 0) {
			return (int) (a / b);
		} else {
			return (int) (a / b + 1);
		}
	}
	/**
	 * n个随机数得到的最大数是多少
	 */
	public static int getMaxInN(int base,int range,int n){
		double max = Math.random() * range;
		if (n >= 2) {
			for (int i = 0; i < n - 1; i++) {
				double val = Math.random()*range;
				max = max > val ? max : val ;
			}
		}
		// Raises base by the largest of the n draws, read as a percent: base 200 with a largest
		// draw of 15.3 gives 230.
		return (int) (base * (1 + 0.01 * max));
	}
	
	/**
	 * n个随机数得到的最大数是多少
	 */
	public static int getMaxInN2(int min,int max,int n){
		double maxV = (Math.random() * (max-min) + min);
		if (n >= 2) {
			for (int i = 0; i < n - 1; i++) {
				double val = Math.random() * (max-min) + min;
				maxV = maxV > val ? maxV : val ;
			}
		}
		return (int) maxV;
	}
	
	/**
	 * 获得数组中最小的数
	 * @param arr
	 */
	public static int getMin(int [] arr){
		// arr must be non-empty, since arr[0] is read first.
		int min = arr[0];
		for (int i = 1;i < arr.length; i++) {
			if (arr[i] < min) {
				min = arr[i];
			}
		}
		return min;
	}
	
	public static int float2Int_100(float f){
		int finalVal = (int) (f * 100);
		if (finalVal > 100) {
			finalVal = 100;
		}
		return finalVal;
	}
	
	
	public static boolean isNumber(String str) {
		// Needed because [0-9]* also matches the empty string; only ASCII digits pass, with no
		// sign or decimal point.
		if (str.length() == 0) {
			return false;
		}
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
}
