/*
 * Builds a yes/no prompt for moving on to the next pet-king top stage. The caller sets nextTopType
 * and then calls init, which clears the inherited content and buttons and runs updateData.
 * updateData writes a title and a question into SureDialog's shared dialogText and installs a
 * dialogNoYes whose yes branch passes nextTopType to PetKingMode.instance.setNext.
 */
package com.elrora.mypetplus.game.mode.helper;

import com.elrora.mypetplus.dialog.DialogText;
import com.elrora.mypetplus.dialog.SureDialog;
import com.elrora.mypetplus.game.mode.petking.PetKingMode;
import com.elrora.mypetplus.helper.Helper;
import com.elrora.mypetplus.helper.IDialogNoYes;

public class NextTopHelper extends Helper {
    private static NextTopHelper instance;

    /**
     * Created on the first call and reused afterwards, so nextTopType keeps its last value between
     * prompts.
     */
    public static NextTopHelper getInstance() {
        if (instance == null) {
            instance = new NextTopHelper();
        }
        return instance;
    }

    /**
     * Must be non-null before init, because updateData reads its name; the yes callback reads this
     * field again at click time, so a later change is what setNext receives.
     */
    public PetKingMode.TopType nextTopType;

    @Override
    public void updateData() {
        btnDataList.clear();
        DialogText dialogText = SureDialog.getInstance().dialogText;
        dialogText.titleStr = "下一个模式->" + nextTopType.name;
        dialogText.sureStr = "是否进入下一个模式？";
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // The dialog is dismissed before setNext runs, so the stage switch happens with
                // the prompt already closed.
                SureDialog.getInstance().dismiss();
                PetKingMode.instance.setNext(nextTopType);
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
