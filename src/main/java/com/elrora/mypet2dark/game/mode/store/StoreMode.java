/*
 * Runs the store screen. It keeps a list of GoodsEvent slots, rerolls them for one energy on
 * request, and flags slots that match the player's want filters. updateData and
 * updateWantGoodsList each run their work on a new background thread and lock on the singleton, so
 * list rebuilds and want checks never overlap. UI refreshes go through BtnEvent.updateUI. The want
 * filters are public fields read on every want check: wanted pets, badge pets, badge quality and
 * score, card count, and a main badge with its required upgrade gain.
 */
package com.elrora.mypet2dark.game.mode.store;

import com.elrora.mypet2dark.MapActivity;
import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.data.PetJson;
import com.elrora.mypet2dark.game.mode.BaseMode;
import com.elrora.mypet2dark.game.mode.BtnEvent;
import com.elrora.mypet2dark.game.mode.common.ShowTitleEvent;
import com.elrora.mypet2dark.game.thing.Badge;
import com.elrora.mypet2dark.game.thing.Thing;
import com.elrora.mypet2dark.game.value.EquQualityType;
import com.elrora.mypet2dark.game.value.ValItem;
import com.elrora.mypet2dark.game.value.ValItemPlus;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreMode extends BaseMode {
    private static StoreMode instance;

    private ShowTitleEvent showTitleEvent;
    private List<GoodsEvent> goodsEventList;
    public boolean openWantFlag;
    public List<PetJson> wantPetList;
    public List<PetJson> wantBadgePetList;
    public EquQualityType wantEquQualityType;
    public int wantScore;
    public int wantCardNum = 0;
    public Badge mainBadge;
    public int upScore;
    private List<ValItemPlus> valItems = new ArrayList<>();
    private List<ValItemPlus> matValItems = new ArrayList<>();

    private StoreMode() {
        instance = this;
        type = ModeType.store;
        init();
    }

    public static StoreMode getInstance() {
        if (instance == null) {
            instance = new StoreMode();
        }
        return instance;
    }

    public void clearWant() {
        // Resets every want filter except openWantFlag. The lists are cleared in place, so they
        // must already exist, which init ensures.
        wantPetList.clear();
        wantBadgePetList.clear();
        wantEquQualityType = EquQualityType.LV1;
        wantScore = 0;
        wantCardNum = 0;
        mainBadge = null;
        upScore = 0;
    }

    /**
     * With newDataFlag true, it rolls worldTreeLv + 5 fresh goods (5 at level 0) and sorts them by
     * price from highest down. With false, it only rebuilds eventList from the current goods. The
     * title event always comes first.
     */
    private void updateData(boolean newDataFlag) {
        new Thread(() -> {
            synchronized (StoreMode.this) {
            eventList.clear();
            eventList.add(showTitleEvent);
            if (newDataFlag) {
                goodsEventList.clear();
                for (int i = 0; i < User.getInstance().worldTreeLv + 5; i++) {
                    GoodsEvent goodsEvent = new GoodsEvent();
                    goodsEventList.add(goodsEvent);
                }
                Collections.sort(goodsEventList, (o1, o2) -> o2.money - o1.money);
            }
            eventList.addAll(goodsEventList);
            // 更新想要的物品
            updateWantGoodsList();
            }
        }).start();
    }

    /**
     * mainBadge must be non-null. The method works on copies, so neither badge is changed, and
     * rawVal marks a material item as already merged.
     */
    private int getComposeUpScore(Badge matBadge) {
        valItems.clear();
        matValItems.clear();
        for (ValItem _item : mainBadge.valItems) {
            ValItemPlus item = new ValItemPlus();
            item.type = _item.type;
            item.val = _item.val;
            item.rawVal = 0;
            valItems.add(item);
        }
        for (ValItem _item : matBadge.valItems) {
            ValItemPlus item = new ValItemPlus();
            item.type = _item.type;
            item.val = _item.val;
            item.rawVal = 0;
            matValItems.add(item);
        }

        // Each main item absorbs every unmerged material item of the same type at 70% of both
        // values. For example, 100 and 50 give (int)(70 + 35) = 105. Main items with no match keep
        // their value, and unmatched material items are dropped.
        for (ValItemPlus item : valItems) {
            for (ValItemPlus _item : matValItems) {
                if (item.type == _item.type) {
                    if (_item.rawVal == 0) {
                        _item.rawVal = 1;
                        item.val = (int) (item.val * 0.7 + _item.val * 0.7);
                    }
                }
            }
        }
        // The merged score is the sum of type.value times val, minus the main badge's stored
        // score. A negative result means the merge lowers the score.
        int newScore = 0;
        for (ValItemPlus item : valItems) {
            newScore += item.type.value * item.val;
        }
        return newScore - mainBadge.score;
    }

    public void updateWantGoodsList() {
        new Thread(() -> {
            synchronized (StoreMode.this) {
            // Each slot is tested against the filters in order, stopping at the first match.
            // Badges are checked by score and item count, then by upgrade gain over mainBadge,
            // then by pet. Cards are checked by stack size, then by pet id.
            for (GoodsEvent goodsEvent : goodsEventList) {
                goodsEvent.isRight = false;
                if (goodsEvent.baseThing instanceof Badge) {
                    Badge badge = (Badge) goodsEvent.baseThing;
                    // The item count must reach wantEquQualityType's ordinal plus one, so a
                    // quality at ordinal 2 needs at least three items.
                    if (badge.score >= wantScore && badge.valItems.length >= wantEquQualityType.ordinal() + 1) {
                        goodsEvent.isRight = true;
                    }
                    if (!goodsEvent.isRight && mainBadge != null) {
                        // 与主徽章合成后提升的分数达到要求
                        if (getComposeUpScore(badge) >= upScore) {
                            goodsEvent.isRight = true;
                        }

                    }
                    // Requiring petId above zero keeps badges without a pet out of the pet match.
                    if (!goodsEvent.isRight && badge.petId > 0) {
                        for (PetJson petJson : wantBadgePetList) {
                            // 判断是否为徽章中的宠物
                            if (badge.petId == (petJson.petId)) {
                                goodsEvent.isRight = true;
                                break;
                            }
                        }
                    }
                } else if (goodsEvent.baseThing instanceof Thing) {
                    Thing card = (Thing) goodsEvent.baseThing;
                    // A wantCardNum of 0 turns off the stack-size rule.
                    if (wantCardNum > 0 && card.number >= wantCardNum) {
                        goodsEvent.isRight = true;
                    }
                    if (!goodsEvent.isRight) {
                        for (PetJson petJson : wantPetList) {
                            // 判断是否为想要的宠物
                            if (card.id - 3000 == (petJson.petId)) {
                                goodsEvent.isRight = true;
                                break;
                            }
                        }
                    }
                }
                // Every slot's text is rebuilt, matched or not, so turning openWantFlag off clears
                // the markers on the next check.
                goodsEvent.wantFlag = openWantFlag;
                goodsEvent.updateNameUI();
            }
            BtnEvent.updateUI();
            }
        }).start();
    }

    @Override
    protected void init() {
        eventList = new ArrayList<>();
        showTitleEvent = new ShowTitleEvent(ShowTitleEvent.ShowType.store);
        openWantFlag = false;
        goodsEventList = new ArrayList<>();
        wantPetList = new ArrayList<>();
        wantBadgePetList = new ArrayList<>();
        wantEquQualityType = EquQualityType.LV1;
        wantScore = 0;
        wantCardNum = 0;
        mainBadge = null;
        upScore = 0;
    }

    @Override
    public void onLunch() {
        // Reopening the store shows the existing goods without rerolling or spending energy.
        updateData(false);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void start() {
        int fullEnergy = User.getInstance().energy;
        // This one check covers both the direct refresh and the confirmed refresh below.
        if (fullEnergy < 1) {
            MsgController.show("体力不足1");
            return;
        }
        // When the want filter is on, the first unsold slot still marked as wanted opens a confirm
        // dialog instead of refreshing, so the player confirms before that item is replaced.
        if (getInstance().openWantFlag) {
            for (GoodsEvent goodsEvent : goodsEventList) {
                if (goodsEvent.btnState == BtnEvent.BtnState.start) {
                    if (goodsEvent.isRight) {
                        // An anonymous Helper supplies the dialog text and the yes/no handlers.
                        // helper.init runs first so its content and dialogNoYes are filled before
                        // it is passed to SureDialog.
                        Helper helper = new Helper() {
                            @Override
                            public void updateData() {
                                content_builder.append("商店中有你想要的物品");
                                SureDialog.getInstance().dialogText.titleStr = "刷新商店";
                                SureDialog.getInstance().dialogText.sureStr = "是否刷新商店？";
                                dialogNoYes = new IDialogNoYes() {
                                    @Override
                                    public void onYesClick() {
                                        SureDialog.getInstance().dismiss();
                                        MsgController.show("刷新商店");
                                        // Yes repeats the direct refresh path: it spends one
                                        // energy, rerolls the goods and updates the UI.
                                        User.getInstance().energy--;
                                        StoreMode.getInstance().updateData(true);
                                        BtnEvent.updateUI();
                                    }

                                    @Override
                                    public void onNoClick() {
                                        SureDialog.getInstance().dismiss();
                                    }
                                };
                            }

                            @Override
                            public void init() {
                                content_builder.clear();
                                btnDataList.size();
                                updateData();
                            }
                        };
                        helper.init();
                        SureDialog.getInstance().init(helper);
                        SureDialog.getInstance().show();
                        return;
                    }
                }
            }
        }
        // Either the filter is off or no unsold wanted slot was found, so the refresh goes ahead
        // with one energy and a full reroll.
        MsgController.show("刷新商店");
        User.getInstance().energy--;
        updateData(true);
        BtnEvent.updateUI();
    }

    @Override
    public void showMsg(String msg) {
        // The message is posted to the UI thread through MapActivity.instance, so callers may be
        // on any thread, such as the background threads used above.
        MapActivity.instance.runOnUiThread(() -> {
            MsgController.show(msg);
        });
    }
}
