/*
 * Singleton helper that puts time-check text into the shared SureDialog and installs yes/no
 * handlers whose bodies are empty.
 */
package com.elrora.mypet2dark.helper;

import com.elrora.mypet2dark.dialog.SureDialog;

public class CheckTimeHelper extends Helper {
    private static CheckTimeHelper instance;

    public static CheckTimeHelper getInstance() {
        if (null == instance) {
            instance = new CheckTimeHelper();
        }
        return instance;
    }

    @Override
    public void updateData() {
        SureDialog.getInstance().dialogText.titleStr = "检查时间";
        SureDialog.getInstance().dialogText.sureStr = "请打开网络，并保证时间信息无误";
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
        // Makes the dialog non-cancelable, then resets the inherited content, buttons and handler
        // before updateData writes the title and message.
        SureDialog.getInstance().setCancelable(false);
        content_builder.clear();
        btnDataList.clear();
        dialogNoYes = null;
        updateData();

    }
}
