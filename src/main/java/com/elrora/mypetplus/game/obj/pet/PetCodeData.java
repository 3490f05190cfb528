/*
 * Keeps a pet's lifetime fight totals together with its creation time in epoch milliseconds. It
 * reports age in whole days and serialises all seven fields as a comma-separated string.
 */
package com.elrora.mypetplus.game.obj.pet;

import com.elrora.mypetplus.game.value.IZip;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PetCodeData implements IZip {
    //开始日期数值
    public long startTimeInt = 0;
    //总输出
    public int allHurt = 0;
    //总输入
    public int allBeHurt = 0;
    //总回血
    public int allHuiBlood = 0;
    //boss输出
    public int allBossHurt = 0;
    //杀怪
    public int allKill = 0;
    //战斗次数
    public int fightNum = 0;

    public PetCodeData() {
        startTimeInt = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Caps each total at 100,000,000, lowering only values already above it.
     */
    public void updateWithLimit() {
        if (allHurt > 100000000) {
            allHurt = 100000000;
        }
        if (allBeHurt > 100000000) {
            allBeHurt = 100000000;
        }
        if (allHuiBlood > 100000000) {
            allHuiBlood = 100000000;
        }
        if (allBossHurt > 100000000) {
            allBossHurt = 100000000;
        }
        if (allKill > 100000000) {
            allKill = 100000000;
        }
        if (fightNum > 100000000) {
            fightNum = 100000000;
        }
    }

    public int getOld() {
        // Elapsed milliseconds are divided by 86,400,000 and truncated, so 36 hours gives 1 day
        // and anything under 24 hours gives 0.
        int day = (int) ((Calendar.getInstance().getTimeInMillis() - startTimeInt) / 86400000);
        return day;
    }

    public String getOldStr() {

        Date date = new Date(startTimeInt);
        // The pattern ends in a space and uses the default time zone. The day count appended after
        // it is computed as in getOld, inside parentheses followed by 天.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");
        String startDate = formatter.format(date);
        int day = (int) ((Calendar.getInstance().getTimeInMillis() - startTimeInt) / 86400000);
        String str = startDate + "(" + day + "天)";

        return str;
    }

    @Override
    public void setByZipString(String string) {
        // Reads the seven fields in getZipString order. The first is parsed as a long because it
        // holds milliseconds.
        String[] values = string.split(",");
        startTimeInt = Long.parseLong(values[0]);
        allHurt = Integer.parseInt(values[1]);
        allBeHurt = Integer.parseInt(values[2]);
        allHuiBlood = Integer.parseInt(values[3]);
        allBossHurt = Integer.parseInt(values[4]);
        allKill = Integer.parseInt(values[5]);
        fightNum = Integer.parseInt(values[6]);
    }

    @Override
    public String getZipString() {
        String str = startTimeInt + "," +
                allHurt + "," +
                allBeHurt + "," +
                allHuiBlood + "," +
                allBossHurt + "," +
                allKill + "," +
                fightNum;
        return str;
    }

}
