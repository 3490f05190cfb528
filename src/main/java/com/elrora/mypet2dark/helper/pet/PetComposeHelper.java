/*
 * Fuses a material pet into the chosen pet, which resets the chosen pet to level 1 and costs coins
 * plus one item from the bag. `init` resets the filters and the chosen material, then `updateData`
 * works out the cost and fusion limit and builds the description and buttons. "选择材料宠物" calls
 * `selectMatPet`, which filters and sorts the eligible pets; clicking one sets `matPet` and runs
 * `updateData` again. "开始融合" previews the fused stats in a scratch `Group`, records whether coins
 * and item suffice, and opens the confirmation. Yes then commits exactly that previewed group.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.PetList;
import com.elrora.mypet2dark.game.obj.pet.Group;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.view.pet.PetAttrFragment;
import com.elrora.mypet2dark.view.pet.PetFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 宠物融合
 */
public class PetComposeHelper extends Helper {
    private static PetComposeHelper instance;

    public Pet pet;
    private Pet matPet; // 材料宠物
    private BaseThing stone; //融合石
    /**
     * Cost rises by 5000 per earlier fusion: compose 0 costs 5000, compose 2 costs 15000.
     */
    private int needCoin = 0;
    private int maxCompose = 0;//最大宠物融合次数
    /**
     * Each flag, when true, drops materials whose fusion would lower that stat below its current
     * value.
     */
    private boolean isScoreUp = false;
    private boolean isScore_wu = false;
    private boolean isScore_fa = false;
    private boolean isScore_wuDef = false;
    private boolean isScore_faDef = false;
    private boolean isScore_life = false;

    /**
     * Set by the preview button and read by the Yes handler; false means coins or item were short.
     */
    private boolean pass_compose = true;

    public static PetComposeHelper getInstance() {
        if (instance == null) {
            instance = new PetComposeHelper();
        }
        return instance;
    }

    /*
     * 材料宠物 筛选条件
     */
    private void initSelectOpt() {
        // Each button flips its flag and rebuilds this list, so the labels show the new
        // true/false. The filters take effect the next time `selectMatPet` runs.
        btnDataList.clear();      // 清空常规的内容
        SelectDialog.getInstance().dialogText.titleStr = "筛选条件";
        addBtn("总评分↑(" + isScoreUp + ")", () -> {
            isScoreUp = !isScoreUp;
            initSelectOpt();
        });
        addBtn("物攻↑(" + isScore_wu + ")", () -> {
            isScore_wu = !isScore_wu;
            initSelectOpt();
        });
        addBtn("法攻↑(" + isScore_fa + ")", () -> {
            isScore_fa = !isScore_fa;
            initSelectOpt();
        });
        addBtn("物防↑(" + isScore_wuDef + ")", () -> {
            isScore_wuDef = !isScore_wuDef;
            initSelectOpt();
        });
        addBtn("法防↑(" + isScore_faDef + ")", () -> {
            isScore_faDef = !isScore_faDef;
            initSelectOpt();
        });
        addBtn("生命↑(" + isScore_life + ")", () -> {
            isScore_life = !isScore_life;
            initSelectOpt();
        });
        SelectDialog.getInstance().init(this);
    }

    @Override
    public void updateData() {
        // Computed before `compose` is incremented, so the fee always uses the pre-fusion count,
        // e.g. compose 1 gives 10000.
        needCoin = pet.compose * 5000 + 5000;
        // Evolving steps are paired into limits 1 to 5. A step outside 0..10 matches no case, so
        // `maxCompose` keeps its previous value, which starts at 0.
        switch (pet.evolvingStep) {
            case 0:
            case 1:
                maxCompose = 1;
                break;
            case 2:
            case 3:
                maxCompose = 2;
                break;
            case 4:
            case 5:
                maxCompose = 3;
                break;
            case 6:
            case 7:
                maxCompose = 4;
                break;
            case 8:
            case 9:
            case 10:
                maxCompose = 5;
                break;
        }
        btnDataList.clear();
        content_builder.clear();
        addTitle("宠物融合");
        // Shows fusions used out of the limit, e.g. "1/2".
        addValue(pet.compose + "/" + maxCompose);
        addContent("宠物融合的前提是宠物需要主宠物需要达到lv20,同时需要消耗一定的宠物融合石和金币。" +
                "需要另一只宠物作为材料宠物(需要达到lv10)，如果材料宠物的成长系数越高，那么融合后宠物的成长系数也越高。" +
                "\n注：\n" +
                "1、融合会把宠物等级降为1级，一只宠物一开始可以融合1次，提高进化等级可以提高融合的次数:\n" +
                "lv0~1  1\n" +
                "lv2~3  2\n" +
                "lv4~5  3\n" +
                "lv6~7  4\n" +
                "lv8~10  5\n" +
                "2、融合后材料宠物会消失\n" +
                "3、锁定和出战的宠物不会添加到消耗的宠物列表里\n" +
                "4、材料宠物列表会根据提升评分自动排序");
        if (matPet != null) {
            addContent("\n材料宠物:" + matPet.name + "lv." + matPet.lv + " " + matPet.group.groupType.name + "\n");
        }
        // Filter and selection buttons appear only while fusions remain and the main pet is at
        // least lv20, so a maxed pet cannot pick a new material.
        if (pet.compose < maxCompose && pet.lv >= 20) {

            addBtn("筛选条件", () -> {
                btnDataList.clear();
                initSelectOpt();
                SelectDialog.getInstance().show();
            });

            addBtn("选择材料宠物", () -> {
                SelectDialog.getInstance().dialogText.titleStr = "选择材料宠物";
                selectMatPet();
                SelectDialog.getInstance().init(this);
                SelectDialog.getInstance().show();
            });
        }

        if (matPet != null) {
            // A fresh scratch group for each rebuild. The preview button fills it and the Yes
            // handler installs it as the pet's group, so both closures must share this one object.
            Group test_group = new Group();
            test_group.copy(pet.group);
            dialogNoYes = new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    // 金币或融合石不足时不融合
                    if (!pass_compose) {
                        return;
                    }
                    // The pet takes the group the preview built, so the stats applied are exactly
                    // those shown.
                    pet.group = test_group;
                    pet.compose++;
                    pet.lv = 1;
                    pet.exp = 0;
                    pet.update();
                    // One item and `needCoin` coins are taken only after the `pass_compose` check,
                    // so neither can go below what the preview showed as available.
                    stone.setNumber(stone.getNumber() - 1, true);
                    User.getInstance().coin -= needCoin;
                    PetList.getInstance().removePet(matPet);
                    PetListDB.getInstance().updateData(pet);
                    SureDialog.getInstance().dismiss();
                    ShowDesDialog.getInstance().dismiss();
                    PetAttrFragment.instance.updateUI();
                    PetFragment.instance.setPetList(null);
                    MsgController.show("宠物融合成功");
                    btnDataList.clear();
                }

                @Override
                public void onNoClick() {
                    SureDialog.getInstance().dismiss();
                }
            };
            addBtn("开始融合", () -> {
                content_builder.clear();
                // Reset on every preview, so a shortage seen earlier does not block a fusion after
                // the player has topped up.
                pass_compose = true;
                DialogText dialogText = SureDialog.getInstance().dialogText;
                dialogText.titleStr = "宠物融合";
                dialogText.sureStr = "是否融合宠物？";
                // Recomputed from the current group at click time, because `matPet` or the pet may
                // have changed since the group was created.
                test_group.copy(pet.group);
                test_group.compose(matPet.group);
                content_builder.append("材料宠物:" + matPet.name + "lv." + matPet.lv + " " + matPet.group.groupType.name + "\n");
                // Enough coins gives plain text; otherwise the line is red and the fusion is
                // blocked.
                if (User.getInstance().coin >= needCoin) {
                    content_builder.append("消耗金币:" + needCoin + "/有" + User.getInstance().coin + "\n");
                } else {
                    pass_compose = false;
                    TextUtils.addColorText(content_builder, "消耗金币:" + needCoin + "/有" + User.getInstance().coin + "\n", MColor.red.ColorInt);
                }
                if (stone.number >= 1) {
                    TextUtils.addColorThing(content_builder, stone);
                    content_builder.append("*1/有" + stone.number + "\n");
                } else {
                    pass_compose = false;
                    TextUtils.addColorText(content_builder, stone.name + "*1/有" + stone.number + "\n", MColor.RED.ColorInt);
                }
                content_builder.append("=>\n");
                // Each stat row shows old value, new value and difference, each padded to width 5.
                // The arrow is green only for a strict rise, so an unchanged stat shows a red ↓.
                content_builder.append("生命  " + TextUtils.strAppendStr("" + pet.group.life_group, 5, "  ") + "->  " + TextUtils.strAppendStr("" + test_group.life_group, 5, "  ") + TextUtils.strAppendStr("" + (test_group.life_group - pet.group.life_group), 5, "  "));
                if (test_group.life_group > pet.group.life_group) {
                    TextUtils.addColorText(content_builder, "  ↑\n", MColor.GREEN.ColorInt);
                } else {
                    TextUtils.addColorText(content_builder, "  ↓\n", MColor.RED.ColorInt);
                }
                content_builder.append("物攻  " + TextUtils.strAppendStr("" + pet.group.wu_group, 5, "  ") + "->  " + TextUtils.strAppendStr("" + test_group.wu_group, 5, "  ") + TextUtils.strAppendStr("" + (test_group.wu_group - pet.group.wu_group), 5, "  "));
                if (test_group.wu_group > pet.group.wu_group) {
                    TextUtils.addColorText(content_builder, "  ↑\n", MColor.GREEN.ColorInt);
                } else {
                    TextUtils.addColorText(content_builder, "  ↓\n", MColor.RED.ColorInt);
                }
                content_builder.append("法攻  " + TextUtils.strAppendStr("" + pet.group.fa_group, 5, "  ") + "->  " + TextUtils.strAppendStr("" + test_group.fa_group, 5, "  ") + TextUtils.strAppendStr("" + (test_group.fa_group - pet.group.fa_group), 5, "  "));
                if (test_group.fa_group > pet.group.fa_group) {
                    TextUtils.addColorText(content_builder, "  ↑\n", MColor.GREEN.ColorInt);
                } else {
                    TextUtils.addColorText(content_builder, "  ↓\n", MColor.RED.ColorInt);
                }
                content_builder.append("物防  " + TextUtils.strAppendStr("" + pet.group.wuDef_group, 5, "  ") + "->  " + TextUtils.strAppendStr("" + test_group.wuDef_group, 5, "  ") + TextUtils.strAppendStr("" + (test_group.wuDef_group - pet.group.wuDef_group), 5, "  "));
                // Same strict-rise test as the other rows, written as a positive difference.
                if (test_group.wuDef_group - pet.group.wuDef_group > 0) {
                    TextUtils.addColorText(content_builder, "  ↑\n", MColor.GREEN.ColorInt);
                } else {
                    TextUtils.addColorText(content_builder, "  ↓\n", MColor.RED.ColorInt);
                }
                content_builder.append("法防  " + TextUtils.strAppendStr("" + pet.group.faDef_group, 5, "  ") + "->  " + TextUtils.strAppendStr("" + test_group.faDef_group, 5, "  ") + TextUtils.strAppendStr("" + (test_group.faDef_group - pet.group.faDef_group), 5, "  "));
                if (test_group.faDef_group > pet.group.faDef_group) {
                    TextUtils.addColorText(content_builder, "  ↑\n", MColor.GREEN.ColorInt);
                } else {
                    TextUtils.addColorText(content_builder, "  ↓\n", MColor.RED.ColorInt);
                }
                content_builder.append("评分  " + TextUtils.strAppendStr("" + pet.group.score, 5, "  ") + "->  " + TextUtils.strAppendStr("" + test_group.score, 5, "  ") + TextUtils.strAppendStr("" + (test_group.score - pet.group.score), 5, "  "));
                if (test_group.score > pet.group.score) {
                    TextUtils.addColorText(content_builder, "  ↑\n", MColor.GREEN.ColorInt);
                } else {
                    TextUtils.addColorText(content_builder, "  ↓\n", MColor.RED.ColorInt);
                }
                // The dialog reads this helper's content and Yes/No handler, so it is initialised
                // with `this` before being shown.
                SureDialog.getInstance().init(this);
                SureDialog.getInstance().show();
            });
        }
    }

    /**
     * 选择材料宠物
     */
    private void selectMatPet() {
        // Clears the main screen's buttons so that only the candidate buttons built below are
        // listed.
        btnDataList.clear();
        // 筛选条件
        Group test_group = new Group();
        List<Pet> petList = new ArrayList<>();
        for (Pet _pet : PetList.getInstance().mPets) {
            boolean pass = true;
            // Skips the main pet itself, locked pets, pets currently out, and pets under lv10.
            if (_pet == pet || _pet.lock || _pet.isOut || _pet.lv < 10) {
                continue;
            }
            test_group.copy(pet.group);
            test_group.compose(_pet.group);
            // The total-score filter rejects only a strict drop, so a fusion with an equal score
            // still passes.
            if (isScoreUp && test_group.score < pet.group.score) {
                pass = false;
            }
            if (isScore_wu && pet.group.wu_group > test_group.wu_group) {
                pass = false;
            }
            if (isScore_fa && pet.group.fa_group > test_group.fa_group) {
                pass = false;
            }
            if (isScore_wuDef && pet.group.wuDef_group > test_group.wuDef_group) {
                pass = false;
            }
            if (isScore_faDef && pet.group.faDef_group > test_group.faDef_group) {
                pass = false;
            }
            if (isScore_life && pet.group.life_group > test_group.life_group) {
                pass = false;
            }
            if (pass) {
                petList.add(_pet);
            }
        }
        if (petList.size() > 0) {
            // The flag is set to false only when at least one candidate passed; it is not set back
            // here.
            SelectDialog.getInstance().isPossibleZero = false;
        }
        // Sorting and button creation run on the calling thread. They use the same scratch Group as the
        // filter loop above.
        {
            // Sorts by predicted fused score, highest first: a candidate giving 120 comes before
            // one giving 100, since the comparator returns `score2 - score1`. Each comparison
            // recomputes both fusions in the scratch group.
            Collections.sort(petList, (o1, o2) -> {
                test_group.copy(pet.group);
                test_group.compose(o1.group);
                int score1 = test_group.score;
                test_group.copy(pet.group);
                test_group.compose(o2.group);
                int score2 = test_group.score;
                return score2 - score1;
            });
            for (Pet _pet : petList) {
                addBtn(_pet.name + "lv." + _pet.lv + " " + _pet.group.groupType.name, () -> {
                    // Picking a candidate stores it and rebuilds the screen, so the material line
                    // and the "开始融合" button appear. The description dialog is then refreshed
                    // before the picker closes.
                    matPet = _pet;
                    updateData();
                    ShowDesDialog.getInstance().updateDialogText();
                    ShowDesDialog.getInstance().updateBtn();
                    SelectDialog.getInstance().dismiss();
                    petList.clear();
                    btnDataList.clear();
                });
            }
        }

    }

    @Override
    public void init() {
        // Clears the previous material and every filter, so each opening starts with no choice and
        // no filtering.
        matPet = null;
        isScoreUp = false;
        isScore_wu = false;
        isScore_fa = false;
        isScore_life = false;
        isScore_wuDef = false;
        isScore_faDef = false;
        pass_compose = true;
        // The item is fetched before `updateData`, because the preview and the Yes handler read
        // its count.
        stone = Bag.instance.getThing(16);
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
