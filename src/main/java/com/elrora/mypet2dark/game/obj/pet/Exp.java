/*
 * Maps a level to the experience needed to reach the next level. Levels 1 to 35 each have their
 * own value from the switch, rising from 50 to 30000. Above 35, range checks pick a value per band
 * of levels, and above 80 it is 150000. A level of 0 or below falls through every check and
 * returns 0.
 */
package com.elrora.mypet2dark.game.obj.pet;

public class Exp {
    /**
     * For example, lv 12 returns 1200 from the switch, and lv 42 skips the switch and matches the
     * 41 to 45 band, returning 50000.
     */
    public static int getNextLvExp(int lv) {
        // Stays 0 when no case or band matches, which only happens for levels below 1.
        int base = 0;
        switch (lv) {
            case 1:
                base = 50;
                break;
            case 2:
                base = 100;
                break;
            case 3:
                base = 150;
                break;
            case 4:
                base = 200;
                break;
            case 5:
                base = 300;
                break;
            case 6:
                base = 400;
                break;
            case 7:
                base = 500;
                break;
            case 8:
                base = 600;
                break;
            case 9:
                base = 700;
                break;
            case 10:
                base = 800;
                break;
            case 11:
                base = 1000;
                break;
            case 12:
                base = 1200;
                break;
            case 13:
                base = 1400;
                break;
            case 14:
                base = 1600;
                break;
            case 15:
                base = 1800;
                break;
            case 16:
                base = 2300;
                break;
            case 17:
                base = 2800;
                break;
            case 18:
                base = 3300;
                break;
            case 19:
                base = 3800;
                break;
            case 20:
                base = 4500;
                break;
            case 21:
                base = 5000;
                break;
            case 22:
                base = 6000;
                break;
            case 23:
                base = 7000;
                break;
            case 24:
                base = 8000;
                break;
            case 25:
                base = 9000;
                break;
            case 26:
                base = 10000;
                break;
            case 27:
                base = 12000;
                break;
            case 28:
                base = 14000;
                break;
            case 29:
                base = 16000;
                break;
            case 30:
                base = 18000;
                break;
            case 31:
                base = 20000;
                break;
            case 32:
                base = 23000;
                break;
            case 33:
                base = 25000;
                break;
            case 34:
                base = 28000;
                break;
            case 35:
                base = 30000;
                break;
        }
        // Every band starts past the last switch case, so these checks only matter above 35; band
        // edges include the upper end, so lv 40 gives 40000 and lv 41 gives 50000.
        if (lv > 35 && lv <= 40) base = 40000;
        if (lv > 40 && lv <= 45) base = 50000;
        if (lv > 45 && lv <= 50) base = 60000;
        if (lv > 50 && lv <= 60) base = 70000;
        if (lv > 60 && lv <= 70) base = 80000;
        if (lv > 70 && lv <= 80) base = 100000;
        if (lv > 70 && lv <= 80) base = 120000;
        if (lv > 80) base = 150000;
        return base;
    }
}
