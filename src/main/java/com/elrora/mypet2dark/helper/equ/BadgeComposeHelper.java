/*
 * Fuses a material badge into badge. Choosing a material shows a confirmation dialog with the coin
 * cost, each stat's change and the score change. Confirming overwrites badge's stat values with
 * the merged ones, increments compose, saves badge, removes the material, takes the coins and
 * reopens badge's dialog. getComposeUpScore computes the merge into the shared valItems,
 * matValItems and newScore fields. Whichever badge it was last called with therefore decides what
 * the dialog shows and what confirming applies. The yes/no handler is rebuilt for every material
 * chosen, so it captures that choice's cost.
 */
package com.elrora.mypet2dark.helper.equ;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.thing.Badge;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.value.ValItem;
import com.elrora.mypet2dark.game.value.ValItemPlus;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.BadgeListDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BadgeComposeHelper extends Helper {

    private static BadgeComposeHelper instance;

    /**
     * Target badge, set by the caller before init.
     */
    public Badge badge;
    Badge matBadge;
    private final int maxCompose = 10;
    private int newScore;
    /**
     * Cleared when the user lacks coins at the moment the confirmation is built; onYesClick
     * refuses while it is false.
     */
    boolean pass_compose=true;
    /**
     * Merged copy of badge's stats, in the same order as badge.valItems so that index i refers to
     * the same stat in both.
     */
    List<ValItemPlus> valItems=new ArrayList<>();
    /**
     * Copy of the material's stats, where rawVal marks an entry as already matched (0 unused, 1
     * used).
     */
    List<ValItemPlus> matValItems=new ArrayList<>();

    public BadgeComposeHelper() {
    }

    public static BadgeComposeHelper getInstance() {
        if (instance == null) {
            instance = new BadgeComposeHelper();
        }
        return instance;
    }

    /**
     * Merges the material's stats into a copy of badge's stats and scores the result. Returns how
     * much the score would change, which may be negative.
     */
    private int getComposeUpScore(Badge mat_badge) {
        valItems.clear();
        matValItems.clear();
        for(ValItem item:this.badge.valItems) {
            ValItemPlus valItemPlus=new ValItemPlus();
            valItemPlus.type=item.type;
            valItemPlus.val=item.val;
            valItemPlus.rawVal=0;
            valItems.add(valItemPlus);
        }
        for(ValItem item:mat_badge.valItems) {
            ValItemPlus valItemPlus=new ValItemPlus();
            valItemPlus.type=item.type;
            valItemPlus.val=item.val;
            valItemPlus.rawVal=0;
            matValItems.add(valItemPlus);
        }
        for(ValItemPlus valItem:valItems) {
            for(ValItemPlus matValItem:matValItems) {
                // Each material entry is matched at most once, but the loop does not stop at the
                // first match, so a stat may absorb several same-type entries. A match gives
                // (int)(0.7·own + 0.7·material): own 100 with material 50 becomes 105, but with
                // material 20 it becomes 84. Stats with no match keep their value.
                if(valItem.type==matValItem.type&&matValItem.rawVal==0) {
                    matValItem.rawVal=1;
                    valItem.val=(int)(0.7*(double)valItem.val+0.7*(double)matValItem.val);
                }
            }
        }
        // The new score is the sum of type.value × val over the merged stats.
        newScore=0;
        for(ValItemPlus item:valItems) {
            newScore+=item.type.value*item.val;
        }
        return newScore-badge.score;
    }

    @Override
    public void updateData() {
        btnDataList.clear();
        content_builder.clear();
        SelectThingDialog.getInstance().dialogText.titleStr="选择材料徽章";
        List<Badge> badgeList=new ArrayList<>();
        // The target itself is skipped by reference, and only badges whose useSort is -1 are
        // offered.
        for(BaseThing item: Bag.instance.thingMap.get(BaseThing.ThingType.badge)){
            if(badge==item)
                continue;
            Badge _badge= (Badge) item;
            if(_badge.useSort==-1) {
                badgeList.add((Badge) item);
            }
        }
        // The flag is set in both cases; with an empty list the loop below adds no buttons.
        if(badgeList.size()==0)
            SelectThingDialog.getInstance().isPossibleZero=true;
        else
            SelectThingDialog.getInstance().isPossibleZero=false;
        {
            // Descending by score gain. Each comparison runs getComposeUpScore twice, leaving the
            // shared fields on whichever badge was compared last.
            Collections.sort(badgeList, (o1, o2) -> getComposeUpScore(o2)-getComposeUpScore(o1));
            for (Badge item: badgeList) {
                addBtn(item,()->{
                    matBadge=item;
                    content_builder.clear();
                    pass_compose=true;
                    DialogText dialogText=SureDialog.getInstance().dialogText;
                    dialogText.titleStr="徽章融合";
                    dialogText.sureStr="是否融合徽章？";
                    // Recomputed for the chosen badge so that valItems and newScore match it
                    // rather than the last badge compared in the sort. onYesClick later applies
                    // these same values.
                    getComposeUpScore(matBadge);
                    content_builder.append("材料徽章:");
                    if(matBadge.compose>0)
                        TextUtils.addColorText(content_builder,matBadge.name+"+"+matBadge.compose,matBadge.color.ColorInt);
                    else
                        TextUtils.addColorThing(content_builder, matBadge);
                    content_builder.append("\n");

                    // The cost grows with the target's fusion count: compose 0 costs 2000, and
                    // compose 3 costs 3·2000 + 2000 = 8000.
                    final int needCoin=badge.compose*2000+2000;
                    if(User.getInstance().coin>=needCoin) {
                        content_builder.append("消耗金币:" + needCoin + "/有" + User.getInstance().coin + "\n");
                    }
                    else {
                        pass_compose = false;
                        TextUtils.addColorText(content_builder, "消耗金币:" + needCoin + "/有" + User.getInstance().coin + "\n", MColor.red.ColorInt);
                    }
                    content_builder.append("=>\n");

                    // Relies on valItems being in badge.valItems order. Unchanged stats get only a
                    // newline, while changed ones show the new value, the difference and a green
                    // up or red down arrow.
                    for(int i=0;i<badge.valItems.length;i++) {
                        ValItem valItem=badge.valItems[i];
                        ValItemPlus valItemPlus=valItems.get(i);
                        content_builder.append(valItem.type.name +"  "+ TextUtils.strAppendStr(""+valItem.val,5,"  "));
                        if(valItem.val!=valItemPlus.val) {
                            content_builder.append("->  "+TextUtils.strAppendStr("" + valItemPlus.val,5,"  ")+ TextUtils.strAppendStr("" + (valItemPlus.val - valItem.val),5,"  "));
                            if(valItemPlus.val>valItem.val) {
                                TextUtils.addColorText(content_builder,"  ↑\n", MColor.GREEN.ColorInt);
                            }else {
                                TextUtils.addColorText(content_builder,"  ↓\n", MColor.RED.ColorInt);
                            }
                        }else {
                            content_builder.append("\n");
                        }
                    }
                    content_builder.append("评分  " +TextUtils.strAppendStr(""+badge.score,5,"  ") +"->  "+TextUtils.strAppendStr("" + newScore,5,"  ")+ TextUtils.strAppendStr("" + (newScore - badge.score),5,"  "));
                    // When the score is unchanged, no arrow is drawn.
                    if(newScore>badge.score) {
                        TextUtils.addColorText(content_builder,"  ↑\n", MColor.GREEN.ColorInt);
                    }else if(newScore<badge.score) {
                        TextUtils.addColorText(content_builder,"  ↓\n", MColor.RED.ColorInt);
                    }

                    content_builder.append("\n材料徽章列表会根据提升评分自动排序\n\n");

                    // Replaced on every choice so the handler uses this material's needCoin and
                    // badgeList.
                    dialogNoYes=new IDialogNoYes() {
                        @Override
                        public void onYesClick() {
                            // The coin check uses the flag set when the dialog was built, and it
                            // runs before the fusion-count limit of 10.
                            if(!pass_compose){
                                MsgController.show("条件不满足！");
                                return;
                            }
                            if(badge.compose>= 10) {
                                MsgController.show("超过最大融合次数！");
                                return;
                            }
                            // Only the values are copied back; the badge keeps its own stat types
                            // and order.
                            for(int i=0;i<badge.valItems.length;i++) {
                                badge.valItems[i].val = valItems.get(i).val;
                            }
                            badge.compose++;
                            badge.update();
                            BadgeListDB.getInstance().updateData(badge);
                            Bag.instance.removeBadge(matBadge);
                            matBadge=null;
                            MsgController.show("徽章融合成功");

                            valItems.clear();
                            matValItems.clear();

                            // Coins are taken only after the badge has been saved and the material
                            // removed from the bag.
                            User.getInstance().coin -= needCoin;
                            SureDialog.getInstance().dismiss();
                            SelectThingDialog.getInstance().dismiss();
                            badge.showDialog();

                            badgeList.clear();
                            btnDataList.clear();
                        }

                        @Override
                        public void onNoClick() {
                            SureDialog.getInstance().dismiss();
                        }
                    };

                    SureDialog.getInstance().init(this);
                    SureDialog.getInstance().show();
                });
            }
        }
        SelectThingDialog.getInstance().init(this);
        SelectThingDialog.getInstance().show();
    }

    /**
     * Clears any previous material, flag, text and buttons so a new fusion starts from scratch;
     * badge must already be set.
     */
    public void init() {
        matBadge=null;
        pass_compose=true;
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }

}
