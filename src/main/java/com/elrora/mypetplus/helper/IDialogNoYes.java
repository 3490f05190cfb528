/*
 * Confirm and cancel callbacks a helper stores in dialogNoYes for its dialog.
 */
package com.elrora.mypetplus.helper;

public interface IDialogNoYes {
    void onYesClick();
    void onNoClick();
}
