/*
 * Builds a pet-upgrade screen. It writes one pet's stats and four upgrade buttons into the shared
 * content_builder, then opens ShowDesDialog. Each button builds a confirmation page for
 * SureDialog: it checks costs against the bag and User balances while the page is built, then
 * installs a dialogNoYes callback that checks the level cap, spends the costs, changes the values,
 * saves through LuckGroupDB and rebuilds the same page. Two upgrades change the pet's own luckLv
 * and group, and two change static PetJson values shared by all pets. Closing the confirmation
 * dialog rebuilds the main page, and the shared upgrades also refresh every pet in StaticData on a
 * background thread.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.data.PetJson;
import com.elrora.mypet2dark.game.data.StaticData;
import com.elrora.mypet2dark.game.obj.pet.PetSkill;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.game.utils.Utils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.LuckGroupDB;

public class PetLuckGroupHelper extends Helper {
    /**
     * The pet being shown and upgraded. It must be assigned before init(), which reads its petId
     * to find the shard item. Every page first calls update() on it so the printed numbers are
     * current.
     */
    public PetJson petJson;
    /**
     * cardThing is the bag item with id petId + 3000 and is spent by the two per-pet upgrades.
     * stone is the bag item with id 602 and is spent by the two shared upgrades. Both are looked
     * up only in init(), so they must be fetched again when petJson changes.
     */
    public BaseThing cardThing, stone;

    /**
     * Costs of the page being built. luckUp and maxGroupUp write them, and their callbacks read
     * them back at click time. Each successful upgrade rebuilds the page, so the values match the
     * latest shown page before the next click.
     */
    private int use_money = 0, use_key = 0, use_stone = 0;

    private static PetLuckGroupHelper instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards, so petJson and
     * the item fields persist between openings.
     */
    public static PetLuckGroupHelper getInstance() {
        if (instance == null)
            instance = new PetLuckGroupHelper();
        return instance;
    }


    @Override
    public void updateData() {
        // Recomputes the pet's derived values first, so the ranges printed below reflect any
        // upgrade made on a confirmation page.
        petJson.update();
        content_builder.clear();
        btnDataList.clear();
        addTitle(petJson.name);
        // The race and attack label follows the id's thousand-range: below 1000, 1000 to 1999, and
        // 2000 to 2999. An id of 3000 or more gets no label line.
        if (petJson.petId < 1000) {
            addValue("兽族/物攻");
        } else if (petJson.petId < 2000) {
            addValue("精灵/法攻");
        } else if (petJson.petId < 3000) {
            addValue("龙族/法攻");
        }

        PetSkill petSkill = PetSkill.getSkillById(petJson.skillId);
        content_builder.append("天生技能:" + petSkill.name + "\n");
        content_builder.append(petSkill.des + "\n\n");

        content_builder.append("极品等级:" + petJson.luckLv + "  \n");
        // The upper bound printed is luck_lv + 125. For example, luck level 3 prints (100~128%).
        content_builder.append("幸运等级:" + PetJson.luck_lv);
        content_builder.append(" (100~" + (PetJson.luck_lv + 125) + "%)\n\n");

        // Each row prints min~max, each number padded by strAppendStr to width 5. Then it adds the
        // pet's own growth in green and the shared maximum growth in red. The score row uses
        // getAllValue totals, and the other rows use one stat each.
        content_builder.append("评分:" + TextUtils.strAppendStr("" + petJson.minScore, 5, "  ") + "~ " + TextUtils.strAppendStr("" + petJson.maxScore, 5, "  "));
        TextUtils.addColorText(content_builder, "+" + petJson.group.getAllValue(), MColor.GREEN.ColorInt);
        TextUtils.addColorText(content_builder, " +" + PetJson.group_attr.getAllValue(), MColor.RED.ColorInt);
        content_builder.append("\n生命:" + TextUtils.strAppendStr("" + petJson.minAttr.life, 5, "  ") + "~ " + TextUtils.strAppendStr("" + petJson.maxAttr.life, 5, "  "));
        TextUtils.addColorText(content_builder, "+" + petJson.group.life, MColor.GREEN.ColorInt);
        TextUtils.addColorText(content_builder, " +" + PetJson.group_attr.life, MColor.RED.ColorInt);
        content_builder.append("\n物攻:" + TextUtils.strAppendStr("" + petJson.minAttr.wu, 5, "  ") + "~ " + TextUtils.strAppendStr("" + petJson.maxAttr.wu, 5, "  "));
        TextUtils.addColorText(content_builder, "+" + petJson.group.wu, MColor.GREEN.ColorInt);
        TextUtils.addColorText(content_builder, " +" + PetJson.group_attr.wu, MColor.RED.ColorInt);
        content_builder.append("\n法攻:" + TextUtils.strAppendStr("" + petJson.minAttr.fa, 5, "  ") + "~ " + TextUtils.strAppendStr("" + petJson.maxAttr.fa, 5, "  "));
        TextUtils.addColorText(content_builder, "+" + petJson.group.fa, MColor.GREEN.ColorInt);
        TextUtils.addColorText(content_builder, " +" + PetJson.group_attr.fa, MColor.RED.ColorInt);
        content_builder.append("\n物防:" + TextUtils.strAppendStr("" + petJson.minAttr.wuDef, 5, "  ") + "~ " + TextUtils.strAppendStr("" + petJson.maxAttr.wuDef, 5, "  "));
        TextUtils.addColorText(content_builder, "+" + petJson.group.wuDef, MColor.GREEN.ColorInt);
        TextUtils.addColorText(content_builder, " +" + PetJson.group_attr.wuDef, MColor.RED.ColorInt);
        content_builder.append("\n法防:" + TextUtils.strAppendStr("" + petJson.minAttr.faDef, 5, "  ") + "~ " + TextUtils.strAppendStr("" + petJson.maxAttr.faDef, 5, "  "));
        TextUtils.addColorText(content_builder, "+" + petJson.group.faDef, MColor.GREEN.ColorInt);
        TextUtils.addColorText(content_builder, " +" + PetJson.group_attr.faDef, MColor.RED.ColorInt);
        content_builder.append("\n");

        // Each button opens its own confirmation page, and each page's dialogClose calls
        // updateData again, which rebuilds this list.
        addBtn("提升幸运等级", this::luckUp);
        addBtn("提升最大资质", this::maxGroupUp);
        addBtn("提升成长资质", this::groupUp);
        addBtn("提升极品等级", this::bestUp);

        // The dialog is given this helper before it is shown. Every upgrade page returns here
        // through its dialogClose handler.
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    private void bestUp() {
        petJson.update();
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "提升极品等级";
        dialogText.sureStr = "是否提升极品等级？";
        content_builder.clear();
        boolean pass = true;
        // The shard cost grows linearly with the current level. For example, luckLv 4 needs 4 * 9
        // = 36 shards, and at luckLv 0 the cost is 0, so the check passes.
        int needNum = (petJson.luckLv) * 9;

        content_builder.append("极品等级" + petJson.luckLv + "\n\n描述:在随机N个(N=极品等级)宠物中资质(生命、物攻、法攻、物防、法防)选择最高的作为宠物初始成长资质(最高等级为10)\n\n");

        // Affordability is decided now, while the page is built, and captured in finalPass for the
        // callback. It is checked again only when the page is rebuilt.
        if (cardThing.number >= needNum) {
            TextUtils.addColorThing(content_builder, cardThing);
            content_builder.append("*" + needNum + "/有" + cardThing.number + "\n");
        } else {//碎片不足
            pass = false;
            TextUtils.addColorText(content_builder, cardThing.name + "*" + needNum + "/有" + cardThing.number + "\n", MColor.RED.ColorInt);
        }

        boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // The level cap is checked before the cost, so a pet at level 10 gets the cap
                // message even if it has enough shards.
                if (petJson.luckLv >= 10) {
                    MsgController.show("超过最大极品等级10");
                    return;
                }
                boolean enough = finalPass;
                if (!enough) {
                    MsgController.show("碎片不足");
                    return;
                }
                // The level rises and is saved with petJson before the shards are deducted.
                petJson.luckLv++;
                LuckGroupDB.getInstance().updateData(petJson);
                cardThing.setNumber(cardThing.number - needNum, true);
                MsgController.show("极品等级提升成功");
                // Calling bestUp again rebuilds the text, cost and callback for the new level.
                // updateDialogText then pushes that text into the open dialog.
                bestUp();
                SureDialog.getInstance().updateDialogText();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };

        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
        // Set after show. When the confirmation dialog closes, updateData rebuilds the main page
        // and its dialog text is refreshed.
        SureDialog.getInstance().dialogClose = () -> {
            updateData();
            ShowDesDialog.getInstance().updateDialogText();
        };
    }

    private void groupUp() {
        petJson.update();
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "提升成长资质";
        dialogText.sureStr = "是否提升成长资质？";
        content_builder.clear();
        boolean pass = true;
        content_builder.append("提升成长资质可以提升指定宠物初始的成长资质\n");
        content_builder.append(petJson.name + "\n\n");
        content_builder.append("生命资质 ");
        TextUtils.addColorText(content_builder, "+" + petJson.group.life + "\n", MColor.GREEN.ColorInt);
        content_builder.append("物理资质 ");
        TextUtils.addColorText(content_builder, "+" + petJson.group.wu + "\n", MColor.GREEN.ColorInt);
        content_builder.append("法攻资质 ");
        TextUtils.addColorText(content_builder, "+" + petJson.group.fa + "\n", MColor.GREEN.ColorInt);
        content_builder.append("物防资质 ");
        TextUtils.addColorText(content_builder, "+" + petJson.group.wuDef + "\n", MColor.GREEN.ColorInt);
        content_builder.append("法防资质 ");
        TextUtils.addColorText(content_builder, "+" + petJson.group.faDef + "\n", MColor.GREEN.ColorInt);
        content_builder.append("\n");

        int needNum;//需要的卡片数
        // The shard cost steps with the pet's total growth: under 1500 costs 1, under 3500 costs
        // 2, and anything higher costs 3. For example, a total of 2000 costs 2 shards.
        int value = petJson.group.getAllValue();
        if (value < 1500) {
            needNum = 1;
        } else if (value < 3500) {
            needNum = 2;
        } else {
            needNum = 3;
        }

        if (cardThing.number >= needNum) {
            TextUtils.addColorThing(content_builder, cardThing);
            content_builder.append("*" + needNum + "/有" + cardThing.number + "\n");
        } else {//碎片不足
            pass = false;
            TextUtils.addColorText(content_builder, cardThing.name + "*" + needNum + "/有" + cardThing.number + "\n", MColor.RED.ColorInt);
        }

        boolean finalPass = pass;
        int needCard = needNum;//用于内部类使用
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // Each stat is clamped to at most 1000 below, so a total of 5000 is reached only
                // when all five stats are full.
                if (petJson.group.getAllValue() >= 5000) {
                    MsgController.show("成长资质达到最大值");
                    return;
                }
                boolean enough = finalPass;
                if (!enough) {
                    MsgController.show("碎片不足");
                    return;
                }
                // Shards are taken before the roll, so an upgrade whose five gains all come out 0
                // still costs its shards.
                cardThing.setNumber(cardThing.number - needCard, true);

                // Each of the five stats gets its own getRandomInt(1, 10) roll. Each roll may then
                // be reset to 0 by its own Utils.possible(15) check.
                int life = Utils.getRandomInt(1, 10), wu = Utils.getRandomInt(1, 10), fa = Utils.getRandomInt(1, 10), wuDef = Utils.getRandomInt(1, 10), faDef = Utils.getRandomInt(1, 10);
                if (Utils.possible(15))
                    life = 0;
                if (Utils.possible(15))
                    wu = 0;
                if (Utils.possible(15))
                    fa = 0;
                if (Utils.possible(15))
                    wuDef = 0;
                if (Utils.possible(15))
                    faDef = 0;
                petJson.group.life += life;
                petJson.group.wu += wu;
                petJson.group.fa += fa;
                petJson.group.wuDef += wuDef;
                petJson.group.faDef += faDef;
                // Clamping after the add keeps every stat at most 1000. This is what ties the
                // per-stat limit to the 5000 total cap checked above.
                if (petJson.group.life >= 1000)
                    petJson.group.life = 1000;
                if (petJson.group.wu >= 1000)
                    petJson.group.wu = 1000;
                if (petJson.group.fa >= 1000)
                    petJson.group.fa = 1000;
                if (petJson.group.wuDef >= 1000)
                    petJson.group.wuDef = 1000;
                if (petJson.group.faDef >= 1000)
                    petJson.group.faDef = 1000;
                MsgController.show("成长资质提升成功:\n生命资质+" + life + "\n物攻资质+" + wu + "\n法攻资质+" + fa + "\n物防资质+" + wuDef + "\n法防资质+" + faDef);

                // The change is saved first. Then groupUp rebuilds the page, so the shard cost
                // tier reflects the new total.
                LuckGroupDB.getInstance().updateData(petJson);
                groupUp();
                SureDialog.getInstance().updateDialogText();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };

        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
        SureDialog.getInstance().dialogClose = () -> {
            updateData();
            ShowDesDialog.getInstance().updateDialogText();
        };
    }

    private void maxGroupUp() {
        petJson.update();
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "提升最大成长资质";
        dialogText.sureStr = "是否提升最大成长资质？";
        content_builder.clear();
        boolean pass = true;

        // The gold cost is fixed. The points and stone costs step with the shared total: under
        // 2500 costs 50 and 1, under 5000 costs 100 and 2, and anything higher costs 150 and 3.
        // For example, a total of 3000 costs 100 points and 2 stones.
        use_money = 2000;
        int value = PetJson.group_attr.getAllValue();
        if (value < 2500) {
            use_key = 50;
            use_stone = 1;
        } else if (value < 5000) {
            use_key = 100;
            use_stone = 2;
        } else {
            use_key = 150;
            use_stone = 3;
        }

        content_builder.append("提升最大成长资质会提高获得宠物初始成长资质的上限(全宠物通用)\n\n");
        content_builder.append("生命资质(max) ");
        TextUtils.addColorText(content_builder, "+" + PetJson.group_attr.life + "\n", MColor.GREEN.ColorInt);
        content_builder.append("物理资质(max) ");
        TextUtils.addColorText(content_builder, "+" + PetJson.group_attr.wu + "\n", MColor.GREEN.ColorInt);
        content_builder.append("法攻资质(max) ");
        TextUtils.addColorText(content_builder, "+" + PetJson.group_attr.fa + "\n", MColor.GREEN.ColorInt);
        content_builder.append("物防资质(max) ");
        TextUtils.addColorText(content_builder, "+" + PetJson.group_attr.wuDef + "\n", MColor.GREEN.ColorInt);
        content_builder.append("法防资质(max) ");
        TextUtils.addColorText(content_builder, "+" + PetJson.group_attr.faDef + "\n", MColor.GREEN.ColorInt);
        content_builder.append("\n");

        // All three costs are checked. Any shortfall is printed in red and clears pass, but every
        // cost line is still shown.
        if (stone.number >= use_stone) {
            TextUtils.addColorThing(content_builder, stone);
            content_builder.append("*" + use_stone + "/有" + stone.number + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, stone.name + "*" + use_stone + "/有" + stone.number + "\n", MColor.RED.ColorInt);
        }
        if (User.getInstance().coin >= use_money) {
            content_builder.append("需金币*" + use_money + "/有" + User.getInstance().coin + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, "需金币*" + use_money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
        }
        if (User.getInstance().mKey >= use_key) {
            content_builder.append("需积分*" + use_key + "/有" + User.getInstance().mKey + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, "需积分*" + use_key + "/有" + User.getInstance().mKey + "\n", MColor.RED.ColorInt);
        }

        boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // Each shared stat is clamped at 2000 below, so the total reaches 10000 only when
                // all five are full.
                if (PetJson.group_attr.getAllValue() >= 10000) {
                    MsgController.show("最大成长资质达到最大值");
                    return;
                }
                boolean enough = finalPass;
                if (!enough) {
                    MsgController.show("材料不足");
                    return;
                }
                // Gold and points are subtracted directly from the User fields, using the cost
                // fields set when this page was built.
                User.getInstance().coin -= use_money;
                User.getInstance().mKey -= use_key;
                stone.setNumber(stone.number - use_stone, true);

                // Taking the smaller of two draws skews each gain toward the low end of the
                // getRandomInt(1, 20) range. For example, draws of 17 and 4 give 4.
                int life = Math.min(Utils.getRandomInt(1, 20), Utils.getRandomInt(1, 20));
                int wu = Math.min(Utils.getRandomInt(1, 20), Utils.getRandomInt(1, 20));
                int fa = Math.min(Utils.getRandomInt(1, 20), Utils.getRandomInt(1, 20));
                int wuDef = Math.min(Utils.getRandomInt(1, 20), Utils.getRandomInt(1, 20));
                int faDef = Math.min(Utils.getRandomInt(1, 20), Utils.getRandomInt(1, 20));
                // As in groupUp, each gain may be zeroed independently after the roll.
                if (Utils.possible(15))
                    life = 0;
                if (Utils.possible(15))
                    wu = 0;
                if (Utils.possible(15))
                    fa = 0;
                if (Utils.possible(15))
                    wuDef = 0;
                if (Utils.possible(15))
                    faDef = 0;
                PetJson.group_attr.life += life;
                PetJson.group_attr.wu += wu;
                PetJson.group_attr.fa += fa;
                PetJson.group_attr.wuDef += wuDef;
                PetJson.group_attr.faDef += faDef;
                if (PetJson.group_attr.life >= 2000)
                    PetJson.group_attr.life = 2000;
                if (PetJson.group_attr.wu >= 2000)
                    PetJson.group_attr.wu = 2000;
                if (PetJson.group_attr.fa >= 2000)
                    PetJson.group_attr.fa = 2000;
                if (PetJson.group_attr.wuDef >= 2000)
                    PetJson.group_attr.wuDef = 2000;
                if (PetJson.group_attr.faDef >= 2000)
                    PetJson.group_attr.faDef = 2000;

                MsgController.show("最大成长资质提升成功:\n生命资质+" + life + "\n物攻资质+" + wu + "\n法攻资质+" + fa + "\n物防资质+" + wuDef + "\n法防资质+" + faDef);

                // The shared values are saved with a null argument, unlike the per-pet saves,
                // which pass petJson.
                LuckGroupDB.getInstance().updateData(null);
                maxGroupUp();
                SureDialog.getInstance().updateDialogText();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };

        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
        // Besides rebuilding the main page, this handler refreshes every pet, because group_attr
        // is static and shown for all pets.
        SureDialog.getInstance().dialogClose = () -> {
            updateData();
            ShowDesDialog.getInstance().updateDialogText();
            updateAllPetJson();
        };
    }

    private void updateAllPetJson(){//数据改变重新计算
        // Runs on a new thread and returns at once. The wild, sprite and dragon lists are updated
        // in that order.
        new Thread(()->{
            for(PetJson petJson:StaticData.wildDataList){
                petJson.update();
            }
            for(PetJson petJson:StaticData.spriteDataList){
                petJson.update();
            }
            for(PetJson petJson:StaticData.dragonDataList){
                petJson.update();
            }
        }).start();
    }

    private void luckUp() {
        petJson.update();
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "提升幸运等级";
        dialogText.sureStr = "是否提升幸运等级？";
        content_builder.clear();
        boolean pass = true;

        // Points and gold step up every five levels through integer division, while the stone cost
        // grows by 3 per level. For example, at luck_lv 12, 12 / 5 = 2, so the cost is 600 points,
        // 6000 gold and 36 stones. At luck_lv 0 the stone cost is 0.
        use_key = 200 + (PetJson.luck_lv / 5) * 200;
        use_money = 2000 + (PetJson.luck_lv / 5) * 2000;
        use_stone = 3 * PetJson.luck_lv;
        content_builder.append("幸运等级" + PetJson.luck_lv + "\n\n描述:幸运等级提升获得宠物时宠物资质(生命、物攻、法攻、物防、法防)的范围(全宠物通用),每升一级提高1%,初始宠物最高为125%\n\n");

        if (stone.number >= use_stone) {
            TextUtils.addColorThing(content_builder, stone);
            content_builder.append("*" + use_stone + "/有" + stone.number + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, stone.name + "*" + use_stone + "/有" + stone.number + "\n", MColor.RED.ColorInt);
        }
        if (User.getInstance().coin >= use_money) {
            content_builder.append("需金币*" + use_money + "/有" + User.getInstance().coin + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, "需金币*" + use_money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
        }
        if (User.getInstance().mKey >= use_key) {
            content_builder.append("需积分*" + use_key + "/有" + User.getInstance().mKey + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, "需积分*" + use_key + "/有" + User.getInstance().mKey + "\n", MColor.RED.ColorInt);
        }

        boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // Luck level stops at 50. As in the other upgrades, the cap is checked before
                // affordability.
                if (PetJson.luck_lv >= 50) {
                    MsgController.show("超过最大幸运等级50");
                    return;
                }
                boolean enough = finalPass;
                if (!enough) {
                    MsgController.show("材料不足");
                    return;
                }
                // The level rises before the costs are paid. Then the shared value is saved with
                // null, as in maxGroupUp.
                PetJson.luck_lv++;
                User.getInstance().coin -= use_money;
                User.getInstance().mKey -= use_key;
                stone.setNumber(stone.number - use_stone, true);
                LuckGroupDB.getInstance().updateData(null);
                MsgController.show("幸运等级提升成功");
                // Rebuilding recomputes all three costs for the new level. This may move points
                // and gold into the next five-level step.
                luckUp();
                SureDialog.getInstance().updateDialogText();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };

        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
        // The close handler matches maxGroupUp's: it rebuilds the main page, refreshes its dialog
        // text and refreshes every pet, since luck_lv is static.
        SureDialog.getInstance().dialogClose = () -> {
            updateData();
            ShowDesDialog.getInstance().updateDialogText();
            updateAllPetJson();
        };


    }

    @Override
    public void init() {
        // Each pet's shard item id is its petId plus 3000, so this needs petJson to be set. The
        // stone item is the same for every pet.
        cardThing = Bag.instance.getThing(petJson.petId + 3000);//该宠物对应碎片
        stone = Bag.instance.getThing(602);
        content_builder.clear();
        btnDataList.clear();
        // Builds and shows the main page. Its clearing also empties whatever an earlier
        // confirmation page left in content_builder.
        updateData();
    }
}
