/*
 * Represents one enemy queue in the fight mode as a button. init labels it with the queue name,
 * its strongest monster type and a Boss tag. Before any win, a click hands the event to
 * FightHelper; runTask starts startFight on a worker thread. startFight works out the fight at
 * once through the shared Fight and animates the bar. On a win it then calls getThing for loot,
 * raises passLevel after a boss queue and counts task progress. After a win, the click only opens
 * the saved fight log.
 */
package com.elrora.mypet2dark.game.mode.fightmode;

import android.text.SpannableStringBuilder;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.FightMsgDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.Fight.Fight;
import com.elrora.mypet2dark.game.Fight.MText;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.FightHelper;
import com.elrora.mypet2dark.game.obj.FightObj;
import com.elrora.mypet2dark.game.obj.pet.MonType;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.queue.Queue;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Equip;
import com.elrora.mypet2dark.game.thing.ThingGetter;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.sql.ThingListDB;
import com.elrora.mypet2dark.sql.UserDB;

import java.util.ArrayList;
import java.util.List;

/**
 * 战斗
 */
public class FightEvent extends BtnEvent {
    public Queue targetQueue;
    private Queue myQueue;
    private Fight fight;
    public List<MText> mTexts;
    public boolean success = false;
    /**
     * getThing adds to it only while it holds fewer than two items, so at most two equips are
     * recorded.
     */
    private List<Equip> equipList;
    /**
     * getThing adds to it only while it holds fewer than three things.
     */
    private List<BaseThing> thingList;
    private SelectEquipEvent selectEquipEvent;
    /**
     * The strongest monster type of targetQueue, taken in init and reused for the result label.
     */
    private MonType monType;
    public FightEvent(Fight fight, Queue myQueue, Queue targetQueue, SelectEquipEvent selectEquipEvent) {
        type = EventType.fight;
        this.selectEquipEvent = selectEquipEvent;
        this.fight = fight;
        this.myQueue = myQueue;
        this.targetQueue = targetQueue;
        mTexts = new ArrayList<>();
        equipList = new ArrayList<>(3);
        thingList = new ArrayList<>(3);
        init();
    }

    /*
     * 获得物品和装备
     * */
    private void getThing() {
        // Nothing is granted unless the last fight was won.
        if (success) {
            ThingGetter.update();
            int pos = 0;
            for (Pet pet : targetQueue.fightObjList) {
                // pos is the total score of the defeated monsters; it sets both how many rounds
                // run and each round's value.
                pos += pet.monType.score;
            }
            // A double-loot charge doubles pos for this win and is used up; when it reaches zero
            // the flag is cleared too.
            if(User.getInstance().flag_thing_times&&User.getInstance().double_thing_times>0){
                pos*=2;
                User.getInstance().double_thing_times--;
                if(User.getInstance().double_thing_times<=0)
                {
                    User.getInstance().double_thing_times = 0;
                    User.getInstance().flag_thing_times = false;
                }
            }
            int mmPos = pos;
            StringBuilder builder = new StringBuilder();
            builder.append("胜利获得");
            boolean equFlag = false;
            // This is a do-while, so at least one round runs even when pos is below 100. Each
            // round takes mmPos % 100 and then subtracts 100. With pos = 250, two rounds run, both
            // with remainder 50 and so value 25, and mmPos ends at 50. With pos = 75, one round
            // runs with value 35.
            do {
                int mPos = mmPos % 100;
                mmPos -= 100;
                // Remainders map to 20, 25, 30, 35 or 40, and that value is passed to
                // Utils.possible for each roll below.
                if (mPos < 50) {
                    mPos = 20;
                } else if (mPos < 60) {
                    mPos = 25;
                } else if (mPos < 70) {
                    mPos = 30;
                } else if (mPos < 80) {
                    mPos = 35;
                } else {
                    mPos = 40;
                }

                if (thingList.size() < 3) {
                    if (Utils.possible(mPos)) {
                        BaseThing baseThing = ThingGetter.getFightThing();
                        Bag.instance.addThing(baseThing, baseThing.number);
                        BaseThing _Thing = Bag.instance.getThing(baseThing.id);
                        // The bag's merged entry, not the dropped one, is what gets stored.
                        ThingListDB.getInstance().updateData(_Thing);
                        thingList.add(baseThing);
                        builder.append("\n" + baseThing.name + "*" + baseThing.number);
                    }
                }
                if (equipList.size() < 2) {
                    if (Utils.possible(mPos)) {
                        Equip equ = Equip.getEqu(FightMode.getInstance().worldJson.level);
                        equipList.add(equ);
                        equ.number = 1;
                        // With the filter on, an equip below the chosen level or colour gets
                        // number 0 and skips the bag, but it stays in equipList, so startFight
                        // lists it as discarded.
                        if (selectEquipEvent.openFlag) {
                            equ.number = 0;
                            if (equ.requireLv >= selectEquipEvent.selectLv && equ.color.value >= selectEquipEvent.selectColor.value) {
                                equ.number = 1;
                            }
                        }
                        if (equ.number == 1) {
                            equFlag = true;
                            Bag.instance.addEquip(equ);
                            builder.append("\n" + equ.name);
                        }
                    }
                }
            } while (mmPos >= 100);
            // A message is shown only if thingList holds something or an equip was kept.
            if (thingList.size() > 0 || equFlag) {
                FightMode.getInstance().showMsg(builder.toString());
            }
        }
    }

    public void runTask() {
        if (btnState != BtnState.runIng) {
            btnState = BtnState.runIng;
            MsgController.show("开始战斗");
            new Thread(this::startFight).start();
        }
    }


    public void startFight() {
        btnState = BtnState.runIng;
        pro = 0;
        mTexts.clear();
        // Lives are reset on both queues before the fight is worked out, and myQueue.finish runs
        // after it.
        myQueue.initAllLife();
        targetQueue.initAllLife();
        fight.fight(myQueue, targetQueue);
        myQueue.finish();
        mTexts.addAll(fight.mTexts);
        builder1.clear();
        success = fight.success;
        float add;
        // The step is capped at about 1/15 per tick for long fights and is 1/ci otherwise; ci = 4
        // gives 0.25, so pro reads 0.25, 0.5, 0.75, 1.0, 1.25 over five 500 ms ticks.
        if (fight.ci >= 15) {
            add = 0.06666667f;
        } else {
            add = (float) (1.0 / fight.ci);
        }
        while (pro <= 1) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pro += add;
            builder1.clear();
            builder1.append(" 战斗中..." + Utils.float2Int_100(pro) + "%");
            updateUI();
        }
        builder1.clear();
        pro = 0;
        // Set back to start rather than finish, so the button stays usable after a loss; after a
        // win the click shows the log instead.
        btnState = BtnState.start;
        if (success) {
            getThing();
            if (equipList.size() > 0 || thingList.size() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (Equip each : equipList) {
                    TextUtils.addColorThing(builder, each);
                    if (each.number == 0)
                        builder.append("(丢弃)\n");
                    else
                        builder.append("\n");
                }
                for (BaseThing each : thingList) {
                    TextUtils.addColorThing(builder, each);
                    builder.append("*" + each.number + "\n");
                }
                // Loot goes in at index 0 so that it heads the fight log.
                mTexts.add(0, new MText("获得物品", builder));
            }
            TextUtils.addColorText(builder1, "[胜利]", MColor.YELLOW.ColorInt);
            //是否是最大
            if (targetQueue.isBossQueue) {
                // Only a boss win in a world above passLevel unlocks a map and saves; beating an
                // earlier boss again changes nothing.
                if (FightMode.getInstance().worldJson.level > User.getInstance().passLevel) {
                    User.getInstance().passLevel = FightMode.getInstance().worldJson.level;
                    FightMode.getInstance().showMsg("解锁新的地图");
                    UserDB.getInstance().save();
                }
            }
            User.getInstance().addTaskProgress(BaseTask.TaskType.normal1);
        } else {
            TextUtils.addColorText(builder1, "[失败]", MColor.RED.ColorInt);
        }
        builder1.append(" ");
        // The result label ends with the same name and tags that init builds.
        TextUtils.addColorText(builder1, targetQueue.queueName + " ", FightObj.ObjType.monster.colorInt);
        TextUtils.addRectFTag(builder1, monType.name, monType.color);
        if (targetQueue.isBossQueue) {
            builder1.append(" ");
            TextUtils.addRectFTag(builder1, "Boss", MColor.orange.ColorInt);
        }
        updateUI();
    }

    @Override
    protected void init() {
        builder1.clear();
        TextUtils.addColorText(builder1, targetQueue.queueName + " ", FightObj.ObjType.monster.colorInt);
        monType = targetQueue.getMaxMonType();
        TextUtils.addRectFTag(builder1, monType.name, monType.color);
        if (targetQueue.isBossQueue) {
            builder1.append(" ");
            TextUtils.addRectFTag(builder1, "Boss", MColor.orange.ColorInt);
        }
        click = () -> {
            // After a win, the log opens only while pro is 0, so not during an animation.
            if (success) {
                if (pro == 0) {
                    FightMsgDialog.getInstance().show("战斗详情", mTexts);
                }
            } else {
                if (btnState == BtnState.start) {
                    FightHelper.getInstance().fightEvent = this;
                    FightHelper.getInstance().init();
                }
            }
        };
    }
}
