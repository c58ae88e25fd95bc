package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.garvavio.mobile.score.common.Tools;

/**
 * A card badge: the card drawable with the card count written in its middle. Red cards get light
 * text, yellow cards dark text; night mode (bYJ) dims both.
 */
public class CardImageSpan extends ImageSpan {
    private String text;
    private int textColor;
    private float textSize;

    public CardImageSpan(Context context, String text, Drawable drawable, boolean bRed, boolean bYJ) {
        super(drawable);
        this.text = text;
        if (bRed)
            textColor = bYJ ? Color.LTGRAY : Color.WHITE;
        else
            textColor = bYJ ? Color.DKGRAY : Color.BLACK;
        textSize = Tools.dip2px(context, 11);
    }

    @Override
    public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, chars, start, end, x, top, y, bottom, paint);
        Rect bounds = getDrawable().getBounds();
        // ImageSpan draws the card with its bottom on the line bottom.
        float cardTop = bottom - bounds.bottom;
        Paint textPaint = new Paint(paint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = cardTop + bounds.height() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, x + bounds.width() / 2f, baseline, textPaint);
    }
}
