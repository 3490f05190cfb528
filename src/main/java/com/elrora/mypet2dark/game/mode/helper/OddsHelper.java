/*
 * Chooses and shows the encounter for an OddsEvent. In time ranges time8 or time9, setOdds has a
 * 15% chance of returning item 18 directly. Otherwise it makes a weighted draw over the
 * OddsTimePos entries whose time range is active now. The eligible list and its weight total are
 * cached and rebuilt only when the hour of day changes or the list is empty. updateData shows
 * either a spring with its stamina or the chosen item in its colour, and its one button runs the
 * event and closes the dialog.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.data.Timer;
import com.elrora.mypet2dark.game.mode.fightmode.OddsEvent;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.helper.Helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OddsHelper extends Helper {
    public OddsEvent oddsEvent;
    private static OddsHelper instance;
    public static OddsHelper getInstance() {
        if (instance == null) {
            instance = new OddsHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();
        // A positive waterNum takes priority, so the odds item is shown only when there is no
        // spring.
        if (oddsEvent.waterNum > 0) {
            addTitle("泉水[" + oddsEvent.waterNum + "体力]", MColor.green.ColorInt);
        }
        else {
            addTitle(oddsEvent.odds.name, oddsEvent.odds.color.ColorInt);
        }

        String btnText;
        if (oddsEvent.waterNum > 0) {
            btnText = "饮用";
        }else {
            btnText = "采集[1体力]";
        }
        addBtn(btnText, () -> {
            oddsEvent.runTask();
            ShowDesDialog.getInstance().dismiss();
        });
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    /**
     * Every entry shown uses time1, so the draw list is filled only while time1 is active; the
     * weights total 492.
     */
    private enum OddsTimePos {
        odd1(2001, Timer.TimeRange.time1, 35),
        odd2(2002, Timer.TimeRange.time1, 35),
        odd3(2003, Timer.TimeRange.time1, 35),
        odd4(2004, Timer.TimeRange.time1, 35),
        odd5(2005, Timer.TimeRange.time1, 35),
        odd6(2006, Timer.TimeRange.time1, 35),
        odd7(2007, Timer.TimeRange.time1, 35),
        odd8(2008, Timer.TimeRange.time1, 35),
        odd9(2009, Timer.TimeRange.time1, 8),
        odd10(2010, Timer.TimeRange.time1, 8),
        odd11(2011, Timer.TimeRange.time1, 20),
        odd12(2012, Timer.TimeRange.time1, 8),
        odd13(2013, Timer.TimeRange.time1, 8),
        odd14(2014, Timer.TimeRange.time1, 8),
        odd15(2015, Timer.TimeRange.time1, 20),
        odd16(2016, Timer.TimeRange.time1, 20),
        odd17(2017, Timer.TimeRange.time1, 20),
        odd18(2018, Timer.TimeRange.time1, 20),
        odd19(2019, Timer.TimeRange.time1, 20),
        odd20(2020, Timer.TimeRange.time1, 20),
        odd21(2021, Timer.TimeRange.time1, 8),
        odd22(2022, Timer.TimeRange.time1, 8),
        odd23(2023, Timer.TimeRange.time1, 8),
        odd24(2024, Timer.TimeRange.time1, 8),
        ;

        public int id;
        public Timer.TimeRange timeType;   //适合的时间段
        public int pos;     //概率权重
        OddsTimePos(int _id, Timer.TimeRange _timeType, int _pos) {
            id = _id;
            timeType = _timeType;
            pos = _pos;
        }
    }

    private List<OddsTimePos> oddsTimePosList = new ArrayList<>();
    private int lastHours; //上次计算时的小时
    private int sum_pos; //总概率
    //获取奇遇
    public void setOdds() {
        //time8、time9时段有概率直接得到物品18
        if ((Timer.getInstance().isInTimeType(Timer.TimeRange.time8) || Timer.getInstance().isInTimeType(Timer.TimeRange.time9))
                && Utils.possible(0.15)) {
            oddsEvent.odds = new Thing(18);
            return;
        }

        // lastHours starts at 0, so the empty-list check is what forces the first build even at
        // midnight.
        int newLastHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (newLastHours != lastHours || oddsTimePosList.size() == 0) {
            lastHours = newLastHours;
            sum_pos = 0;
            oddsTimePosList.clear();
            for (OddsTimePos _timePos : OddsTimePos.values()) {
                if (Timer.getInstance().isInTimeType(_timePos.timeType)) {
                    oddsTimePosList.add(_timePos);
                    sum_pos += _timePos.pos;
                }
            }
        }

        // pick lies in [0, sum_pos) and is matched against running totals; pick 300 passes odd1–8
        // (0–279), odd9 and odd10 (280–295) and lands on odd11 (296–315), id 2011.
        int pick = (int) (Math.random() * sum_pos);
        int temp = 0;
        // Cleared first so a stale item never survives; with no eligible entries sum_pos is 0, the
        // loop has nothing to scan and odds stays null.
        oddsEvent.odds = null;
        for (OddsTimePos _timePos : oddsTimePosList) {
            temp += _timePos.pos;
            if (pick < temp) {
                oddsEvent.odds = new Thing(_timePos.id);
                break;
            }
        }
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }

}
