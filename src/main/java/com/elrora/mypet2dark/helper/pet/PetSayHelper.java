/*
 * Lets the player set a pet's battle vow for a coin cost. updateData fills the shared content with
 * a title, the current vow and a rules text, installs the yes/no handler, and adds one button that
 * configures EditDialog and opens it for this helper. When the edit is confirmed, the handler
 * checks coins, length and non-space content, then deducts the cost, stores the text on the pet,
 * saves it through PetListDB and signals PetGroupFragment's handler.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.EditDialog;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.ShowDesDialog;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.view.pet.PetGroupFragment;

public class PetSayHelper extends Helper {
    private static PetSayHelper instance;

    public static PetSayHelper getInstance() {
        if (instance == null) {
            instance = new PetSayHelper();
        }
        return instance;
    }

    public Pet pet;
    /**
     * Fixed cost of each vow change; it is checked before the text and deducted only after every
     * check passes.
     */
    private final int needCoin = 1000;

    public PetSayHelper() {
    }

    @Override
    public void updateData() {
        btnDataList.clear();
        content_builder.clear();
        addTitle("宠物誓言");
        addValue("" + pet.say);
        addContent("给宠物添加誓言，让宠物在战斗中释放出更大的作战能力。在准备战斗时，如果队伍的攻击顺序大于敌方的攻击顺序则有30%的几率说出战斗誓言，提升10%的攻击力和10%的最大生命值\n注：\n1、战斗誓言长度大于0小于15\n2、战斗誓言需要消耗1000金币\n3、战斗誓言可以重写\n");

        //修改誓言
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // Coins are checked first, so a short balance is reported even when the text is
                // also invalid, and nothing is deducted.
                if (User.getInstance().coin < needCoin) {
                    MsgController.show("金币不足" + needCoin);
                    return;
                }
                String say = EditDialog.getInstance().edit_tv.getText().toString();
                // Only lengths above 15 are rejected, so a 15-character vow is accepted.
                if (say.length() > 15) {
                    MsgController.show("超过15个字符");
                    return;
                }
                // Counts characters that are not plain spaces. For example, "   " gives 0 and is
                // rejected, and an empty string also gives 0.
                int count = 0;
                for (int i = 0; i < say.length(); i++) {
                    if (say.charAt(i) != ' ') {
                        count++;
                    }
                }
                if (count == 0) {
                    MsgController.show("不能全为空格");
                    return;
                }
                // Both dialogs close before any state changes, so a rejected input leaves the edit
                // dialog open for another try.
                EditDialog.getInstance().dismiss();
                ShowDesDialog.getInstance().dismiss();

                //操作
                User.getInstance().coin = User.getInstance().coin - needCoin;
                pet.say = say;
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
            // The content is cleared before EditDialog.init reads this helper, so the description
            // text is not carried into the edit dialog.
            content_builder.clear();
            DialogText dialogText = EditDialog.getInstance().dialogText;
            dialogText.titleStr = pet.name + "->战斗誓言";
            dialogText.hintStr = "输入字符小于15";
            dialogText.sureStr = "是否修改誓言？";
            EditDialog.getInstance().init(PetSayHelper.this);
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
