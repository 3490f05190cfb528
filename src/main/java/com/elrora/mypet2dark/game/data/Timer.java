/*
 * Singleton that holds the current month (0-based, following Calendar), the day of the month and
 * the hour. init refreshes these from the system clock and sets a holiday flag from the fixed
 * start and end constants. isInTimeType checks the hour against a half-open hour range.
 */
package com.elrora.mypet2dark.game.data;

import java.util.Calendar;

/**
 * 游戏时间类
 */
public class Timer {

    public static final int startHoliday_month = 0;
    public static final int startHoliday_day = 0;
    public static final int endHoliday_month = 0;
    public static final int endHoliday_day = 0;

    private static Timer instance;
    public static Timer getInstance() {
        if (instance == null) {
            instance = new Timer();
        }
        return instance;
    }

    public int month = 0;
    public int day = 0;
    public int hours = 0;
    public boolean isHoliday;
    private Timer() {
        init();
    }

    /**
     * 初始化时间
     */
    public void init() {
        Calendar cal = Calendar.getInstance();

        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        hours = cal.get(Calendar.HOUR_OF_DAY);

        isHoliday = false;

        if (month == startHoliday_month && day >= startHoliday_day && day <= endHoliday_day) {
            isHoliday = true;
        }
    }

    /**
     * Re-reads the clock first, so the check uses the current hour and not the one from
     * construction. At hour 12, time5 and time8 match but time4 does not.
     */
    public boolean isInTimeType(TimeRange _timeType) {
        init();
        return hours >= _timeType.start && hours < _timeType.end;
    }

    /**
     * 时间都是24小时制, 左闭右开
     */
    public enum TimeRange {
        time1(0, 24),
        time2(0, 4),
        time3(4, 8),
        time4(8, 12),
        time5(12, 16),
        time6(16, 20),
        time7(20, 24),
        time8(12, 14),
        time9(20, 22),
        /**
         * Because the range is half-open, start equal to end matches no hour.
         */
        time100(0,0)// 错误时间
        ;

        public int start;
        public int end;

        TimeRange(int _start, int _end) {
            this.start = _start;
            this.end = _end;
        }
    }
}
