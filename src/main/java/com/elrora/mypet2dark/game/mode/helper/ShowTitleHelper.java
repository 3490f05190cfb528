/*
 * Builds the text and button list of the shared description dialog for the screen named by
 * showTitleEvent.showType: a battle screen with world choice and bonus toggles, a store screen
 * with wanted-goods criteria, or fixed text for the boss and chicken screens. updateData empties
 * the inherited content_builder and btnDataList, then fills them and shows ShowDesDialog. Most
 * button handlers change User flags or StoreMode criteria and then call updateData, so the dialog
 * is rebuilt from the new state. Sub-pickers reuse the same btnDataList: each clears it, adds its
 * own buttons, then calls init and show on its dialog.
 */
package com.elrora.mypet2dark.game.mode.helper;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.SelectThingDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.data.PetJson;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.data.WorldJson;
import com.elrora.mypet2dark.game.mode.BaseMode;
import com.elrora.mypet2dark.game.mode.common.ShowTitleEvent;
import com.elrora.mypet2dark.game.mode.fightmode.FightMode;
import com.elrora.mypet2dark.game.mode.store.StoreMode;
import com.elrora.mypet2dark.game.thing.Badge;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.game.value.EquQualityType;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;

/**
 * 生成标题界面、介绍界面等各种小窗口
 */
public class ShowTitleHelper extends Helper {
    /**
     * Single shared instance, created on the first getInstance call and reused after that.
     */
    private static ShowTitleHelper instance;

    /**
     * updateData switches on showType, so this must be set before init or updateData runs. If it
     * is null, the switch throws a NullPointerException.
     */
    public ShowTitleEvent showTitleEvent;
    /**
     * Choices shown by the card-count picker. Picking 0 turns the criterion off: initStore then
     * prints 关闭 instead of a ">=" line.
     */
    private final int[] cardWantNum= new int[]{0, 1, 2, 3, 4, 5, 6, 8, 10, 25, 50};
    /**
     * Fusion score gains offered in the second step of the matching-badge picker, after a badge
     * has been chosen.
     */
    private final int[] upScoreArr = new int[]{100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1500, 2000};

    public static ShowTitleHelper getInstance() {
        if (instance == null) {
            instance = new ShowTitleHelper();
        }
        return instance;
    }

    /**
     * 游戏页面
     */
    private void initFight() {
        // The "" + prefix turns the world name into a string even when it is null, and then it
        // prints as "null".
        addTitle("" + FightMode.getInstance().worldJson.name);

        // Each of the three rows shows a remaining count and then whether its flag is on. Drop
        // rate and the 10-enemy mode below follow the same pattern.
        content_builder.append("双倍经验次数").append(TextUtils.strAppendStr("" + User.getInstance().double_exp_times, 4, "  "));
        if (User.getInstance().flag_exp_times) {
            content_builder.append("(开启中)");
        } else {
            content_builder.append("(关闭中)");
        }
        content_builder.append("\n");

        content_builder.append("双倍掉率次数").append(TextUtils.strAppendStr("" + User.getInstance().double_thing_times, 4, "  "));
        if (User.getInstance().flag_thing_times) {
            content_builder.append("(开启中)");
        } else {
            content_builder.append("(关闭中)");
        }
        content_builder.append("\n");

        content_builder.append("10敌人次数").append(TextUtils.strAppendStr("" + User.getInstance().six_monster_times, 4, "  "));
        if (User.getInstance().flag_monster_times) {
            content_builder.append("(开启中)");
        } else {
            content_builder.append("(关闭中)");
        }
        content_builder.append("\n");

        // Clearing btnDataList first lets the shared list carry only world buttons into
        // SelectDialog. The description buttons come back on the next updateData.
        addBtn("选择世界", ()->{
            btnDataList.clear();
            SelectDialog.getInstance().dialogText.titleStr = "选择世界";
            for (WorldJson _worldJson : StaticData.worldDataList) {
                // A world is listed only when passLevel >= level - 1. For example, with passLevel
                // 3, worlds up to level 4 appear.
                if (User.getInstance().passLevel < _worldJson.level - 1) {
                    continue;
                }
                addBtn(_worldJson.name, ()->{
                    // A world cannot be changed while a run is in the start state. Otherwise the
                    // world is chosen and both the picker and the description dialog close.
                    if (FightMode.getInstance().gameState == BaseMode.GameState.start) {
                        MsgController.show("请等待任务结束");
                    } else {
                        FightMode.getInstance().selectWorld(_worldJson);
                        SelectDialog.getInstance().dismiss();
                        ShowDesDialog.getInstance().dismiss();
                    }
                });
            }

            SelectDialog.getInstance().init(this);
            SelectDialog.getInstance().show();
        });
        // The label is chosen from the flag when the dialog is built. Each handler calls
        // updateData so the button flips between open and close.
        if (!User.getInstance().flag_exp_times) {
            addBtn("开启双倍经验", ()->{
                // A count of zero or below refuses to switch on and skips updateData, so the
                // dialog stays as it is. Switching on does not use up a count here.
                if (User.getInstance().double_exp_times <= 0) {
                    MsgController.show("双倍经验次数为0");
                    User.getInstance().flag_exp_times = false;
                } else {
                    User.getInstance().flag_exp_times = true;
                    MsgController.show("双倍经验已经开启");
                    updateData();
                }
            });
        } else {
            addBtn("关闭双倍经验", ()->{
                User.getInstance().flag_exp_times = false;
                MsgController.show("双倍经验已经关闭");
                updateData();
            });
        }

        // Same open/close rule as double experience, applied to the drop-rate flag and its count.
        if (!User.getInstance().flag_thing_times) {
            addBtn("开启双倍掉率", ()->{
                if (User.getInstance().double_thing_times <= 0) {
                    User.getInstance().flag_thing_times = false;
                    MsgController.show("双倍掉率次数为0");
                } else {
                    User.getInstance().flag_thing_times = true;
                    MsgController.show("双倍掉率已经开启");
                    updateData();
                }
            });
        } else {
            addBtn("关闭双倍掉率", ()->{
                User.getInstance().flag_thing_times = false;
                MsgController.show("双倍掉率已经关闭");
                updateData();
            });
        }

        if (!User.getInstance().flag_monster_times) {
            addBtn("开启10敌人", ()->{
                // Besides refusing, this resets a negative count back to 0.
                if (User.getInstance().six_monster_times <= 0) {
                    User.getInstance().six_monster_times = 0;
                    User.getInstance().flag_monster_times = false;
                    MsgController.show("10敌人次数为0");
                } else {
                    User.getInstance().flag_monster_times = true;
                    MsgController.show("10敌人已经开启");
                    updateData();
                }
            });
        } else {
            addBtn("关闭10敌人", ()->{
                User.getInstance().flag_monster_times = false;
                MsgController.show("10敌人已经关闭");
                updateData();
            });
        }
        // init and show run only after the content and every button have been added. This order
        // holds in every branch of updateData.
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    /**
     * 商店界面
     */
    private void initStore() {
        addTitle("精灵商店");
        content_builder.append("1、提升世界之树等级可以提升刷新的商品数量\n");
        content_builder.append("2、开启提示让你不会错过你想要的商品\n");
        content_builder.append("3、匹配徽章可以显示出选中徽章在融合时相匹配的徽章\n");
        content_builder.append("4、设置的条件任意一项满足都认为是你想要的商品\n");
        content_builder.append("\n");

        // The criteria lines and their setting buttons appear only while hints are on. The on/off
        // toggle below is added in both states.
        if (StoreMode.getInstance().openWantFlag) {
            content_builder.append("徽章品质 >= ").append(StoreMode.getInstance().wantEquQualityType.name).append("\n");
            content_builder.append("徽章分数 >= " + StoreMode.getInstance().wantScore + "\n");

            content_builder.append("专属徽章 ==");
            for (PetJson petJson : StoreMode.getInstance().wantBadgePetList) {
                content_builder.append(" [").append(petJson.name).append("]");
            }
            content_builder.append("\n");

            if (StoreMode.getInstance().mainBadge == null) {
                content_builder.append("匹配徽章 无\n");
            } else {
                content_builder.append("匹配徽章 ");
                // The score gain is printed in green, then the badge name in its own color. When
                // compose > 0 the level is added, so compose 2 prints "name+2".
                TextUtils.addColorText(content_builder, "+" + StoreMode.getInstance().upScore + " ", MColor.GREEN.ColorInt);
                Badge mainBadge = StoreMode.getInstance().mainBadge;
                if (mainBadge.compose > 0) {
                    TextUtils.addColorText(content_builder, mainBadge.name + "+" + mainBadge.compose, mainBadge.color.ColorInt);
                } else {
                    TextUtils.addColorText(content_builder, mainBadge.name, mainBadge.color.ColorInt);
                }
                content_builder.append("\n");
            }

            if (StoreMode.getInstance().wantCardNum == 0) {
                content_builder.append("卡牌数量 关闭\n");
            } else {
                content_builder.append("卡牌数量 >=" + StoreMode.getInstance().wantCardNum + "\n");
            }

            content_builder.append("卡牌类型 ==");
            for (PetJson petJson : StoreMode.getInstance().wantPetList) {
                content_builder.append(" [").append(petJson.name).append("]");
            }
            content_builder.append("\n");

            // Every EquQualityType value becomes one button. Choosing one stores it, closes the
            // picker and rebuilds the description.
            addBtn("设置徽章品质", ()->{
                btnDataList.clear();
                SelectDialog.getInstance().dialogText.titleStr = "设置徽章品质";
                for (EquQualityType _type : EquQualityType.values()) {
                    addBtn(_type.name, ()->{
                        StoreMode.getInstance().wantEquQualityType = _type;
                        SelectDialog.getInstance().dismiss();
                        updateData();
                        MsgController.show("设置成功");
                    });
                }
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });

            addBtn("设置徽章分数", ()->{
                EditDialog.getInstance().dialogText.titleStr = "设置徽章分数";
                EditDialog.getInstance().dialogText.hintStr = "输入数字(最多6个字符)";
                // The callback is assigned before EditDialog.init, so the edit dialog sees it.
                // onYesClick checks the length first, so "1234567" is rejected before the number
                // check. Input that passes both checks is stored through Integer.parseInt, and six
                // digits keep the value at most 999999.
                dialogNoYes = new IDialogNoYes() {
                    @Override
                    public void onYesClick() {
                        String input = EditDialog.getInstance().edit_tv.getText().toString();
                        if (input.length() > 6) {
                            MsgController.show("字符数超过6");
                        } else if (Utils.isNumber(input)) {
                            StoreMode.getInstance().wantScore = Integer.parseInt(input);
                            EditDialog.getInstance().dismiss();
                            updateData();
                            MsgController.show("设置成功");
                        } else {
                            MsgController.show("请输入数字");
                        }
                    }

                    @Override
                    public void onNoClick() {
                        EditDialog.getInstance().dismiss();
                    }
                };
                EditDialog.getInstance().init(this);
                EditDialog.getInstance().show();
            });

            // The method reference opens the pet picker for badges that belong to a pet. The
            // picker rebuilds itself after each pick.
            addBtn("添加专属徽章", this::addPetJsonBadge);

            addBtn("设置匹配徽章", ()->{
                btnDataList.clear();
                SelectThingDialog.getInstance().dialogText.titleStr = "设置匹配徽章";
                // Setting a matching badge takes two steps. Choosing a bag badge stores it as
                // mainBadge and closes the thing picker, then a second SelectDialog asks for
                // upScore. Only that second choice calls updateData.
                for (BaseThing baseThing : Bag.instance.thingMap.get(BaseThing.ThingType.badge)) {
                    addBtn(baseThing, ()->{
                        Badge badge = (Badge) baseThing;
                        StoreMode.getInstance().mainBadge = badge;
                        SelectThingDialog.getInstance().dismiss();

                        btnDataList.clear();
                        SelectDialog.getInstance().dialogText.titleStr = "设置融合后提升分数";
                        // The int elements of upScoreArr are boxed to Integer as the loop reads
                        // them. Each lambda keeps its own value.
                        for (Integer integer : upScoreArr) {
                            addBtn("" + integer, ()->{
                                StoreMode.getInstance().upScore = integer;
                                SelectDialog.getInstance().dismiss();
                                updateData();
                            });
                        }

                        SelectDialog.getInstance().init(this);
                        SelectDialog.getInstance().show();
                    });
                }
                SelectThingDialog.getInstance().init(this);
                SelectThingDialog.getInstance().show();
            });
            // Fills a picker from cardWantNum. The value chosen becomes wantCardNum.
            addBtn("设置卡牌数量", ()->{
                btnDataList.clear();
                SelectDialog.getInstance().dialogText.titleStr = "设置卡牌数量";
                for (Integer integer : cardWantNum) {
                    addBtn("" + integer, ()->{
                        StoreMode.getInstance().wantCardNum = integer;
                        SelectDialog.getInstance().dismiss();
                        updateData();
                        MsgController.show("设置成功");
                    });
                }
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });
            addBtn("添加卡牌类型", this::addPetJson);
            // Clears the criteria through StoreMode.clearWant, then rebuilds, so the cleared
            // values show straight away.
            addBtn("重置物品提示", ()->{
                StoreMode.getInstance().clearWant();
                updateData();
                MsgController.show("提示已重置");
            });
        }
        addBtn("关闭/开启提示", ()->{
            // Flipping the flag and calling updateData adds or removes the whole block of criteria
            // and setting buttons.
            StoreMode.getInstance().openWantFlag = !StoreMode.getInstance().openWantFlag;
            updateData();
            if (StoreMode.getInstance().openWantFlag) {
                MsgController.show("提示已开启");
            } else {
                MsgController.show("提示已关闭");
            }
        });

        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
        // The close callback is set after show. Closing the store description then calls
        // StoreMode.updateWantGoodsList with the criteria edited here.
        ShowDesDialog.getInstance().dialogClose = () -> StoreMode.getInstance().updateWantGoodsList();
    }

    /**
     * Lists every pet from the three static lists that is not yet in wantBadgePetList. Clicking
     * one adds it and calls this method again. The rebuilt list leaves that pet out, so it cannot
     * be added twice.
     */
    private void addPetJsonBadge() {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr = "添加专属徽章";
        // isPossibleZero is set false before init so the picker is set up with it in force.
        SelectDialog.getInstance().isPossibleZero = false;

        // The candidate buttons are all added before the init and show calls below. The three
        // lists are walked in a fixed order: wild, sprite, dragon.
        {
            for (PetJson _petJson : StaticData.wildDataList) {
                if (!StoreMode.getInstance().wantBadgePetList.contains(_petJson)) {
                    addBtn(_petJson.name, ()->{
                        StoreMode.getInstance().wantBadgePetList.add(_petJson);
                        // Calling itself again clears btnDataList and runs init and show once
                        // more. The picker stays open with one fewer choice.
                        addPetJsonBadge();
                        MsgController.show("添加" + _petJson.name);
                    });
                }
            }
            for (PetJson _petJson : StaticData.spriteDataList) {
                if (!StoreMode.getInstance().wantBadgePetList.contains(_petJson)) {
                    addBtn(_petJson.name, ()->{
                        StoreMode.getInstance().wantBadgePetList.add(_petJson);
                        addPetJsonBadge();
                        MsgController.show("添加" + _petJson.name);
                    });
                }
            }
            for (PetJson _petJson : StaticData.dragonDataList) {
                if (!StoreMode.getInstance().wantBadgePetList.contains(_petJson)) {
                    addBtn(_petJson.name, ()->{
                        StoreMode.getInstance().wantBadgePetList.add(_petJson);
                        addPetJsonBadge();
                        MsgController.show("添加" + _petJson.name);
                    });
                }
            }
        }

        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
        // Closing the picker rebuilds the store description, so the added pets show on the 专属徽章
        // line.
        SelectDialog.getInstance().dialogClose = this::updateData;
    }

    /**
     * Works like addPetJsonBadge but fills wantPetList, which feeds the 卡牌类型 line. Each click adds
     * a pet and rebuilds the picker without it.
     */
    private void addPetJson() {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr = "添加卡牌类型";
        SelectDialog.getInstance().isPossibleZero = false;

        {
            // Walks the same three lists in the same order as addPetJsonBadge: wild, sprite,
            // dragon.
            for (PetJson _petJson : StaticData.wildDataList) {
                if (!StoreMode.getInstance().wantPetList.contains(_petJson)) {
                    addBtn(_petJson.name, ()->{
                        StoreMode.getInstance().wantPetList.add(_petJson);
                        addPetJson();
                        MsgController.show("添加" + _petJson.name);
                    });
                }
            }
            for (PetJson _petJson : StaticData.spriteDataList) {
                if (!StoreMode.getInstance().wantPetList.contains(_petJson)) {
                    addBtn(_petJson.name, ()->{
                        StoreMode.getInstance().wantPetList.add(_petJson);
                        addPetJson();
                        MsgController.show("添加" + _petJson.name);
                    });
                }
            }
            for (PetJson _petJson : StaticData.dragonDataList) {
                if (!StoreMode.getInstance().wantPetList.contains(_petJson)) {
                    addBtn(_petJson.name, ()->{
                        StoreMode.getInstance().wantPetList.add(_petJson);
                        addPetJson();
                        MsgController.show("添加" + _petJson.name);
                    });
                }
            }
        }

        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
        // Closing the picker rebuilds the store description with the new card types.
        SelectDialog.getInstance().dialogClose = this::updateData;
    }

    /**
     * Both shared buffers are cleared before the dispatch, so each rebuild starts empty. A
     * showType with no case here leaves them empty and shows no dialog.
     */
    @Override
    public void updateData() {
        btnDataList.clear();
        content_builder.clear();
        switch (showTitleEvent.showType) {
            case fight:
                initFight();
                break;
            case store:
                initStore();
                break;
            // The boss and chicken screens have fixed text and no buttons.
            case boss:
                addTitle("Boss之家");
                content_builder.append("快来挑战强大的Boss吧!\n获取高额经验\n每天会重置到第1层");
                ShowDesDialog.getInstance().init(this);
                ShowDesDialog.getInstance().show();
                break;
            case chicken:
                addTitle("刺激战场");
                content_builder.append("选择你认为战斗力最强的一只宠物\n通过战斗生存到最后吧!");
                ShowDesDialog.getInstance().init(this);
                ShowDesDialog.getInstance().show();
                break;
        }
    }

    /**
     * Clears the buffers and delegates to updateData, which clears them again before it builds the
     * current screen.
     */
    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
