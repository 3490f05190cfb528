/*
 * Builds a detail panel for one pet type's record (petJson) and offers four paid upgrades to it:
 * star level, soul level, luck level and growth aptitude. updateData writes the panel text into
 * the inherited content_builder, registers the four buttons with addBtn in a fixed order, and
 * opens ShowDesDialog. Each button reuses content_builder for a confirmation text, puts its cost
 * into the shared fields use_key and use_money, installs a dialogNoYes and shows SureDialog. On
 * confirm, the level rises, the coin and research value are deducted from User, and the record is
 * saved through SoulStarListDB. The same button callback is then run again by its index, so the
 * dialog shows the cost of the next level. petJson must be assigned before init or updateData
 * runs, because both read it at once.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.data.PetJson;
import com.elrora.mypetplus.game.obj.PetList;
import com.elrora.mypetplus.game.obj.pet.PetSkill;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.sql.SoulStarListDB;

/**
 * A single shared helper; each upgrade callback reads and writes the same petJson and cost fields
 * held here.
 */
public class PetStarHelper extends Helper {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static PetStarHelper instance;
    /**
     * The record that is shown and changed in place by every upgrade; nothing here assigns it, so
     * a caller must set it before opening the panel.
     */
    public PetJson petJson;

    /**
     * Written by one of the setUse* methods when a dialog is built, and read again in onYesClick,
     * so the amount deducted is the one last computed.
     */
    int use_key = 0;//使用的研究值
    int use_money = 0;//使用的金钱

    public static PetStarHelper getInstance() {
        if (instance == null) instance = new PetStarHelper();
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();
        // The title combines the day field and the first entry of names.
        addTitle("No." + petJson.day+" "+petJson.names[0]);
        // The label depends on the id range: below 1000, 1000 to 1999, and 2000 to 2999; an id of
        // 3000 or more adds no type line.
        if (petJson.petId < 1000) {
            addValue("兽族/物攻");
        } else if (petJson.petId < 2000) {
            addValue("精灵/法攻");
        } else if (petJson.petId < 3000) {
            addValue("龙族/法攻");
        }

        // The innate skill's name and description come from the skill looked up by skillId.
        PetSkill petSkill = PetSkill.getSkillById(petJson.skillId);
        content_builder.append("天生技能:" + petSkill.name + "\n");
        content_builder.append(petSkill.des + "\n\n");
        // Refreshes the static TIME_TYPE before the switch, so that the catch window matching the
        // current period is drawn in yellow. timeType 0 means all day and is always yellow; a
        // value outside 0 to 4 adds no catch-time line.
        PetJson.updateTimeType();
        switch (petJson.timeType) {
            case 1: {
                if (PetJson.TIME_TYPE == petJson.timeType) {
                    TextUtils.addColorText(content_builder, "抓捕时间:8~12\n", MColor.YELLOW.ColorInt);
                } else {
                    content_builder.append("抓捕时间:8~12\n");
                }
            }
            break;
            case 2: {
                if (PetJson.TIME_TYPE == petJson.timeType) {
                    TextUtils.addColorText(content_builder, "抓捕时间:12~16\n", MColor.YELLOW.ColorInt);
                } else {
                    content_builder.append("抓捕时间:12~16\n");
                }
            }
            break;
            case 3: {
                if (PetJson.TIME_TYPE == petJson.timeType) {
                    TextUtils.addColorText(content_builder, "抓捕时间:16~20\n", MColor.YELLOW.ColorInt);
                } else {
                    content_builder.append("抓捕时间:16~20\n");
                }
            }
            break;
            case 4: {
                if (PetJson.TIME_TYPE == petJson.timeType) {
                    TextUtils.addColorText(content_builder, "抓捕时间:20~24\n", MColor.YELLOW.ColorInt);
                } else {
                    content_builder.append("抓捕时间:20~24\n");
                }
            }
            break;
            case 0: {
                TextUtils.addColorText(content_builder, "抓捕时间:0~24\n", MColor.YELLOW.ColorInt);
            }
            break;
        }
        // The star bonus is shown as starLv * 5, e.g. starLv 7 shows (+35).
        content_builder.append("星星等级:" + petJson.starLv + "  ");
        TextUtils.addColorText(content_builder, "(+" + petJson.starLv * 5 + ")\n", MColor.GREEN.ColorInt);
        content_builder.append("灵魂等级:" + petJson.soulLv + "  ");
        TextUtils.addColorText(content_builder, "(+" + petJson.soulLv + "%)\n", MColor.GREEN.ColorInt);
        content_builder.append("幸运等级:" + petJson.luckLv + "  \n");
        content_builder.append("总评分:" + petJson.score + " ");
        // The upper end of the percentage range is 125 + soulLv, e.g. soulLv 10 gives 100~135%.
        content_builder.append("(100~" + (petJson.soulLv + 125) + "%)");
        TextUtils.addColorText(content_builder, "(+" + petJson.group_attr.getAllValue() + ") \n", MColor.GREEN.ColorInt);
        // Lower bound = score + group total; upper bound = (int)(score * (soulLv*0.01 + 1.25) +
        // group total + 5000). E.g. score 4000, soulLv 10, group total 50 gives 4050~10450.
        content_builder.append("评分范围:" + (petJson.score + petJson.group_attr.getAllValue()) + "~" + (int) (petJson.score * (petJson.soulLv * 0.01 + 1.25) + petJson.group_attr.getAllValue() + 5000) + "\n");
        // Each aptitude line shows the base value, followed in green by the matching growth bonus
        // from group_attr.
        content_builder.append("生命资质:" + TextUtils.strAppendStr(petJson.lifeBase + "", 4, "  "));
        TextUtils.addColorText(content_builder, "(+" + petJson.group_attr.life + ")\n", MColor.GREEN.ColorInt);
        content_builder.append("物理资质:" + TextUtils.strAppendStr(petJson.wuBase + "", 4, "  "));
        TextUtils.addColorText(content_builder, "(+" + petJson.group_attr.wu + ")\n", MColor.GREEN.ColorInt);
        content_builder.append("法攻资质:" + TextUtils.strAppendStr(petJson.faBase + "", 4, "  "));
        TextUtils.addColorText(content_builder, "(+" + petJson.group_attr.fa + ")\n", MColor.GREEN.ColorInt);
        content_builder.append("物防资质:" + TextUtils.strAppendStr(petJson.wuDefBase + "", 4, "  "));
        TextUtils.addColorText(content_builder, "(+" + petJson.group_attr.wuDef + ")\n", MColor.GREEN.ColorInt);
        content_builder.append("法防资质:" + TextUtils.strAppendStr(petJson.faDefBase + "", 4, "  "));
        TextUtils.addColorText(content_builder, "(+" + petJson.group_attr.faDef + ")\n", MColor.GREEN.ColorInt);

        // Button index 0. The onYesClick handlers below rely on this order of addBtn calls.
        addBtn("提升星星等级", () -> {
            SureDialog.getInstance().dialogText.titleStr = "提升星星等级";
            SureDialog.getInstance().dialogText.sureStr = "是否提升星星等级";
            // From here, content_builder holds the confirmation body instead of the detail panel.
            content_builder.clear();
            boolean pass = true;
            // Costs must be computed before the text is built, because both the displayed amounts
            // and the later deduction read use_key and use_money.
            setUseStar();
            content_builder.append("星星等级" + petJson.starLv + "\n");
            content_builder.append("描述:星星等级越高可以获得的分配点数也越多,每一级提升5点。在宠物图鉴中升级,星星等级是通用的,同一种类型的宠物共享同一个星星等级\n");
            // Affordability is checked once, when the dialog is built. A shortfall is drawn in red
            // and sets pass to false.
            if (User.getInstance().coin >= use_money) {
                content_builder.append("需金币*" + use_money + "/有" + User.getInstance().coin + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "需金币*" + use_money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
            }
            if (User.getInstance().mKey >= use_key) {
                content_builder.append("需研究值*" + use_key + "/有" + User.getInstance().mKey + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "需研究值*" + use_key + "/有" + User.getInstance().mKey + "\n", MColor.RED.ColorInt);
            }
            // Captured for the callback; onYesClick trusts this value and does not check the
            // balances again.
            final boolean finalPass = pass;
            dialogNoYes = new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    // The cap is checked before funds, so a pet at star level 100 is never
                    // charged.
                    if (petJson.starLv >= 100) {
                        MsgController.show("超过最大星星等级100");
                    } else if (finalPass) {
                        petJson.starLv++;
                        User.getInstance().mKey -= use_key;
                        User.getInstance().coin -= use_money;
                        SoulStarListDB.getInstance().updateData(petJson);
                        MsgController.show("升星成功");
                        // Running button 0 again recomputes the cost for the new level, rebuilds
                        // the text and installs a fresh dialogNoYes with a new pass value.
                        // updateDialogText comes after it so the open dialog picks up that new
                        // text.
                        btnDataList.get(0).callBack.onClick();
                        SureDialog.getInstance().updateDialogText();
                        // Of the four upgrades, only the star upgrade also passes the record to
                        // PetList.update.
                        PetList.getInstance().update(petJson);
                    } else {
                        MsgController.show("条件不满足");
                    }
                }

                @Override
                public void onNoClick() {
                    SureDialog.getInstance().dismiss();
                }
            };
            SureDialog.getInstance().init(this);
            SureDialog.getInstance().show();
        });
        // Button index 1; it follows the same flow as the star upgrade, with soul costs and a cap
        // of 50.
        addBtn("提升灵魂等级", () -> {
            SureDialog.getInstance().dialogText.titleStr = "提升灵魂等级";
            SureDialog.getInstance().dialogText.sureStr = "是否提升灵魂等级";
            content_builder.clear();
            boolean pass = true;
            // For example, soulLv 7 costs 200 research value and 10000 coins.
            setUseSoul();
            content_builder.append("灵魂等级" + petJson.soulLv + "\n");
            content_builder.append("描述:灵魂等级提升抓捕宠物时宠物资质(生命、物攻、法攻、物防、法防)的范围,每升一级提高1%\n");
            if (User.getInstance().coin >= use_money) {
                content_builder.append("需金币*" + use_money + "/有" + User.getInstance().coin + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "需金币*" + use_money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
            }
            if (User.getInstance().mKey >= use_key) {
                content_builder.append("需研究值*" + use_key + "/有" + User.getInstance().mKey + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "需研究值*" + use_key + "/有" + User.getInstance().mKey + "\n", MColor.RED.ColorInt);
            }

            final boolean finalPass = pass;
            dialogNoYes = new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    // At level 50 or above, the soul upgrade refuses and charges nothing.
                    if (petJson.soulLv >= 50) {
                        MsgController.show("超过最大灵魂等级50");
                    } else if (finalPass) {
                        petJson.soulLv++;
                        User.getInstance().mKey -= use_key;
                        User.getInstance().coin -= use_money;
                        SoulStarListDB.getInstance().updateData(petJson);
                        MsgController.show("灵魂等级提升成功");
                        // Index 1 re-runs this soul button, so the dialog shows the next level's
                        // cost.
                        btnDataList.get(1).callBack.onClick();
                        SureDialog.getInstance().updateDialogText();
                    } else {
                        MsgController.show("条件不满足");
                    }
                }

                @Override
                public void onNoClick() {
                    SureDialog.getInstance().dismiss();
                }
            };
            SureDialog.getInstance().init(this);
            SureDialog.getInstance().show();
        });
        // Button index 2; the luck upgrade is capped at 10.
        addBtn("提升幸运等级", () -> {
            SureDialog.getInstance().dialogText.titleStr = "提升幸运等级";
            SureDialog.getInstance().dialogText.sureStr = "是否提升幸运等级";
            content_builder.clear();
            boolean pass = true;
            // Luck costs grow linearly from zero, so the first level (luckLv 0) is free.
            setUseLuck();
            content_builder.append("幸运等级" + petJson.luckLv + "\n");
            content_builder.append("描述:在随机N个(N=幸运等级)宠物中价值和资质(生命、物攻、法攻、物防、法防)选择最高的作为宠物初始成长资质\n");
            if (User.getInstance().coin >= use_money) {
                content_builder.append("需金币*" + use_money + "/有" + User.getInstance().coin + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "需金币*" + use_money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
            }
            if (User.getInstance().mKey >= use_key) {
                content_builder.append("需研究值*" + use_key + "/有" + User.getInstance().mKey + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "需研究值*" + use_key + "/有" + User.getInstance().mKey + "\n", MColor.RED.ColorInt);
            }
            final boolean finalPass = pass;
            dialogNoYes = new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    // At level 10 or above, the luck upgrade refuses before any funds are
                    // deducted.
                    if (petJson.luckLv >= 10) {
                        MsgController.show("超过最大幸运等级10");
                    } else if (finalPass) {
                        petJson.luckLv++;
                        User.getInstance().mKey -= use_key;
                        User.getInstance().coin -= use_money;
                        SoulStarListDB.getInstance().updateData(petJson);
                        MsgController.show("幸运等级提升成功");
                        // Index 2 re-runs this luck button, so the dialog text is rebuilt for the
                        // next level.
                        btnDataList.get(2).callBack.onClick();
                        SureDialog.getInstance().updateDialogText();
                    } else {
                        MsgController.show("条件不满足");
                    }
                }

                @Override
                public void onNoClick() {
                    SureDialog.getInstance().dismiss();
                }
            };
            SureDialog.getInstance().init(this);
            SureDialog.getInstance().show();
        });
        // Button index 3. The growth upgrade has no level cap; each press adds random amounts to
        // all five aptitudes at a fixed cost.
        addBtn("提升成长资质", () -> {
            SureDialog.getInstance().dialogText.titleStr = "提升成长资质";
            SureDialog.getInstance().dialogText.sureStr = "是否提升成长资质";
            content_builder.clear();
            boolean pass = true;
            setUseGroup();
            // The body lists the current growth bonuses rather than a level.
            content_builder.append("提升成长资质会提高抓捕时获得宠物的成长资质\n");
            content_builder.append("生命资质: ");
            TextUtils.addColorText(content_builder, "+" + petJson.group_attr.life + "\n", MColor.GREEN.ColorInt);
            content_builder.append("物理资质: ");
            TextUtils.addColorText(content_builder, "+" + petJson.group_attr.wu + "\n", MColor.GREEN.ColorInt);
            content_builder.append("法攻资质: ");
            TextUtils.addColorText(content_builder, "+" + petJson.group_attr.fa + "\n", MColor.GREEN.ColorInt);
            content_builder.append("物防资质: ");
            TextUtils.addColorText(content_builder, "+" + petJson.group_attr.wuDef + "\n", MColor.GREEN.ColorInt);
            content_builder.append("法防资质: ");
            TextUtils.addColorText(content_builder, "+" + petJson.group_attr.faDef + "\n", MColor.GREEN.ColorInt);

            if (User.getInstance().coin >= use_money) {
                content_builder.append("需金币*" + use_money + "/有" + User.getInstance().coin + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "需金币*" + use_money + "/有" + User.getInstance().coin + "\n", MColor.RED.ColorInt);
            }
            if (User.getInstance().mKey >= use_key) {
                content_builder.append("需研究值*" + use_key + "/有" + User.getInstance().mKey + "\n");
            } else {
                pass = false;
                TextUtils.addColorText(content_builder, "需研究值*" + use_key + "/有" + User.getInstance().mKey + "\n", MColor.RED.ColorInt);
            }
            final boolean finalPass = pass;
            dialogNoYes = new IDialogNoYes() {
                @Override
                public void onYesClick() {
                    if (finalPass) {
                        // Funds are deducted before the random gains are applied, so the charge
                        // happens even if every aptitude is already at 1000.
                        User.getInstance().mKey -= use_key;
                        User.getInstance().coin -= use_money;
                        // Each of the five gains is drawn separately with getRandomInt(1, 10), so
                        // the aptitudes usually rise by different amounts.
                        int life = Utils.getRandomInt(1, 10);
                        int wu = Utils.getRandomInt(1, 10);
                        int fa = Utils.getRandomInt(1, 10);
                        int wuDef = Utils.getRandomInt(1, 10);
                        int faDef = Utils.getRandomInt(1, 10);
                        petJson.group_attr.life += life;
                        petJson.group_attr.wu += wu;
                        petJson.group_attr.fa += fa;
                        petJson.group_attr.wuDef += wuDef;
                        petJson.group_attr.faDef += faDef;
                        // Each aptitude is clamped after the addition, so none stays above 1000;
                        // e.g. 995 + 8 becomes 1000.
                        if (petJson.group_attr.life >= 1000) petJson.group_attr.life = 1000;
                        if (petJson.group_attr.wu >= 1000) petJson.group_attr.wu = 1000;
                        if (petJson.group_attr.fa >= 1000) petJson.group_attr.fa = 1000;
                        if (petJson.group_attr.wuDef >= 1000) petJson.group_attr.wuDef = 1000;
                        if (petJson.group_attr.faDef >= 1000) petJson.group_attr.faDef = 1000;
                        SoulStarListDB.getInstance().updateData(petJson);
                        MsgController.show("成长资质提升成功:\n生命资质+" + life + "\n物攻资质+" + wu + "\n法攻资质+" + fa + "\n物防资质+" + wuDef + "\n法防资质+" + faDef);
                        SoulStarListDB.getInstance().updateData(petJson);
                        // Index 3 re-runs the growth button, so the dialog lists the new bonuses.
                        btnDataList.get(3).callBack.onClick();
                        SureDialog.getInstance().updateDialogText();
                    } else {
                        MsgController.show("条件不满足");
                    }
                }

                @Override
                public void onNoClick() {
                    SureDialog.getInstance().dismiss();
                }
            };
            SureDialog.getInstance().init(this);
            SureDialog.getInstance().show();
        });


        // The detail panel is shown only after all four buttons are registered, so it opens with
        // the full button list.
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
    }

    /**
     * Integer division makes costs rise in steps. Research value rises by 200 every 10 levels, and
     * coins rise by 4000 every 5 levels. E.g. starLv 12 gives 12/10*200+200 = 400 research value
     * and 12/5*4000+4000 = 12000 coins.
     */
    private void setUseStar() {
        use_key = petJson.starLv / 10 * 200 + 200;
        use_money = petJson.starLv / 5 * 4000 + 4000;
    }

    /**
     * These are the same steps as for the star level, but the coin step is 5000. E.g. soulLv 12
     * gives 400 research value and 15000 coins.
     */
    private void setUseSoul() {
        use_key = petJson.soulLv / 10 * 200 + 200;
        use_money = petJson.soulLv / 5 * 5000 + 5000;
    }

    /**
     * The cost is proportional to the current level, e.g. luckLv 3 costs 6000 research value and
     * 150000 coins.
     */
    private void setUseLuck() {
        use_key = petJson.luckLv * 2000;
        use_money = petJson.luckLv * 50000;
    }

    /**
     * The growth upgrade has a fixed price that does not depend on any level.
     */
    private void setUseGroup() {
        use_key = 150;
        use_money = 5000;
    }


    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
