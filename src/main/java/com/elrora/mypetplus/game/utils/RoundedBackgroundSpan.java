/*
 * Text span that draws its characters in white over a rounded, coloured rectangle, padded by the
 * corner radius on both sides. getSize stores the padded width in mSize, and draw uses that stored
 * width. Drawing therefore depends on the layout having measured the same span first.
 */
package com.elrora.mypetplus.game.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
    private int mSize;
    private int mRadius = 10;
    private int mColor;
    private int textColor = Color.WHITE;

    public RoundedBackgroundSpan(int color) {
        super();
        this.mColor = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Adds one radius of padding on each side: text measuring 50 px gives a width of 70.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        // 绘制圆角矩形
        RectF r = new RectF(x, y + paint.ascent() + 1, x + mSize, y + paint.descent() - 1);
        canvas.drawRoundRect(r, mRadius, mRadius, paint);
        //定义字-体颜色
        paint.setColor(textColor);
        // 绘制字符串，左右各空出一个 mRadius 的位置
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
