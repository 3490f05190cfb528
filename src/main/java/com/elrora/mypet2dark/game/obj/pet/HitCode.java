/*
 * Collects one combatant's numbers for a fight (damage dealt, damage taken, healing, kills,
 * attacks and experience) and, through addSum, adds them into running totals kept across fights.
 * clear resets the per-fight counters, so addSum must run before clear or that fight's numbers are
 * lost from the totals.
 */
package com.elrora.mypet2dark.game.obj.pet;

/**
 * 记录受力情况
 */
public class HitCode {
    /**
     * twice holds a one-character symbol and one holds an empty string.
     */
    public enum Str {
        twice("\u2798"),
        one("");
        public String value = "";

        Str(String _str) {
            value = _str;
        }
    }


    private int hurt = 0;
    private int beHurt = 0;
    private int huiBlood = 0;
    private int kill = 0;
    public int maxHurt = 0;
    public int atkNum = 0;
    public int averHurt = 0;
    public int exp = 0;
    public Str str = Str.one;

    public int sum_hurt = 0;
    public int sum_beHurt = 0;
    public int sum_huiBlood = 0;
    public int sum_kill = 0;
    public int sum_atkNum = 0;
    public int sum_exp = 0;

    public boolean doPotential = false;

    //汇总
    public void addSum() {
        sum_hurt += hurt;
        sum_beHurt += beHurt;
        sum_huiBlood += huiBlood;
        sum_kill += kill;
        sum_atkNum += atkNum;
        sum_exp += exp;
    }

    public int getHurt() {
        return hurt;
    }

    /**
     * Zero and negative amounts are ignored; a positive hit also raises maxHurt if it is the
     * largest so far.
     */
    public void addHurt(int hurt) {
        if (hurt > 0) {
            this.hurt += hurt;
            if (maxHurt < hurt) {
                maxHurt = hurt;
            }
        }
    }

    public void setMaxHurt(int hurt) {
        if (maxHurt < hurt) {
            maxHurt = hurt;
        }
    }

    public int getBeHurt() {
        return beHurt;
    }

    public void addBeHurt(int beHurt) {
        if (beHurt > 0) {
            this.beHurt += beHurt;
        }
    }

    public int getKill() {
        return kill;
    }

    public void addKill() {
        this.kill++;
    }

    public int getHuiBlood() {
        return huiBlood;
    }

    public void addHuiBlood(int huiBlood) {
        if (huiBlood > 0) {
            this.huiBlood += huiBlood;
        }
    }

    /**
     * Resets only the per-fight counters and doPotential; maxHurt, averHurt, exp, str and all sum
     * fields keep their values.
     */
    public void clear() {
        hurt = 0;
        beHurt = 0;
        huiBlood = 0;
        kill = 0;
        atkNum = 0;
        doPotential = false;
    }
}
