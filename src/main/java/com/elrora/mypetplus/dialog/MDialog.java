/*
 * Base for the dialogs driven by DialogText. It holds the shared views, the Helper that receives
 * button actions, and the activity flag used by the subclasses' singleton checks. show opens the
 * window and then calls the subclass's updateDialogText. The static helpers append styled segments
 * to a SpannableStringBuilder to build message text.
 */
package com.elrora.mypetplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.elrora.mypetplus.game.utils.MColor;
import com.elrora.mypetplus.game.utils.TextUtils;
import com.elrora.mypetplus.helper.Helper;

public abstract class MDialog extends Dialog {
    public DialogText dialogText=new DialogText();

    public TextView title_tv;
    public TextView content_tv;
    public TextView sure_tv;

    public Helper helper;
    public int activityFlag;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * posted view updates run there.
     */
    protected Handler handler=new Handler();

    public MDialog(Context context, int _activityFlag) {
        super(context);
        activityFlag=_activityFlag;
    }

    @Override
    public void show() {
        super.show();
        // Text is refreshed on every show, so changes made to dialogText between showings appear.
        updateDialogText();
    }

    public abstract void updateDialogText();
    public abstract void init(Helper helper);

    public static void addRectRound(SpannableStringBuilder builder, String s, int colorInt) {
        // Null or empty strings add nothing.
        if(s!=null&&s.length()>0){
            TextUtils.addRectFTag(builder,s,colorInt);
        }
    }

    public static void addTitle(SpannableStringBuilder builder, String str) {
        addTitle(builder,str,MColor.black.ColorInt);
    }

    public static void addTitle(SpannableStringBuilder builder, String str,int color) {
        builder.append(str);
        // The span covers exactly the text just appended. With builder "ab" and str "xyz", the
        // length is 5 after the append, so the range is 2 to 5. Size 45 is in pixels.
        builder.setSpan(new AbsoluteSizeSpan(45),builder.length()-str.length(),builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color),builder.length()-str.length(),builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD),builder.length()-str.length(),builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two newlines separate the title from what follows. They stay outside the spans, which
        // are exclusive at both ends.
        builder.append("\n\n");
    }

    public static void addValue(SpannableStringBuilder builder, String str) {
        builder.append(str);
        builder.setSpan(new AbsoluteSizeSpan(45),builder.length()-str.length(),builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(MColor.black.ColorInt),builder.length()-str.length(),builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("\n\n");
    }

    /**
     * Appends with no styling and no trailing newline.
     */
    public static void addDes(SpannableStringBuilder builder, String str) {
        builder.append(str);
    }
}
