/*
 * Draws a span of text as white glyphs on a rounded, filled rectangle of a given color. getSize()
 * measures the text plus horizontal padding and caches the width in mSize. draw() then uses that
 * cached width, so it depends on the layout calling getSize() first for the same span.
 */
package com.elrora.mypet2dark.game.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 自定义背景颜色的圆角span
 * 用法：
 * RoundedBackgroundSpan span = new RoundedBackgroundSpan(0x55ED345C);
 * spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    /**
     * Width cached by getSize() for draw(). It stays 0 until getSize() runs.
     */
    private int mSize;
    /**
     * Serves as both the corner radius and the left/right padding.
     */
    private int mRadius = 10;
    private int mColor;
    private int textColor = 0xffffffff;

    public RoundedBackgroundSpan(int color ) {
        mColor = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Padding is added on both sides. For example, text measuring 40px gives a width of 40 +
        // 2·10 = 60. fm is left unchanged, so the line height is not affected.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        // The box spans from the font ascent to the descent around baseline y, inset 1px at the
        // top and bottom.
        RectF oval = new RectF(x, y + paint.ascent() + 1, x + mSize, y + paint.descent() - 1);
        canvas.drawRoundRect(oval, mRadius, mRadius, paint);

        // Reuses the layout's Paint, so that Paint's color is left set to textColor after drawing.
        paint.setColor(textColor);
        // Shifting the text by mRadius places it inside the left padding reserved by getSize().
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }

}
