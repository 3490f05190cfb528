/*
 * Tracks a cooldown: setCD starts now at cd turns, and update counts it down by one per call,
 * stopping at zero.
 */
package com.elrora.mypetplus.game.obj;

/**
 * 记录技能等冷却时间数据
 */
public class CD {
    public int now = 0;
    public int cd = 1;
    //最大使用数
    public int max_use = 1;
    //能使用数
    public int now_use = 1;

    public void update() {
        if (now > 0) {
            now--;
        }
    }

    public void setCD() {
        now = cd;
    }
    // 当前剩余回合
    public int getNow() {
        return now;
    }
    //总回合
    public int getCd() {
        return cd;
    }
}
