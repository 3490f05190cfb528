/*
 * Edits a pet's battle oath (say). updateData shows the current oath and rules, and adds a button
 * that opens EditDialog with title, hint and confirm text. On confirm, the handler checks in
 * order: coin of at least 1000, evolvingValue of at least 100, length of at most 15, and at least
 * one non-space character. The first failing check shows a message and leaves the dialog open. On
 * success it closes both dialogs, charges the costs, stores the text, saves the pet and messages
 * PetGroupFragment.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.sql.PetListDB;
import com.elrora.mypetplus.view.pet.PetGroupFragment;

public class PetSayHelper extends Helper {
    private static PetSayHelper instance = null;

    public static PetSayHelper getInstance() {
        if (instance == null) instance = new PetSayHelper();
        return instance;
    }

    public Pet pet;
    private final int needCoin = 1000, needEvo = 100;

    @Override
    public void updateData() {
        btnDataList.clear();
        content_builder.clear();
        addTitle("宠物誓言");
        // String concatenation turns a null say into the text "null".
        addValue("" + pet.say);
        addContent(
                "给宠物添加誓言，让宠物在战斗中释放出更大的作战能力。在准备战斗时，如果队伍的攻击顺序大于敌方的攻击顺序则有30%的几率说出战斗誓言，提升10%的攻击力和10%的最大生命值\n" +
                        "注：\n" +
                        "1、战斗誓言长度大于0小于15\n" +
                        "2、战斗誓言需要消耗1000金币和100进化值\n" +
                        "3、战斗誓言可以重写\n"
        );

        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                if (User.getInstance().coin < needCoin) {
                    MsgController.show("金币不足" + needCoin);
                    return;
                }
                if (pet.evolvingValue < needEvo) {
                    MsgController.show("进化值不足" + needEvo);
                    return;
                }
                String str = EditDialog.getInstance().edit_tv.getText().toString();
                // Exactly 15 characters passes. An empty string passes this check but is rejected
                // below, since right stays 0.
                if (str.length() > 15) {
                    MsgController.show("超过15个字符");
                    return;
                }
                // Only ' ' counts as blank, so "   " gives right 0 and is rejected, while a tab
                // counts as visible.
                int right = 0;
                for (int i = 0; i < str.length(); i++) {
                    if (str.charAt(i) != ' ') right++;
                }
                if (right == 0) {
                    MsgController.show("不能全为空格");
                    return;
                }
                // Costs are charged only after every check has passed.
                EditDialog.getInstance().dismiss();
                ShowDesDialog.getInstance().dismiss();
                User.getInstance().coin -= needCoin;
                pet.evolvingValue -= needEvo;
                pet.say = str;
                MsgController.show(pet.name + "修改誓言成功");
                PetListDB.getInstance().updateData(pet);
                PetGroupFragment.instance.handler.sendEmptyMessage(0);
            }

            @Override
            public void onNoClick() {
                EditDialog.getInstance().dismiss();
            }
        };

        addBtn("修改誓言", () -> {
            // The description is cleared before EditDialog.init(this) receives this same helper.
            content_builder.clear();
            DialogText dialogText = EditDialog.getInstance().dialogText;
            dialogText.titleStr = pet.name + "->战斗誓言";
            dialogText.hintStr = "输入字符小于15";
            dialogText.sureStr = "是否修改誓言？";
            EditDialog.getInstance().init(this);
            EditDialog.getInstance().show();
        });
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
