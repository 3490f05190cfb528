/*
 * Shows a confirm dialog that raises a pet's evolution step for a coin cost and a stone cost, both
 * of which grow with the current step. init picks the stone for the pet's kind and then calls
 * updateData. updateData computes both costs, writes a summary with any shortfall in red, and sets
 * the yes/no and close handlers on the shared SureDialog. A successful yes raises the step,
 * deducts the costs and rebuilds the dialog. Saving and refreshing the pet view wait for the
 * dialog to close.
 */
package com.elrora.mypet2dark.helper.pet;

import com.elrora.mypet2dark.data.User;
import com.elrora.mypet2dark.dialog.DialogText;
import com.elrora.mypet2dark.dialog.MsgController;
import com.elrora.mypet2dark.dialog.SureDialog;
import com.elrora.mypet2dark.game.obj.pet.Pet;
import com.elrora.mypet2dark.game.thing.Bag;
import com.elrora.mypet2dark.game.thing.BaseThing;
import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;
import com.elrora.mypet2dark.helper.IDialogNoYes;
import com.elrora.mypet2dark.sql.PetListDB;
import com.elrora.mypet2dark.sql.ThingListDB;

/**
 * 宠物进化
 */
public class PetEvoHelper extends Helper {
    private static PetEvoHelper instance;

    private int needCoin = 0;
    private int needNum = 0;
    /**
     * Must be assigned before init, which reads its kind, and before updateData, which reads its
     * evolution step.
     */
    public Pet pet;
    private BaseThing evoStone;
    public static PetEvoHelper getInstance() {
        if (instance == null) {
            instance = new PetEvoHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        // Both costs grow with the step: at step 0 they are 3000 coins and 2 stones, and at step 9
        // they are 12000 coins and 20 stones.
        needCoin = (pet.evolvingStep + 1) * 1000 + 2000;
        needNum = (pet.evolvingStep + 1) * 2;
        content_builder.clear();
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "宠物进化";

        // Wrapped in a one-element array so the anonymous handler below can capture it; a plain
        // local assigned in two places would not be effectively final.
        final boolean[] pass = {true};
        content_builder.append("进化等级" + pet.evolvingStep + "\n\n");

        if (User.getInstance().coin >= needCoin) {
            content_builder.append("金币" + needCoin + "/有" + User.getInstance().coin + "\n");
        } else {
            TextUtils.addColorText(content_builder, "金币" + needCoin + "/有" + User.getInstance().coin + "\n", MColor.red.ColorInt);
            pass[0] = false;
        }
        if (evoStone.number >= needNum) {
            TextUtils.addColorThing(content_builder, evoStone);
            content_builder.append("*" + needNum + "/有" + evoStone.number + "\n");
        } else {
            pass[0] = false;
            TextUtils.addColorText(content_builder, evoStone.name + "*" + needNum + "/有" + evoStone.number + "\n", MColor.RED.ColorInt);
        }
        if (pass[0]) {
            dialogText.sureStr = "是否进化？";
        } else {
            dialogText.sureStr = "条件不足";
        }

        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // The cap is checked before the pass flag, so a pet at step 10 gets this message
                // even if the player could pay.
                if (pet.evolvingStep >= 10) {
                    MsgController.show("超过最大进化等级10");
                    return;
                }
                if (pass[0]) {
                    pet.evolvingStep += 1;
                    User.getInstance().coin = User.getInstance().coin - needCoin;
                    evoStone.setNumber(evoStone.getNumber() - needNum);
                    MsgController.show("进化成功");
                    // Rebuilding recomputes the costs for the new step and replaces these
                    // handlers, so the next yes is judged against fresh numbers.
                    updateData();
                    SureDialog.getInstance().updateDialogText();
                } else {
                    MsgController.show("条件不足");
                }
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().init(this);
        SureDialog.getInstance().show();
        // Writes to the databases happen here rather than in onYesClick, so several evolutions in
        // one sitting are stored when the dialog closes.
        SureDialog.getInstance().dialogClose = () -> {
            pet.update();
            PetListDB.getInstance().updateData(pet);
            ThingListDB.getInstance().updateData(evoStone);
            PetViewHelper.getInstance().setEvo();
            SureDialog.getInstance().updateDialogText();
        };
    }

    @Override
    public void init() {
        // Each of the three kinds reads its own bag entry, with ids 13, 14 and 15.
        switch (pet.kind) {
            case wild:
                evoStone = Bag.instance.getThing(13);
                break;
            case sprite:
                evoStone = Bag.instance.getThing(14);
                break;
            case dragon:
                evoStone = Bag.instance.getThing(15);
                break;
        }
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }


}
