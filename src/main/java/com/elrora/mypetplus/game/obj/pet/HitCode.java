/*
 * Counts one round's damage dealt, damage taken, healing, kills and attacks, and folds them into
 * running sum_ totals. addSum must run before clear, because clear zeroes the round counters that
 * addSum reads.
 */
package com.elrora.mypetplus.game.obj.pet;

public class HitCode {
    private int hurt = 0;
    private int beHurt = 0;
    private int huiBlood = 0;
    private int kill = 0;

    public int maxHurt = 0;
    public int atkNum = 0;
    public int averHurt = 0;
    public int exp = 0;
    public int petPotential = 0;
    public HitCode.Str str = HitCode.Str.one;

    public int sum_hurt = 0;
    public int sum_beHurt = 0;
    public int sum_huiBlood = 0;
    public int sum_kill = 0;
    public int sum_atkNum = 0;
    public int sum_exp = 0;
    public int sum_petPotential = 0;

    /**
     * Calling this twice without clear in between counts the round twice.
     */
    public void addSum() {
        sum_hurt = sum_hurt + hurt;
        sum_beHurt = sum_beHurt + beHurt;
        sum_huiBlood = sum_huiBlood + huiBlood;
        sum_kill = sum_kill + kill;
        sum_atkNum = sum_atkNum + atkNum;
        sum_exp = sum_exp + exp;
        sum_petPotential = sum_petPotential + petPotential;
    }

    public int getHurt() {
        return hurt;
    }

    /**
     * Non-positive hits are ignored. A positive hit also raises maxHurt, so hits of 40 then 25
     * leave hurt at 65 and maxHurt at 40.
     */
    public void addHurt(int _hurt) {
        if (_hurt > 0) {
            hurt = hurt + _hurt;
            //每次攻击
            if (maxHurt < _hurt) {
                maxHurt = _hurt;
            }
        }
    }

    public void setMaxHurt(int _hurt) {
        if (maxHurt < _hurt) {
            maxHurt = _hurt;
        }
    }

    public int getBeHurt() {
        return beHurt;
    }

    public void addBeHurt(int _beHurt) {
        if (_beHurt > 0) {
            beHurt = beHurt + _beHurt;
        }
    }

    public int getKill() {
        return kill;
    }

    public void addKill() {
        kill = kill + 1;
    }

    public int getHuiBlood() {
        return huiBlood;
    }

    public void addHuiBlood(int _huiBlood) {
        if (_huiBlood > 0) {
            huiBlood = huiBlood + _huiBlood;
        }
    }

    /**
     * Resets the round counters but not maxHurt, averHurt, exp, str or any sum_ field.
     */
    public void clear() {
        hurt = 0;
        beHurt = 0;
        huiBlood = 0;
        kill = 0;
        atkNum = 0;
        petPotential = 0;
    }

    /**
     * twice carries a marker symbol and one an empty string, both read through value.
     */
    public enum Str {
        twice("➘"), one("");
        public String value = "";

        Str(String _str) {
            value = _str;
        }
    }

}
