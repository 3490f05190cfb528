/*
 * Builds the evolution confirmation for one pet. updateData picks the level, evolution-value and
 * coin thresholds from the pet's evolvingStep. It writes each requirement into content_builder, in
 * red when unmet, and sets SureDialog's title and button text. The yes handler it installs acts on
 * the pass flag captured when the text was built: on success it evolves the pet and deducts coin
 * and evolution value. In every case it closes both dialogs and saves the pet through PetListDB.
 * pet must be assigned before init, since updateData dereferences it straight away.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.sql.PetListDB;

public class PetEvoHelper extends Helper {
    private static PetEvoHelper instance = null;
    public Pet pet;

    /**
     * These thresholds persist between calls. For an evolvingStep other than 0 or 1, the switch
     * leaves the previous values in place, which are all zero on a fresh instance.
     */
    private int needCoin = 0, needEvoValue = 0, needLv = 0;

    public static PetEvoHelper getInstance() {
        if (instance == null) instance = new PetEvoHelper();
        return instance;
    }


    @Override
    public void updateData() {
        switch (pet.evolvingStep) {
            case 0:
                needCoin = 10000;
                needEvoValue = 1000;
                needLv = 10;
                break;
            case 1:
                needCoin = 20000;
                needEvoValue = 2000;
                needLv = 20;
                break;
        }
        content_builder.clear();
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = pet.name + "->进化";

        // pass starts true and any unmet requirement clears it. For example, a pet at lv.8 on step
        // 0 gets "(需lv.10/lv.8)" in red and pass becomes false.
        boolean pass = true;
        if (pet.lv >= needLv) content_builder.append("(需lv." + needLv + "/lv." + pet.lv + ")\n");
        else {
            TextUtils.addColorText(content_builder, "(需lv." + needLv + "/lv." + pet.lv + ")\n", MColor.red.ColorInt);
            pass = false;
        }

        if (pet.evolvingValue >= needEvoValue)
            content_builder.append("(需进化值" + needEvoValue + "/" + pet.evolvingValue + ")\n");
        else {
            TextUtils.addColorText(content_builder, "(需进化值" + needEvoValue + "/" + pet.evolvingValue + ")\n", MColor.red.ColorInt);
            pass = false;
        }

        if (User.getInstance().coin >= needCoin)
            content_builder.append("(需金币" + needCoin + "/" + User.getInstance().coin + ")\n");
        else {
            TextUtils.addColorText(content_builder, "(需金币" + needCoin + "/" + User.getInstance().coin + ")\n", MColor.red.ColorInt);
            pass = false;
        }

        if (pass) dialogText.sureStr = "是否进化？";
        else dialogText.sureStr = "条件不足";

        // The effectively final copy lets the anonymous handler capture the result, which is
        // frozen at build time; a coin change after the dialog is built is not seen by onYesClick.
        boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                if (finalPass) {
                    // The deductions use the needCoin/needEvoValue fields as last computed, not
                    // values recomputed after evo(). The amounts charged are therefore the ones
                    // displayed.
                    pet.evo();
                    User.getInstance().coin -= needCoin;
                    pet.evolvingValue -= needEvoValue;
                    MsgController.show("进化成功");
                } else MsgController.show("条件不足");
                SureDialog.getInstance().dismiss();
                ShowDesDialog.getInstance().dismiss();
                // The pet is saved in both branches, including the failure branch.
                PetListDB.getInstance().updateData(pet);
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
    }

    @Override
    public void init() {
        // Both buffers are cleared before the rebuild, because updateData clears only
        // content_builder.
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
