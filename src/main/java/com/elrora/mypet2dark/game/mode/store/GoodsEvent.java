/*
 * Represents one store slot. When it is built it rolls either a pet card stack or a badge,
 * together with a price and a discount tier. It renders them into two text builders for its
 * button. Clicking an unsold slot hands it to GoodsHelper and calls that helper's init. runTask
 * marks the slot sold and refreshes its text. StoreMode sets isRight and wantFlag to add the
 * wanted marker.
 */
package com.elrora.mypet2dark.game.mode.store;

import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.helper.GoodsHelper;
import com.elrora.mypet2dark.game.thing.Badge;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;

public class GoodsEvent extends BtnEvent {
    public BaseThing baseThing;
    public int money = 0;//售价200000~1000;
    public int disCount = 10;//折扣1~10
    public boolean wantFlag;
    public boolean isRight = false;

    private void setGoods() {
        // The card branch is taken when Utils.possible(40) is true. The card id is a pet id plus
        // 3000, the offset StoreMode subtracts when matching wanted pets.
        if (Utils.possible(40)) {
            double random = Math.random() * 10;
            int petId;
            //宠物种类
            // 随机获得一个(宠物种类)
            if (random < 4) {
                petId = StaticData.wildDataList.get((int) (StaticData.wildDataList.size() * Math.random())).petId + 3000;
                baseThing = new Thing(petId);
            } else if (random < 8) {
                petId = StaticData.spriteDataList.get((int) (StaticData.spriteDataList.size() * Math.random())).petId + 3000;
                baseThing = new Thing(petId);
            } else {
                petId = StaticData.dragonDataList.get((int) (StaticData.dragonDataList.size() * Math.random())).petId + 3000;
                baseThing = new Thing(petId);
            }
            // The quantity tier comes from a roll in [0,7500). A stack of 100 needs a roll under 5
            // (1 in 1500), while rolls of 5000 or more, a third of all rolls, give a single card
            // for 1000 gold.
            random = Math.random() * 7500;
            if (random < 5) {
                baseThing.number = 100;
                money = 200000;
            } else if (random < 20) {
                baseThing.number = 50;
                money = 80000;
            } else if (random < 80) {
                baseThing.number = 25;
                money = 35000;
            } else if (random < 300) {
                baseThing.number = 10;
                money = 13500;
            } else if (random < 600) {
                baseThing.number = 8;
                money = 11000;
            } else if (random < 1000) {
                baseThing.number = 6;
                money = 8000;
            } else if (random < 2000) {
                baseThing.number = 5;
                money = 6500;
            } else if (random < 3000) {
                baseThing.number = 4;
                money = 5000;
            } else if (random < 4000) {
                baseThing.number = 3;
                money = 3500;
            } else if (random < 5000) {
                baseThing.number = 2;
                money = 2000;
            } else {
                baseThing.number = 1;
                money = 1000;
            }
        } else {
            //徽章
            Badge badge = new Badge();
            badge.number = 1;
            baseThing = badge;
            // Badge price grows with both item count and score. For example, 3 items and score 400
            // give 3*1500 + 400*5 = 6500.
            money = badge.valItems.length * 1500 + badge.score * 5;
        }

        // The roll lies in [0,10000). A discount of 1 comes only below 1.0 (0.01%), while anything
        // from 4000 up, 60% of rolls, leaves 10, which updateNameUI treats as no discount.
        double discount = Math.random() * 10000;
        if (discount < 1.0) {
            disCount = 1;
        } else if (discount < 5.0) {
            disCount = 2;
        } else if (discount < 20.0) {
            disCount = 3;
        } else if (discount < 50.0) {
            disCount = 4;
        } else if (discount < 200.0) {
            disCount = 5;
        } else if (discount < 500.0) {
            disCount = 6;
        } else if (discount < 1000.0) {
            disCount = 7;
        } else if (discount < 2000.0) {
            disCount = 8;
        } else if (discount < 4000.0) {
            disCount = 9;
        } else {
            disCount = 10;
        }
    }

    public GoodsEvent() {
        init();
        click = () -> {
            // Clicks on running or sold slots are ignored. For an unsold slot, the shared
            // GoodsHelper is pointed at this slot before its init is called.
            if (btnState == BtnState.start) {
                GoodsHelper.getInstance().goodsEvent = this;
                GoodsHelper.getInstance().init();
            }
        };
    }

    @Override
    protected void init() {
        type = EventType.noPos;
        // Each new event overwrites the shared helper's goodsEvent, so after a batch is built it
        // holds the last slot created until a click repoints it.
        GoodsHelper.getInstance().goodsEvent = this;
        setGoods();
    }

    public void updateNameUI() {
        builder1.clear();// 不能忘，否则重复叠加
        builder2.clear();
        TextUtils.addColorText(builder1, baseThing.name, baseThing.color.ColorInt);
        if (baseThing instanceof Badge) {
            Badge badge = (Badge) baseThing;
            builder1.append("[" + badge.score + "]");
        } else {
            builder1.append("*" + baseThing.number);
        }
        if (disCount != 10) {
            TextUtils.addBoldColorText(builder1, "  " + disCount + "折", MColor.RED.ColorInt);
        }
        // The marker appears only while the want filter is on and StoreMode has matched this item.
        if (wantFlag && isRight) {
            TextUtils.addBoldColorText(builder1, "  ✔✔✔", MColor.RED.ColorInt);
        }
        if (btnState == BtnState.finish) {
            TextUtils.addColorText(builder2, "已售", MColor.RED.ColorInt);
        } else {
            builder2.append(money + "金币");
        }
    }

    public void runTask() {
        // This blocks a second purchase while one is in progress.
        if (btnState == BtnState.runIng) {
            return;
        }
        buyGoods();
    }

    private void buyGoods() {
        // The state goes to runIng and then finish within one call. The name text is rebuilt
        // before updateUI so the button shows the sold label.
        btnState = BtnState.runIng;
        MsgController.show("获得" + baseThing.name + "*" + baseThing.number);
        btnState = BtnState.finish;
        updateNameUI();
        updateUI();
    }
}
