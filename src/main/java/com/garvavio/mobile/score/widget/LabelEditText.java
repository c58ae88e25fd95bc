/*
 * EditText that draws a fixed text label to the left of its editable text. The label, its size,
 * colour, spacing and style come from LabelEditText XML attributes or from setLabel. setLabel
 * measures the label and widens the left padding through resetPadding so typed text starts after
 * it. onDraw paints the label at the original left padding, aligned to the top or vertically
 * centred.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.garvavio.mobile.score.R;

public class LabelEditText extends EditText {

    private String mLabel;
    private TextPaint mLabelPaint;
    private int mLabelDescent;
    private int mLabelTop;
    private int mLabelSpacing;
    private int mLabelWidth;

    /**
     * Field initialisers run after the EditText constructor, so this records the padding set from
     * XML. resetPadding always rebuilds the real padding from these values.
     */
    private int[] mBasePaddings = new int[] { this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom() };

    public LabelEditText(Context context) {
        this(context, null);
    }

    public LabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes there is no label and the padding stays as EditText set it.
        if (attrs == null) {
            return;
        }

        // Attributes are read by index within the styleable: 0 label, 1 size, 2 colour, 3 spacing,
        // 4 style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelEditText);
        String label = typedArray.getString(0);
        if (label != null && label.length() > 0) {
            // A style of -1 means none was given, so the label uses the field's own typeface when
            // it has one.
            int labelStyle = typedArray.getInt(4, -1);
            float labelSize = typedArray.getDimension(1, this.getTextSize());
            int labelColor = typedArray.getColor(2, Color.BLACK);
            int labelSpacing = typedArray.getDimensionPixelSize(3, 0);

            TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            if (labelStyle >= 0) {
                labelPaint.setTypeface(Typeface.defaultFromStyle(labelStyle));
            } else if (this.getTypeface() != null) {
                labelPaint.setTypeface(this.getTypeface());
            }
            labelPaint.setTextSize(labelSize);
            labelPaint.setColor(labelColor);

            this.setLabel(label, labelPaint, labelSpacing);
        }
        typedArray.recycle();
    }

    public String getLabel() {
        return mLabel;
    }

    public TextPaint getLabelPaint() {
        return mLabelPaint;
    }

    public int getLabelSpacing() {
        return mLabelSpacing;
    }

    public int[] getBasePaddings() {
        return mBasePaddings;
    }

    public int getLabelDescent() {
        return mLabelDescent;
    }

    public int getLabelTop() {
        return mLabelTop;
    }

    public int getLabelWidth() {
        return mLabelWidth;
    }

    /**
     * Reuses the current paint and spacing, so it needs an earlier call that set a paint. A null
     * or empty label clears the label.
     */
    public void setLabel(String label) {
        this.setLabel(label, mLabelPaint, mLabelSpacing);
    }

    @SuppressWarnings("all")
	public void setLabel(String label, TextPaint labelPaint, int labelSpacing) {
        if (label != null && label.length() > 0) {
            mLabel = label;
            mLabelSpacing = labelSpacing;

            mLabelPaint = labelPaint;
            Paint.FontMetrics labelFontMetrics = mLabelPaint.getFontMetrics();
            // Font metrics report top as negative above the baseline, so abs gives distances.
            // onDraw uses them to place the baseline.
            mLabelDescent = (int) Math.abs(labelFontMetrics.descent);
            mLabelTop = (int) Math.abs(labelFontMetrics.top);

            mLabelWidth = (int) labelPaint.measureText(label);
        } else {
            mLabel = null;
            mLabelPaint = null;
            mLabelSpacing = 0;
            mLabelWidth = 0;
        }
        this.resetPadding();
        this.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLabel != null) {
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int left = mBasePaddings[0];
            // The baseline sits |top| below the top padding, so the whole label fits inside the
            // view.
            int top = mBasePaddings[1] + mLabelTop;
            if (gravity == Gravity.CENTER_VERTICAL) {
                // Centres the label's top-to-descent height in the view. Example: height 100, top
                // 20, descent 5 adds 37.
                top += ((getHeight() - mLabelTop - mLabelDescent) / 2);
            }
            // Adding the scroll offsets keeps the label fixed on screen while the text content
            // scrolls.
            canvas.drawText(mLabel, getScrollX() + left, getScrollY() + top, mLabelPaint);
        }
    }

    public void resetPadding() {
        // Example: base left padding 10, label width 60, spacing 8 gives a left padding of 78.
        super.setPadding(mBasePaddings[0] + mLabelWidth + mLabelSpacing, mBasePaddings[1], mBasePaddings[2], mBasePaddings[3]);
    }
}
