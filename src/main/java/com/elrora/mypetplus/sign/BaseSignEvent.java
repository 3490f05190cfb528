/*
 * Base of sign-in list entries: a styled text line plus a flag for showing a checkbox, which
 * subclasses set in init().
 */
package com.elrora.mypetplus.sign;

import android.text.SpannableStringBuilder;

public abstract class BaseSignEvent {
    protected abstract void init();

    public SpannableStringBuilder builder = new SpannableStringBuilder();// 字
    public boolean checkAble = false;// 是否显示选钩

}
