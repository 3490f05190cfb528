/*
 * Generates a random cave and runs the mining dialog for it. setCaveData rolls a depth, a name and
 * a list of loot spots, each with an item. updateData shows depth, progress and shovel count, with
 * two dig buttons that start the mining event. The event can then call addGoLength and gatherThing
 * to advance and collect items. thingPosList and thingList are parallel lists sorted deepest-first
 * and only removed from together, so the same index refers to one spot in both. init must run
 * first, because it loads the shovel that updateData reads.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.mode.fightmode.MiningEvent;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.helper.Helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiningHelper extends Helper {
    public boolean isQuick = false; // 是否一键完成
    private static MiningHelper instance;
    /**
     * Lazily creates one shared instance, so cave state and isQuick carry over between calls until
     * setCaveData resets them.
     */
    public static MiningHelper getInstance() {
        if (instance == null) {
            instance = new MiningHelper();
        }
        return instance;
    }

    /**
     * Each ore covers the next len units of depth in declaration order, so thresholds are
     * cumulative: stone1 0–49, stone2 50–99, up to stone4 ending at 200, stone5 starting at 200,
     * and stone19 covering 1660–1859 and anything deeper.
     */
    private enum StoneType {
        stone1(501, 50),
        stone2(502, 50),
        stone3(503, 50),
        stone4(504, 50),
        stone5(505, 70),
        stone6(506, 70),
        stone7(507, 80),
        stone8(508, 80),
        stone9(509, 80),
        stone10(510, 100),
        stone11(511, 100),
        stone12(512, 100),
        stone13(513, 120),
        stone14(514, 120),
        stone15(515, 120),
        stone16(516, 120),
        stone17(517, 150),
        stone18(518, 150),
        stone19(519, 200),
        ;
        public int thingId; // 矿的物品id
        public int len; // 每个矿的长度
        StoneType(int _thingId, int _len) {
            thingId = _thingId;
            len = _len;
        }
    }
    public MiningEvent miniEvent; // 挖矿事件
    public String caveName;  // 矿洞名称
    public BaseThing shovel; // 铲子

    public int cave_high;   // 矿洞高度
    public int world;       // 世界

    private List<BaseThing> thingList = new ArrayList<>();    //每个位置的物品
    private List<Integer> thingPosList = new ArrayList<>();     //每个物品出现的位置
    public int go_length;       //挖掘的距离

    /**
     * Plain equality is enough because addGoLength clamps go_length so it never exceeds cave_high.
     */
    public boolean isReachEnd() {
        return cave_high == go_length;
    }

    //获取各个位置的东西
    public BaseThing gatherThing() {
        // The lists are sorted descending, so the first reached index is the deepest spot already
        // passed. With positions [900, 400, 120] and go_length 450, index 1 is returned. One item
        // comes back per call and null when none is reached, so callers loop to collect several.
        for (int i = 0; i < thingPosList.size(); i++) {
            int nextPos = thingPosList.get(i); //在本位置上的矿
            if (go_length >= nextPos) {
                thingPosList.remove(i);
                return  thingList.remove(i);
            }
        }
        return null;
    }

    //挖掘距离累积
    public void addGoLength(int len) {
        go_length += len;
        if (go_length > cave_high) {
            go_length = cave_high;
        }
    }

    @Override
    public void updateData() {
        content_builder.clear();
        addTitle(caveName);
        content_builder.append("深" + cave_high + "/已挖" + go_length + "\n");

        if (shovel.number > 0) {
            TextUtils.addColorThing(content_builder, shovel);
            content_builder.append("*1/有" + shovel.number + "\n");
        }else {
            TextUtils.addColorText(content_builder, shovel.name + "*1/有" + shovel.number + "\n", MColor.red.ColorInt);
        }
        // The shovel check comes before the depth check; the event runs before one shovel is
        // spent, and both buttons differ only in isQuick.
        addBtn("开始挖矿", () -> {
            if (shovel.number <= 0) {
                MsgController.show(shovel.name + "数量不足1");
                return;
            } else if (isReachEnd()) {
                MsgController.show("已经达到矿洞最深处");
                return;
            }
            isQuick = false;
            miniEvent.runTask();
            shovel.setNumber(shovel.number - 1, true);
            ShowDesDialog.getInstance().dismiss();
        });
        addBtn("一键挖矿", () -> {
            if (shovel.number <= 0) {
                MsgController.show(shovel.name + "数量不足1");
                return;
            } else if (isReachEnd()) {
                MsgController.show("已经达到矿洞最深处");
                return;
            }
            isQuick = true;
            miniEvent.runTask();
            shovel.setNumber(shovel.number - 1, true);
            ShowDesDialog.getInstance().dismiss();
        });
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    //初始化矿洞数据
    public void setCaveData() {
        // Taking the minimum of three random draws skews cave depth towards the shallow end of the
        // 300–2200 range.
        cave_high = Math.min(Utils.getRandomInt(300, 2200), Utils.getRandomInt(300, 2200));
        cave_high = Math.min(cave_high, Utils.getRandomInt(300, 2200));
        go_length = 0;

        if (cave_high <= 300) {
            caveName = "小型矿洞";
        } else if (cave_high <= 500) {
            caveName = "中型矿洞";
        } else if (cave_high <= 800) {
            caveName = "大型矿洞";
        } else if (cave_high <= 1200) {
            caveName = "巨型矿洞";
        } else if (cave_high <= 1600) {
            caveName = "超巨型矿洞";
        }else {
            caveName ="究极矿洞";
        }

        thingList.clear();
        thingPosList.clear();
        // Loot count lies between depth/40 and depth/25, again skewed low by a min of two draws;
        // for depth 1000 that is 25 to 40 items.
        int min = cave_high / 40;
        int max = cave_high / 25;
        int num = Math.min(Utils.getRandomInt(min, max), Utils.getRandomInt(min, max));  // 掉宝数

        // Positions are also skewed shallow, so whole sets are rerolled until fewer than 80% fall
        // in the top third; with num 30, fewer than 24 may lie above depth/3.
        int test1_pos = cave_high / 3;
        int test1_num = 0;
        boolean doFlag = true;
        while (doFlag) {
            test1_num = 0;
            thingPosList.clear();
            for (int i = 0; i < num; i++) {
                int pos  = Math.min(Utils.getRandomInt(0, cave_high), Utils.getRandomInt(0, cave_high)); // 物品所在位置
                thingPosList.add(pos);
                if (test1_pos > pos) test1_num++;
            }
            if (test1_num < (num * 0.8)) {
                doFlag = false;
            }
        }

        // Deepest first, which gatherThing relies on.
        Collections.sort(thingPosList, (o1, o2) -> o2 - o1);

        // Spots deeper than 200 first roll for specials: roll under 6 gives item 601, 6 up to 12
        // gives 602, and the rest fall through to ore.
        for (Integer _pos : thingPosList) {
            if (_pos > 200) {
                double roll = Math.random() * 100;
                if (roll < 5 + 1) { // 6%
                    thingList.add(new Thing(601));
                    continue;
                }else if (roll < 10 + 2) {   // 6%
                    thingList.add(new Thing(602));
                    continue;
                }
            }

            int len = 0;
            // Walks the cumulative bands; position 260 passes totals 50, 100, 150, 200 and stops
            // at 270, giving stone5 (505). stone19 catches anything past the last band.
            for (StoneType _type : StoneType.values()) {
                len += _type.len;
                if (_pos < len || _type == StoneType.stone19) { // 超出所有长度时取最深的矿
                    thingList.add(new Thing(_type.thingId));
                    break;
                }
            }
        }
    }

    @Override
    public void init() {
        // The shovel is bag item 24, re-read on each init so its count is current.
        shovel = Bag.instance.getThing(24);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
