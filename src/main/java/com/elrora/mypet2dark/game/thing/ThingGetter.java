/*
 * Holds a weighted loot table and turns it into draw pools. Each constant pairs an item id with a
 * draw weight, a quantity, a time condition and four pool-membership flags. update() fills the
 * static pools from those flags. It rebuilds the fight pool whenever the rain/flight state flips,
 * and builds each box pool once. getFightThing() then draws one entry from the fight pool by
 * weight. update() must run before getFightThing(), or the pool is empty and the draw returns
 * null.
 */
package com.elrora.mypet2dark.game.thing;

import com.elrora.mypet2dark.game.data.Timer;

import java.util.ArrayList;
import java.util.List;

/**
 * Constants are read through values() in declaration order, and that order fixes each entry's slot
 * in the cumulative weight ranges used by getFightThing().
 */
public enum ThingGetter
{
    /**
     * Argument order is id, weight, quantity, time condition, then flags for the fight pool and
     * box pools 1, 2 and 3. Several constants share one id and differ only in quantity and weight.
     */
    thing_1(1, 60, 1, Timer.TimeRange.time1, new boolean[]{true, true, false, false}),//1	铜币 时间1
    thing_1a(1, 10, 2, Timer.TimeRange.time1, new boolean[]{true, false, true, false}),//1a铜币檀木箱,时间1
    thing_1aa(1, 5, 3, Timer.TimeRange.time1, new boolean[]{false, false, false, true}),//1aa铜币黄金箱,时间1

    thing_2(2, 50, 1, Timer.TimeRange.time1, new boolean[]{true, true, false, false}),//2	银币,时间1
    thing_2a(2, 8, 2, Timer.TimeRange.time1, new boolean[]{true, false, true, false}),//2a银币檀木箱,时间1
    thing_2aa(2, 5, 3, Timer.TimeRange.time1, new boolean[]{false, false, false, true}),//2aa银币黄金箱,时间1

    thing_3(3, 30, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//3	金币,时间1
    thing_3a(3, 5, 2, Timer.TimeRange.time1, new boolean[]{true, true, true, true}),//3a金币檀木箱,时间1
    //4	钻石
    thing_4(4, 5, 1, Timer.TimeRange.time1, new boolean[]{true, false, true, true}),//4	钻石,时间1
    //5	精灵球
    thing_5(5, 2, 1, Timer.TimeRange.time1, new boolean[]{true, false, true, true}),//5	精灵球,时间1
    //6	精灵豆
    thing_6(6, 50, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//6	精灵豆,时间1
    thing_6a(6, 5, 2, Timer.TimeRange.time1, new boolean[]{true, true, true, true}),//6a精灵豆檀木箱,时间1
    //7	能力果实,时间1
    thing_7(7, 50, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),//7	能力果实,时间1
    thing_7a(7, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),//7a能力果实檀木箱,时间1
    //8	等级经验药水
    thing_8(8, 5, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//8	等级经验药水,时间1
    //9	蓝色向日葵
    thing_9(9, 50, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//9	蓝色向日葵,时间1
    thing_9a(9, 5, 2, Timer.TimeRange.time1, new boolean[]{false, false, true, false}),//9a蓝色向日葵檀木箱,时间1
    thing_9aa(9, 2, 3, Timer.TimeRange.time1, new boolean[]{false, false, false, true}),//9aa蓝色向日葵黄金箱,时间1
    //10	浅蓝耀眼草
    thing_10(10, 25, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//10	浅蓝耀眼草,时间1
    thing_10a(10, 5, 2, Timer.TimeRange.time1, new boolean[]{false, false, true, false}),//10a浅蓝耀眼草檀木箱,时间1
    thing_10aa(10, 2, 3, Timer.TimeRange.time1, new boolean[]{false, false, false, true}),//10aa浅蓝耀眼草黄金箱,时间1
    //11	紫色向日葵
    thing_11(11, 15, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//11	紫色向日葵,时间1
    thing_11a(11, 3, 2, Timer.TimeRange.time1, new boolean[]{false, false, true, false}),//11a紫色向日葵檀木箱,时间1
    thing_11aa(11, 1, 3, Timer.TimeRange.time1, new boolean[]{false, false, false, true}),//11aa紫色向日葵黄金箱,时间1
    //12	橙色惊喜葵
    thing_12(12, 15, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//12	橙色惊喜葵,时间1
    thing_12a(12, 5, 2, Timer.TimeRange.time1, new boolean[]{false, false, true, false}),//12a橙色惊喜葵檀木箱,时间1
    //13	缝隙草
    thing_13(13, 15, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//13	缝隙草,时间1
    thing_13a(13, 5, 2, Timer.TimeRange.time1, new boolean[]{false, false, false, true}),//13a缝隙草檀木箱,时间1
    //14	夜唇果
    thing_14(14, 15, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//14	夜唇果,时间1
    thing_14a(14, 5, 2, Timer.TimeRange.time1, new boolean[]{false, false, false, true}),//14a夜唇果檀木箱,时间1
    //15	奇迹果
    thing_15(15, 15, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//15	奇迹果,时间1
    thing_15a(15, 5, 2, Timer.TimeRange.time1, new boolean[]{false, false, false, true}),//15a奇迹果檀木箱,时间1
    //16	紫纹圆蕈
    thing_16(16, 10, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//16	紫纹圆蕈,时间1
    thing_16a(16, 5, 2, Timer.TimeRange.time1, new boolean[]{false, false, false, true}),//16a紫纹圆蕈檀木箱,时间1
    //17	毅力丸
    thing_17(17, 20, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),//17	毅力丸,时间1
    thing_17a(17, 4, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),//17a毅力丸檀木箱,时间1
    //18	神奇能力药水
    thing_18(18, 30, 1, Timer.TimeRange.time7, new boolean[]{true, false, false, false}),//18	神奇能力药水,时间7
    thing_18a(18, 8, 2, Timer.TimeRange.time7, new boolean[]{true, false, false, false}),//18a神奇能力药水檀木箱,时间7

    //23	纯之缎带
    thing_23(23, 30, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//23	纯之缎带,时间1
    thing_23a(23, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, true, false}),//23a纯之缎带檀木箱,时间1
    thing_23aa(23, 1, 3, Timer.TimeRange.time1, new boolean[]{true, false, false, true}),//23aa纯之缎带黄金箱,时间1
    //24	粉纯之缎带
    thing_24(24, 30, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//24	粉纯之缎带,时间1
    thing_24a(24, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, true, false}),//24a粉纯之缎带檀木箱
    thing_24aa(24, 1, 3, Timer.TimeRange.time1, new boolean[]{true, false, false, true}),//24aa粉纯之缎带黄金箱,时间1
    //26	红色芝麻球
    thing_26(26, 15, 1, Timer.TimeRange.time1, new boolean[]{true, true, true, false}),//26	红色芝麻球,时间1
    thing_26a(26, 3, 2, Timer.TimeRange.time1, new boolean[]{true, false, true, false}),//26a红色芝麻球檀木箱,时间1
    thing_26aa(26, 1, 3, Timer.TimeRange.time1, new boolean[]{true, false, false, true}),//26aa红色芝麻球黄金箱,时间1


    //1001-1009系列魔法粉
    thing_1001(1001, 40, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1001a(1001, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1002(1002, 40, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1002a(1002, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1003(1003, 40, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1003a(1003, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1004(1004, 40, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1004a(1004, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1005(1005, 40, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1005a(1005, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1006(1006, 40, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1006a(1006, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1007(1007, 40, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1007a(1007, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1008(1008, 40, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1008a(1008, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1009(1009, 40, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    thing_1009a(1009, 5, 2, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),

    //601秋叶髦箱
    thing_601(601, 10, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false}),
    //602碧竹包
    thing_602(602, 10, 1, Timer.TimeRange.time1, new boolean[]{true, false, false, false});


    public int id;//物品id
    /**
     * In the fight pool this is the relative weight. The box pools ignore it and count each entry
     * once.
     */
    public int pos;//出现权重 0=不出现 >0出现
    public int num;//该物品获得的数量
    public Timer.TimeRange timeFlag;//在哪些时间拿到
    /**
     * Expected to have at least four elements, because update() reads indexes 0 to 3 directly.
     */
    public boolean[] inFlags;//在哪些模式出现 true=出现 false=不出现

    /**
     * Caches the rain/flight state from the last fight-pool build, so update() can tell when that
     * state has changed.
     */
    public static boolean isStone = false;//是否为下雨或者飞翔时间
    /**
     * Sum of pos over fightList and the upper bound of the random draw. A value of 0 also marks
     * the pool as not yet built.
     */
    public static int sum_fight_pos = 0;
    /**
     * For the box pools the sums are entry counts, not weights, and a value of 0 means that pool
     * has not been built.
     */
    public static int sum_box1_pos = 0;
    public static int sum_box2_pos = 0;
    public static int sum_box3_pos = 0;

    /**
     * Shared static pools. Each is filled only by update() and read by getFightThing().
     */
    public static List<ThingGetter> fightList = new ArrayList<>();
    public static List<ThingGetter> box1List = new ArrayList<>();
    public static List<ThingGetter> box2List = new ArrayList<>();
    public static List<ThingGetter> box3List = new ArrayList<>();

    /**
     * @param _id       物品id
     * @param _pos      出现权重 0=不出现 >0出现
     * @param _num      该物品获得的数量
     * @param _timeFlag 在哪些时间出现
     * @param inFlags   在哪些模式出现 true=出现 false=不出现
     */
    ThingGetter(int _id, int _pos, int _num, Timer.TimeRange _timeFlag, boolean[] inFlags)
    {
        this.id = _id;
        this.pos = _pos;
        this.num = _num;
        this.timeFlag = _timeFlag;
        this.inFlags = inFlags;
    }


    public static Thing getFightThing()
    {
        // temp accumulates weights, so each entry owns the half-open range [previous temp, temp).
        int temp = 0;
        double random = Math.random();
        // r is uniform in [0, sum_fight_pos). For example, thing_1 is the first fight entry with
        // weight 60, so it covers [0,60), and thing_1a covers [60,70). A draw of r=65 therefore
        // returns Thing(1, 2).
        double r = random * sum_fight_pos;
        Thing thing;
        ThingGetter _thing;
        for (int i = 0; i < fightList.size(); i++)
        {
            _thing = fightList.get(i);
            temp += _thing.pos;
            // Strict less-than keeps r=0 inside the first entry and stops an entry with weight 0
            // from ever being picked.
            if (r < temp)
            {
                thing = new Thing(_thing.id, _thing.num);
                return thing;
            }
        }
        // Reached when fightList is empty, since sum_fight_pos is then 0 and the loop does not
        // run.
        return null;
    }

    /**
     * 刷新战斗掉落物品总权重和拿道具池
     */
    public static void update()
    {
        // Being in time8 or time9 counts as the rain/flight state that unlocks time7 items.
        Boolean flag = Timer.getInstance().isInTimeType(Timer.TimeRange.time8) || Timer.getInstance().isInTimeType(Timer.TimeRange.time9);//判断是否为下雨或者飞翔
        Boolean goodFlag = Timer.getInstance().isHoliday;
        // The fight pool is rebuilt only when the rain/flight state differs from the cached one or
        // the pool has never been built. A change in the holiday flag alone does not trigger a
        // rebuild.
        if (flag != isStone || sum_fight_pos == 0)
        {
            // The cache is updated before the loop because the time7 check below reads isStone
            // rather than flag.
            isStone = flag;
            sum_fight_pos = 0;
            // Clearing the list together with the sum keeps fightList and sum_fight_pos
            // consistent, so entries are not duplicated across rebuilds.
            fightList.clear();
            for (ThingGetter getter : ThingGetter.values())
            {
                // Index 0 selects fight-pool membership. Entries with any other time condition are
                // skipped.
                if (getter.inFlags[0])
                {
                    // time7 entries, such as thing_18 and thing_18a, join only while the
                    // rain/flight state holds.
                    if (getter.timeFlag == Timer.TimeRange.time7)
                    {//特殊时间才能获得的物品
                        if (isStone)
                        {
                            sum_fight_pos += getter.pos;
                            fightList.add(getter);
                        }
                    }
                    else if (getter.timeFlag == Timer.TimeRange.time1)
                    {
                        sum_fight_pos += getter.pos;
                        fightList.add(getter);
                    }
                    else if (getter.timeFlag == Timer.TimeRange.time100 && goodFlag)
                    {//节假日才能获得的
                        sum_fight_pos += getter.pos;
                        fightList.add(getter);
                    }
                }
            }
        }

        // Box pools do not depend on time or weather, so each is built on the first update() and
        // kept afterwards. They are not cleared first, so they rely on the zero sum as the only
        // guard.
        if (sum_box1_pos == 0)
            for (ThingGetter getter : ThingGetter.values())
                if (getter.inFlags[1])
                {
                    // Counts entries instead of adding pos, so the box pools hold every flagged
                    // entry without weighting.
                    sum_box1_pos += 1;
                    box1List.add(getter);
                }

        if (sum_box2_pos == 0)
            for (ThingGetter getter : ThingGetter.values())
                if (getter.inFlags[2])
                {
                    sum_box2_pos += 1;
                    box2List.add(getter);
                }

        if (sum_box3_pos == 0)
            for (ThingGetter getter : ThingGetter.values())
                if (getter.inFlags[3])
                {
                    sum_box3_pos += 1;
                    box3List.add(getter);
                }
    }

}
