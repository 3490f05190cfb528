/*
 * Base for the text dialogs: holds the shared Helper, the DialogText strings and a close callback,
 * and provides static helpers that append styled runs to a SpannableStringBuilder. show opens the
 * window and then asks the subclass to refresh its text. dismiss fires the close callback once and
 * then clears it.
 */
package com.elrora.mypet2dark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.elrora.mypet2dark.game.utils.MColor;
import com.elrora.mypet2dark.game.utils.TextUtils;
import com.elrora.mypet2dark.helper.Helper;

public abstract class MDialog extends Dialog {
    public DialogClose dialogClose;
    public Helper helper;
    public DialogText dialogText = new DialogText();
    public TextView title_tv, sure_tv, content_tv;
    /**
     * Built with the constructing thread's Looper, so posted view updates run on that thread.
     */
    protected Handler handler = new Handler();

    public int activityFlag;

    public MDialog(Context context, int _actiivtyFlag) {
        super(context);
        activityFlag = _actiivtyFlag;
    }

    public abstract void updateDialogText();

    public abstract void init(Helper helper);

    @Override
    public void show() {
        super.show();
        updateDialogText();
    }

    /**
     * The callback is cleared after it runs, so it must be set again for each showing that needs
     * one.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogClose != null) {
            dialogClose.close();
            dialogClose = null;
        }
    }

    public interface DialogClose {
        void close();
    }

    /**
     * Skips null or empty text, so no empty tag is drawn.
     */
    public static void addRectRound(SpannableStringBuilder builder, String string, int colorInt) {
        if (string == null || string.length() <= 0) return;
        TextUtils.addRectFTag(builder, string, colorInt);
    }

    public static void addTitle(SpannableStringBuilder builder, String str) {
        addTitle(builder, str, MColor.black.ColorInt);
    }

    /**
     * The spans cover only the last str.length() characters: appending "Cat" to "ab" styles
     * indices 2 to 5 at size 45, bold, in the given color. The two trailing newlines are appended
     * afterwards, outside the spans.
     */
    public static void addTitle(SpannableStringBuilder builder, String str, int color) {
        builder.append(str);
        builder.setSpan(new AbsoluteSizeSpan(45), builder.length() - str.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), builder.length() - str.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - str.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n\n");
    }

    public static void addValue(SpannableStringBuilder builder, String str) {
        builder.append(str);
        builder.setSpan(new AbsoluteSizeSpan(45), builder.length() - str.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(MColor.black.ColorInt), builder.length() - str.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n\n");
    }

    public static void addDes(SpannableStringBuilder builder, String str) {
        builder.append(str);
    }
}
