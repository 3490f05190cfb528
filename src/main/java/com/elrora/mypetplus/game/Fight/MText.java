/*
 * One entry of the battle log: a styled title, a styled body and a centering flag. The
 * constructors take plain strings or existing builders, keeping passed builders by reference, and
 * each trims one trailing newline with clearNextLn. The no-argument constructor starts empty and
 * leaves trimming to the caller.
 */
package com.elrora.mypetplus.game.Fight;

import android.text.SpannableStringBuilder;

public class MText {
    public  SpannableStringBuilder title_builder;
    public  boolean isCenter = false;
    public  SpannableStringBuilder content_builder;

    public  MText() {
        title_builder = new SpannableStringBuilder();
        content_builder = new SpannableStringBuilder();
    }

    public MText(SpannableStringBuilder title, SpannableStringBuilder contentBuilder) {
        this.title_builder = title;
        this.content_builder = contentBuilder;
        clearNextLn();
    }

    public MText(SpannableStringBuilder title, String content) {
        this.title_builder = title;
        this.content_builder = new SpannableStringBuilder();
        content_builder.append(content);
        clearNextLn();
    }

    public MText(String title, SpannableStringBuilder contentBuilder) {
        this.title_builder = new SpannableStringBuilder();
        title_builder.append(title);
        this.content_builder = contentBuilder;
        clearNextLn();
    }

    public MText(String title, String content) {
        this.title_builder = new SpannableStringBuilder();
        this.content_builder = new SpannableStringBuilder();
        title_builder.append(title);
        content_builder.append(content);
        clearNextLn();
    }

    /**
     * Removes at most one trailing '\n' from each builder, so "a\n\n" becomes "a\n"; empty
     * builders are left alone.
     */
    public void clearNextLn() {
        if (content_builder.length() > 0) {
            if (content_builder.charAt(content_builder.length() - 1) == '\n') {
                content_builder.delete(content_builder.length() - 1, content_builder.length());
            }
        }
        if (title_builder.length() > 0) {
            if (title_builder.charAt(title_builder.length() - 1) == '\n') {
                title_builder.delete(title_builder.length() - 1, title_builder.length());
            }
        }
    }
}
