/*
 * Base sign-in entry: a styled text builder plus a checkAble flag that each subclass's init sets.
 */
package com.elrora.mypet2dark.sign;

import android.text.SpannableStringBuilder;

public abstract class BaseSignEvent {
    public SpannableStringBuilder builder = new SpannableStringBuilder();
    public boolean checkAble = false;

    protected abstract void init();

}
