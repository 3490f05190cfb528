/*
 * Runs potential conversion. Each confirmed conversion spends 25 potential and 200 coin, picks one
 * of five attribute bonuses by random index and, with a chance of bao_pos percent, doubles it into
 * pet.petPotential.attr. updateData builds the requirement lines and the last result for
 * SureDialog and installs the yes handler. After a conversion the handler saves the pet, messages
 * PetAttrFragment, rebuilds the text and refreshes the open dialog, so the user can convert again
 * without reopening it. init drops the last result so a new session starts without it.
 */
package com.elrora.mypetplus.helper.pet;

import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.obj.pet.Pet;
import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.game.utils.Utils;
import com.elrora.mypetplus.game.value.ValItem;
import com.elrora.mypetplus.game.value.ValType;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;
import com.elrora.mypetplus.sql.PetListDB;
import com.elrora.mypetplus.view.pet.PetAttrFragment;

public class PetPotentHelper extends Helper {
    private static PetPotentHelper instance = null;
    public Pet pet;

    private final int needCoin = 200, needPotential = 25;

    /**
     * bao and valItem hold the result of the last conversion; updateData shows them until init
     * resets them.
     */
    private boolean bao = false;
    private ValItem valItem;

    /**
     * One entry is picked per conversion. The values added are life 20, wu 5, fa 5, wuDef 1 and
     * faDef 1, doubled on bao.
     */
    private ValItem[] valItemList = {
            new ValItem(ValType.life, 20),
            new ValItem(ValType.wu, 5),
            new ValItem(ValType.fa, 5),
            new ValItem(ValType.wuDef, 1),
            new ValItem(ValType.faDef, 1),
    };

    public static PetPotentHelper getInstance() {
        if (instance == null) instance = new PetPotentHelper();
        return instance;
    }


    /**
     * Costs are deducted without a check here; the only guard is the pass flag tested in
     * onYesClick.
     */
    private void transform() {
        bao = false;
        pet.petPotential.potential_val -= needPotential;
        User.getInstance().coin -= needCoin;
        // The bounds 0 and length-1 cover indexes 0 to 4 of the five entries.
        valItem = valItemList[Utils.getRandomInt(0, valItemList.length - 1)];
        // bao_pos is read as a percentage: bao_pos 30 gives Utils.possible 0.3. The double casts
        // avoid integer division, which would give 0 for any value below 100.
        if (Utils.possible((double) pet.petPotential.bao_pos / (double) 100)) bao = true;
        apply();
    }

    private void apply() {
        // The multiplier is 1 or 2; a wu pick with bao adds 5*2=10 to attr.wu.
        int double_val = 1;
        if (bao) double_val = 2;
        switch (valItem.type) {
            case life:
                pet.petPotential.attr.life += valItem.val * double_val;
                break;
            case wu:
                pet.petPotential.attr.wu += valItem.val * double_val;
                break;
            case fa:
                pet.petPotential.attr.fa += valItem.val * double_val;
                break;
            case wuDef:
                pet.petPotential.attr.wuDef += valItem.val * double_val;
                break;
            case faDef:
                pet.petPotential.attr.faDef += valItem.val * double_val;
                break;
        }
    }

    @Override
    public void updateData() {
        content_builder.clear();

        boolean pass = true;
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = pet.name + "->潜力转化";

        if (pet.petPotential.potential_val >= needPotential)
            content_builder.append("(需潜力值" + needPotential + "/" + pet.petPotential.potential_val + ")\n");
        else {
            TextUtils.addColorText(content_builder, "(需潜力值" + needPotential + "/" + pet.petPotential.potential_val + ")\n", MColor.red.ColorInt);
            pass = false;
        }
        if (User.getInstance().coin >= needCoin)
            content_builder.append("(需金币" + needCoin + "/" + User.getInstance().coin + ")\n");
        else {
            TextUtils.addColorText(content_builder, "(需金币" + needCoin + "/" + User.getInstance().coin + ")\n", MColor.red.ColorInt);
            pass = false;
        }
        // The result line appears only after a conversion. Only the X2 suffix carries a newline,
        // so a normal result line ends without one.
        if (valItem != null) {
            content_builder.append("=>" + valItem.type.name + "+" + valItem.val);
            if (bao) content_builder.append("X2\n");
        }
        if (pass) dialogText.sureStr = "是否转化？";
        else dialogText.sureStr = "条件不足";
        // Although pass is frozen here, updateData reruns after every conversion, so the next
        // click uses fresh checks.
        boolean finalPass = pass;
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // When pass is false, the yes click does nothing and the dialog stays open.
                if (finalPass) {
                    transform();
                    pet.update();
                    PetListDB.getInstance().updateData(pet);
                    // This dereferences the static PetAttrFragment.instance, so that fragment must
                    // already exist.
                    PetAttrFragment.instance.handler.sendEmptyMessage(0);
                    // Rebuilding replaces the text and the handler; updateDialogText then pushes
                    // the new text into the open dialog.
                    updateData();
                    SureDialog.getInstance().updateDialogText();
                }
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
    }

    @Override
    public void init() {
        this.valItem = null;
        this.bao = false;
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
