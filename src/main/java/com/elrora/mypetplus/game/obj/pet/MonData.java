/*
 * Plain holder for an experience amount and a coin amount, both starting at zero.
 */
package com.elrora.mypetplus.game.obj.pet;

public class MonData {
    public int exp = 0;//经验值
    public int coin = 0;//金币

    public MonData() {
    }
}
