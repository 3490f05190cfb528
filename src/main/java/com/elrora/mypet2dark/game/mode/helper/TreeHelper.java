/*
 * Picks a random fruit tree, weighted by each type's pos and limited to the types whose time range
 * covers the current hour, and shows a dialog where the player spends one energy to run the tree
 * event. getTree caches the eligible list and its weight sum until the hour changes. updateData
 * builds the dialog for whatever TreeEvent is held in treeEvent, so that field must be set before
 * init is called.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.data.Timer;
import com.elrora.mypet2dark.game.mode.fightmode.TreeEvent;
import com.elrora.mypet2dark.helper.Helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TreeHelper extends Helper {
    private static TreeHelper instance;

    public TreeEvent treeEvent;

    private List<TreeType> treeTypeList = new ArrayList<>();
    private int lastHours;// 记录上次的hours值
    private int sum_pos;// 动态权重和

    public static TreeHelper getInstance() {
        if (instance == null) {
            instance = new TreeHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();
        addTitle(treeEvent.treeType.name);
        content_builder.append("\n");
        // One energy is taken once the task has started, then the dialog is closed.
        addBtn("开始摘果[1体力]",()->{
            int fullEnergy = User.getInstance().energy;
            if (fullEnergy < 1) {
                MsgController.show("体力不足1");
                return;
            }
            // If runTask returns false, no energy is spent, but the dialog still closes below.
            if (treeEvent.runTask())
                User.getInstance().energy--;
            ShowDesDialog.getInstance().dismiss();
        });

        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    public TreeType getTree() {
        int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);// 24小时制
        // The list is rebuilt only when the hour changes. The empty-list check forces the first
        // call to build it even at hour 0, which equals the default lastHours.
        if (hours != lastHours || treeTypeList.size() == 0) {
            lastHours = hours;
            sum_pos = 0;
            treeTypeList.clear();
            for (TreeType _treeType : TreeType.values()) {
                // A type qualifies when start <= hour < end, or always when its range is time1.
                // Every constant shown uses time1, so all 22 types currently qualify.
                if (_treeType.timeType.start <= lastHours && lastHours < _treeType.timeType.end
                        || _treeType.timeType == Timer.TimeRange.time1) {
                    treeTypeList.add(_treeType);
                    sum_pos += _treeType.pos;
                }
            }
        }
        // This is a weighted pick: random lies in [0, sum_pos), and the first type whose running
        // weight total exceeds it wins. With all types eligible the sum is 6250, so a draw of 6020
        // passes the six 1000-weight trees (6000) and lands on tree7 (6030).
        double random = Math.random();
        random *= sum_pos;
        int temp = 0;
        for (TreeType _type : treeTypeList) {
            temp += _type.pos;
            if (random < temp) {
                return _type;
            }
        }
        // This is reached when the running total never exceeds random, for example with an empty
        // list where sum_pos is 0.
        return null;
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        // Both the text and the button list are reset first, because updateData appends to them
        // again.
        updateData();
    }

    /**
     * The weights total 6250. The six stat trees take 96% of draws, while tree9, at weight 5,
     * comes up only 5 times in 6250 (0.08%).
     */
    public enum TreeType {
        // 名称，id，权重，时间类型
        tree1("生命树", 801, 1000, Timer.TimeRange.time1),
        tree2("物攻树", 802, 1000, Timer.TimeRange.time1),
        tree3("物防树", 803, 1000, Timer.TimeRange.time1),
        tree4("法攻树", 804, 1000, Timer.TimeRange.time1),
        tree5("法防树", 805, 1000, Timer.TimeRange.time1),
        tree6("潜力树", 806, 1000, Timer.TimeRange.time1),
        tree7("小经验树", 807, 30, Timer.TimeRange.time1),
        tree8("经验树", 808, 20, Timer.TimeRange.time1),
        tree9("大经验树", 809, 5, Timer.TimeRange.time1),
        tree10("恶魔树", 901, 15, Timer.TimeRange.time1),
        tree11("天使树", 902, 15, Timer.TimeRange.time1),
        tree12("机器树", 903, 15, Timer.TimeRange.time1),
        tree13("异形树", 904, 15, Timer.TimeRange.time1),
        tree14("死尸树", 905, 15, Timer.TimeRange.time1),
        tree15("X树", 906, 15, Timer.TimeRange.time1),
        tree16("Y树", 907, 15, Timer.TimeRange.time1),
        tree17("Z树", 908, 15, Timer.TimeRange.time1),
        tree18("S树", 909, 15, Timer.TimeRange.time1),
        tree19("火树", 910, 15, Timer.TimeRange.time1),
        tree20("风树", 911, 15, Timer.TimeRange.time1),
        tree21("水树", 912, 15, Timer.TimeRange.time1),
        tree22("电树", 913, 15, Timer.TimeRange.time1);

        public int thingId;
        public String name;
        public Timer.TimeRange timeType;
        public int pos;

        TreeType(String _name, int _thingId, int _pos, Timer.TimeRange _timeType) {
            name = _name;
            thingId = _thingId;
            pos = _pos;
            timeType = _timeType;
        }
    }
}
