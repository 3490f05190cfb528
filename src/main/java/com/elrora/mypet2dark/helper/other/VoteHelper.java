/*
 * A lottery mini game in which the player spends one of bag item 26 per entry to stake on distinct
 * VoteType prizes and then reveals a random result. updateData draws the stake screen,
 * selectVoteType offers the types not yet staked, and showResult calls setResult to pick a type
 * and a multiplier, pays out if a staked type matches, reports task progress and, when its dialog
 * closes, clears the stakes and redraws. init has to run first because it loads the vote item from
 * the bag, and every other method reads that item.
 */
package com.elrora.mypet2dark.helper.other;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.data.BaseTask;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.ThingListDB;

import java.util.ArrayList;
import java.util.List;

public class VoteHelper extends Helper {

    /**
     * Chosen by setResult for the current round and set back to null when the result dialog
     * closes.
     */
    private VoteType resultVoteType;

    /**
     * A positive thingId is a bag item id, -1 pays coins and -2 pays mKey; the payout is baseNum
     * times the enhance multiplier.
     */
    private enum VoteType {
        vote5("万能钥匙", 7, 5),
        vote6("鱼钩", 23, 5),
        vote7("铁锹", 24, 5),
        vote8("宠物召唤石", 25, 3),
        vote9("投票签", 26, 5),
        vote10("金币", -1, 4500),
        vote11("积分", -2, 30);
        public String name;
        public int baseNum;
        public int thingId;

        VoteType(String name, int thingId, int baseNum) {
            this.name = name;
            this.baseNum = baseNum;
            this.thingId = thingId;
        }
    }

    //投入的内容
    private List<VoteType> voteTypeList = new ArrayList<>();

    /**
     * Bag thing with id 26, loaded by init; its number is how many more entries the player can
     * stake.
     */
    private BaseThing vote;

    /**
     * Payout multiplier from 1 to 5, rolled by setResult each round.
     */
    private int enhance = 0;

    private static VoteHelper instance;

    public static VoteHelper getInstance() {
        if (instance == null) instance = new VoteHelper();
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();
        addTitle("幸运投票");
        addContent("1、投入的项目和预期的结果一样则可以获得相应的奖励\n");
        content_builder.append("2、每局可以投入的多个项目\n\n");
        TextUtils.addColorThing(content_builder, vote);
        content_builder.append("*" + vote.number);
        content_builder.append("\n投入的项目:\n");
        for (VoteType type : voteTypeList) {
            content_builder.append(type.name + "\n");
        }
        addBtn("投入项目", () -> selectVoteType());
        addBtn("查看结果", () -> {
            // A result is drawn only once at least one type has been staked.
            if (voteTypeList.size() == 0) {
                MsgController.show("请先投票");
            } else {
                showResult();
            }
        });
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
        btnDataList = new ArrayList<>();
    }

    private void selectVoteType() {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr = "选择需要投入的项目";
        for (VoteType _type : VoteType.values()) {
            // Types already staked get no button, so each type appears at most once in
            // voteTypeList.
            boolean hasSame = false;
            for (VoteType voteType : voteTypeList) {
                if (voteType == _type) {
                    hasSame = true;
                    break;
                }
            }
            if (!hasSame) {
                addBtn(_type.name, () -> {
                    // Each entry costs one vote item; with none left the type is not staked and
                    // the count is left unchanged.
                    if (vote.number <= 0) {
                        MsgController.show(vote.name + "数量不足1");
                    } else {
                        voteTypeList.add(_type);
                        MsgController.show("选择" + _type.name);
                        vote.setNumber(vote.number - 1);
                        // Closes the picker and redraws the stake screen with the new list and the
                        // reduced count.
                        SelectDialog.getInstance().dismiss();
                        updateData();
                    }
                });
            }
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
    }

    private void setResult() {
        //首先随机生成
        resultVoteType = VoteType.values()[(int) (Math.random() * VoteType.values().length)];
        // Over [0,100): below 1 gives 5 (1%), 1 to 5 gives 4 (4%), 5 to 15 gives 3 (10%), 15 to 35
        // gives 2 (20%), and the remaining 65% gives 1.
        double chance = Math.random() * 100;
        if (chance < 1) {
            enhance = 5;
        } else if (chance < 5) {
            enhance = 4;
        } else if (chance < 15) {
            enhance = 3;
        } else if (chance < 35) {
            enhance = 2;
        } else {
            enhance = 1;
        }
    }

    private void showResult() {
        //开始查看结果
        setResult();
        content_builder.clear();
        btnDataList.clear();
        SureDialog.getInstance().dialogText.titleStr = "查看投票结果";
        SureDialog.getInstance().dialogText.sureStr = "";
        content_builder.clear();
        vote.setNumber(vote.number, true);
        content_builder.append("结果:");
        BaseThing thing = null;
        // Example: vote10 with enhance 3 pays 3 * 4500 = 13500 coins, and vote8 with enhance 2
        // pays 6 of thing 25.
        int resultNum = enhance * resultVoteType.baseNum;
        if (resultVoteType.thingId > 0) {
            // Only positive ids build a Thing; for coin and mKey results thing stays null, which
            // later selects the currency branch.
            thing = new Thing(resultVoteType.thingId);
            TextUtils.addColorThing(content_builder, thing);
        } else {
            content_builder.append(resultVoteType.name);
        }
        // Progress counts the stakes made this round, whether or not one of them wins.
        User.getInstance().addTaskProgress(BaseTask.TaskType.normal6, voteTypeList.size());
        content_builder.append("*" + resultNum + "\n\n你的投签\n");
        for (VoteType _type : voteTypeList) {
            // Because the list holds no duplicates, at most one staked type can match, so a round
            // pays out at most once.
            if (_type == resultVoteType) {
                TextUtils.addColorText(content_builder, _type.name + "(投资成功)\n", MColor.RED.ColorInt);
                if (thing != null) {
                    Bag.instance.addThing(thing, resultNum);
                    ThingListDB.getInstance().updateData(Bag.instance.getThing(thing.id));
                } else {
                    if (resultVoteType.thingId == -1) {
                        User.getInstance().coin += resultNum;
                    } else if (resultVoteType.thingId == -2) {
                        User.getInstance().mKey += resultNum;
                    }
                }
            } else {
                content_builder.append(_type.name + "\n");
            }
        }
        // Both buttons only dismiss the dialog; the round is reset by dialogClose below.
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                SureDialog.getInstance().dismiss();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
        // Clears the result and the stakes and redraws, so the next round starts empty; the vote
        // items spent on entries stay spent.
        SureDialog.getInstance().dialogClose = () -> {
            resultVoteType = null;
            voteTypeList.clear();
            updateData();
        };
    }

    @Override
    public void init() {
        // Id 26 is also vote9's thingId, so winning vote9 adds to the same stock that entries are
        // paid from.
        vote = Bag.instance.getThing(26);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
