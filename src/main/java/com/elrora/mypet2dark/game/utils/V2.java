/*
 * Holds an inclusive int range X..Y and draws random values from it.
 */
package com.elrora.mypet2dark.game.utils;

public class V2 {
	public int X = 0;
	public int Y = 0;
	
	public V2(int x,int y) {
		X = x;
		Y = y;
	}
	
	public int getRandomVal() {
		return (int) (Math.random()*(Y+1-X) + X);
	}
	
}
