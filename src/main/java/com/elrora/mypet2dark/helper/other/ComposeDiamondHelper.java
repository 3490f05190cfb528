/*
 * Combines lower-level gems into higher-level ones. init sets the defaults (first gem type, level
 * 2, quantity 1), and updateData shows a description dialog with four buttons. Each selector opens
 * a pick list, stores one choice and calls updateData again to redraw. showCompose derives the
 * target and material bag items from the type and level, works out the coin and gem costs, shows
 * them in the confirm dialog, and installs a yes handler that deducts the costs, adds the result
 * and saves.
 */
package com.elrora.mypet2dark.helper.other;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SelectDialog;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.ThingListDB;
import com.elrora.mypet2dark.sql.UserDB;

import java.util.ArrayList;

public class ComposeDiamondHelper extends Helper {
    private static ComposeDiamondHelper instance;

    public static ComposeDiamondHelper getInstance() {
        if (instance == null) {
            instance = new ComposeDiamondHelper();
        }
        return instance;
    }

    /**
     * The three choices the selectors set; showCompose reads them.
     */
    private DiamondType selDiamondType;
    private int selLv;
    private int composeNum;
    /**
     * Filled in by showCompose and read by its yes handler.
     */
    private BaseThing matDiamond;
    private BaseThing targetDiamond;
    private int needCoin;

    @Override
    public void updateData() {
        content_builder.clear();
        btnDataList.clear();
        addTitle("合成宝石");
        addContent("1、宝石可以镶嵌在武器中提供属性,等级越高提升的属性越多\n");
        content_builder.append("2、宝石最大等级为LV6\n\n");
        content_builder.append("目标宝石类型:" + selDiamondType.name + "\n");
        content_builder.append("目标合成等级:Lv" + selLv + "\n");
        content_builder.append("目标合成数量:" + composeNum + "\n");
        addBtn("选择宝石类型", () -> {
            selectComposeType();
        });
        addBtn("选择目标等级", () -> {
            selectDiamondLv();
        });
        addBtn("选择目标数量", () -> {
            selectComposeNum();
        });
        addBtn("开始合成", () -> {
            showCompose();
        });
        ShowDesDialog.getInstance().init(this);
        ShowDesDialog.getInstance().show();
        // Starts a fresh button list after the description dialog is shown.
        btnDataList = new ArrayList<>();
    }

    private void selectComposeType() {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr = "选择需要合成的宝石类型";
        // One button per gem type; a click stores the type and redraws the summary.
        for (DiamondType type : DiamondType.values()) {
            addBtn(type.name, () -> {
                selDiamondType = type;
                SelectDialog.getInstance().dismiss();
                updateData();
            });
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
    }

    private void selectDiamondLv() {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr = "选择需要合成的宝石等级";
        // Levels start at 2 because the material is always the same gem one level lower.
        for (int i = 2; i <= 6; i++) {
            int finalI = i;
            addBtn("" + i, () -> {
                selLv = finalI;
                SelectDialog.getInstance().dismiss();
                updateData();
            });
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
    }

    private void selectComposeNum() {
        btnDataList.clear();
        SelectDialog.getInstance().dialogText.titleStr = "选择需要合成的宝石数量";
        for (int i = 1; i <= 10; i++) {
            int finalI = i;
            addBtn("" + i, () -> {
                composeNum = finalI;
                SelectDialog.getInstance().dismiss();
                updateData();
            });
        }
        SelectDialog.getInstance().init(this);
        SelectDialog.getInstance().show();
    }

    private void showCompose() {
        content_builder.clear();
        btnDataList.clear();
        // The target id is (level-1)*10 plus the type's base id. Example: base 1003 at level 4
        // gives 1033, and its material is 1023.
        targetDiamond = Bag.instance.getThing((selLv - 1) * 10 + selDiamondType.baseId);
        matDiamond = Bag.instance.getThing(targetDiamond.id - 10);
        // Example: level 4 with quantity 2 costs 800 coins.
        needCoin = selLv * 100 * composeNum;
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "合成宝石";
        dialogText.sureStr = "是否合成宝石？";
        content_builder.clear();
        boolean pass = true;
        if (User.getInstance().coin >= needCoin) {
            content_builder.append("金币*" + needCoin + "/有" + User.getInstance().coin + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, "金币*" + needCoin + "/有" + User.getInstance().coin + "\n",
                    MColor.RED.ColorInt);
        }
        // Each gem produced needs four gems of the level below.
        int needNum = composeNum * 4;
        if (matDiamond.number >= needNum) {
            TextUtils.addColorThing(content_builder, matDiamond);
            content_builder.append("*" + needNum + "/有" + matDiamond.number + "\n");
        } else {
            pass = false;
            TextUtils.addColorText(content_builder, matDiamond.name + "*" + needNum + "/有" + matDiamond.number + "\n", MColor.RED.ColorInt);
        }
        content_builder.append("=>\n目标合成\n");
        TextUtils.addColorThing(content_builder, targetDiamond);
        content_builder.append("*" + composeNum + "/有" + targetDiamond.number + "\n");
        // pass is frozen when the dialog is built, so a click is judged by the stock shown then,
        // not by the stock at click time.
        boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                if (!finalPass) {
                    MsgController.show("条件不满足");
                    return;
                }
                // Deducts coins and material, saves the material, adds the targets, saves the
                // bag's record of the target, then saves the user.
                User.getInstance().coin -= needCoin;
                matDiamond.setNumber(matDiamond.number - needNum);
                ThingListDB.getInstance().updateData(matDiamond);
                Bag.instance.addThing(targetDiamond, composeNum);
                ThingListDB.getInstance().updateData(Bag.instance.getThing(targetDiamond.id));
                MsgController.show("获得" + targetDiamond.name + "*" + composeNum);
                UserDB.getInstance().save();
                SureDialog.getInstance().dismiss();
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
    }

    @Override
    public void init() {
        // Defaults for the first screen: quantity 1, the first type and level 2.
        composeNum = 1;
        selDiamondType = DiamondType.diamond1;
        selLv = 2;

        content_builder.clear();
        btnDataList.clear();
        updateData();
    }


    /**
     * baseId is the level-1 id of each gem type; level n of that type is baseId plus (n-1)*10.
     */
    private enum DiamondType {
        diamond1("生命宝石", 1001),
        diamond2("物攻宝石", 1002),
        diamond3("法攻宝石", 1003),
        diamond4("物防宝石", 1004),
        diamond5("法防宝石", 1005),
        diamond6("力量宝石", 1006),
        diamond7("智力宝石", 1007),
        diamond8("体质宝石", 1008),
        diamond9("敏捷宝石", 1009);

        public String name;
        public int baseId;

        DiamondType(String name, int baseId) {
            this.name = name;
            this.baseId = baseId;
        }
    }

}
