/*
 * Callback pair for a dialog's yes and no buttons, held by helpers in dialogNoYes.
 */
package com.elrora.mypet2dark.helper;

public interface IDialogNoYes {

    /**
     * 回调，点击了“是”按钮
     */
    void onYesClick();

    /**
     * 回调，点击了“否”按钮
     */
    void onNoClick();
}
