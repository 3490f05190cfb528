/*
 * Prepares the shared SureDialog as a time-check prompt: init makes the dialog non-cancelable,
 * clears buttons and content left from earlier use, then calls updateData, which sets the title
 * and message and installs yes/no callbacks.
 */
package com.elrora.mypetplus.helper;

import com.elrora.mypetplus.dialog.SureDialog;

public class CheckTimeHelper extends Helper {
    private static CheckTimeHelper instance = null;

    public static CheckTimeHelper getInstance() {
        if (instance == null) {
            instance = new CheckTimeHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        SureDialog.getInstance().dialogText.titleStr = "检查时间";
        SureDialog.getInstance().dialogText.sureStr = "请打开网络，并保证时间信息无误";
        // Both callbacks are empty, so neither button runs any action from this helper.
        dialogNoYes = new IDialogNoYes() {
            @Override
            public void onYesClick() {

            }
            @Override
            public void onNoClick() {

            }
        };
    }

    @Override
    public void init() {
        SureDialog.getInstance().setCancelable(false);
        content_builder.clear();
        btnDataList.clear();
        dialogNoYes = null;
        updateData();
    }
}
