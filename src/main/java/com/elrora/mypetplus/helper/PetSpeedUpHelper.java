/*
 * Sets up the SureDialog for a time speed-up. updateData writes the speed-day count into
 * content_builder, sets the title and prompt, and installs the callbacks. Confirming spends one
 * speed day and restarts the app at SignInActivity; cancelling only closes the dialog.
 */
package com.elrora.mypetplus.helper;

import android.content.Intent;

import com.elrora.mypetplus.MainActivity;
import com.elrora.mypetplus.SignInActivity;
import com.elrora.mypetplus.data.User;
import com.elrora.mypetplus.dialog.EditDialog;
import com.elrora.mypetplus.dialog.FightMsgDialog;
import com.elrora.mypetplus.dialog.MsgController;
import com.elrora.mypetplus.dialog.SelectDialog;
import com.elrora.mypetplus.dialog.SelectThingDialog;
import com.elrora.mypetplus.dialog.ShowDesDialog;
import com.elrora.mypetplus.dialog.SureDialog;

public class PetSpeedUpHelper extends Helper {
    private static PetSpeedUpHelper instance = null;

    public static PetSpeedUpHelper getInstance() {
        if (instance == null) {
            instance = new PetSpeedUpHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        content_builder.clear();
        content_builder.append("时间加速会让你返回到登录页面,同时登录天数+1" + "\n");
        content_builder.append("拥有加速天数:" + User.getInstance().speedDay);

        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {
                // With no speed days, the dialog stays open and nothing changes.
                if (User.getInstance().speedDay < 1) {
                    MsgController.show("时间加速天数要大于1");
                    return;
                }
                SureDialog.getInstance().dismiss();
                // The dialog is dismissed first, then each dialog class is reset with setNull
                // before the activity restart.
                EditDialog.setNull();
                FightMsgDialog.setNull();
                SelectDialog.setNull();
                ShowDesDialog.setNull();
                SelectThingDialog.setNull();
                SureDialog.setNull();
                // Decremented before the restart, so the day is deducted from User before
                // SignInActivity runs.
                User.getInstance().speedDay -= 1;
                Intent intent = new Intent(MainActivity.instance, SignInActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK with FLAG_ACTIVITY_NEW_TASK ends the current task,
                // MainActivity included, and makes SignInActivity its new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.instance.startActivity(intent);
            }

            @Override
            public void onNoClick() {
                SureDialog.getInstance().dismiss();
            }
        };
        SureDialog.getInstance().dialogText.titleStr = "时间加速";
        SureDialog.getInstance().dialogText.sureStr = "确认加速吗？";
    }

    @Override
    public void init() {
        content_builder.clear();
        btnDataList.clear();
        updateData();
    }
}
