/*
 * A single battle log entry made of a title builder, a content builder and a centring flag; Fight
 * appends these to mTexts in event order and sets isCenter only for round headers.
 */
package com.elrora.mypet2dark.game.Fight;

import android.text.SpannableStringBuilder;

/**
 * 战斗信息
 */
public class MText {
    public SpannableStringBuilder title_builder;
    public SpannableStringBuilder content_builder;
    public boolean isCenter = false;  //是否居中对齐

    public MText() {
        title_builder = new SpannableStringBuilder();
        content_builder = new SpannableStringBuilder();
    }

    /**
     * Builders passed in are stored as they are, not copied, so clearNextLn trims the caller's own
     * builder.
     */
    public MText(String title, SpannableStringBuilder builder) {
        title_builder = new SpannableStringBuilder();
        title_builder.append(title);
        content_builder = builder;
        clearNextLn();
    }

    public MText(String title, String content) {
        title_builder = new SpannableStringBuilder();
        content_builder = new SpannableStringBuilder();
        title_builder.append(title);
        content_builder.append(content);
        clearNextLn();
    }

    public MText(SpannableStringBuilder builder, String content) {
        title_builder = builder;
        content_builder = new SpannableStringBuilder();
        content_builder.append(content);
        clearNextLn();
    }

    public MText(SpannableStringBuilder builder, SpannableStringBuilder content) {
        title_builder = builder;
        content_builder = content;
        clearNextLn();
    }


    /**
     * Removes at most one trailing newline from each part, so "a\n\n" becomes "a\n". Fight calls
     * it again after appending lines that end in a newline.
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
