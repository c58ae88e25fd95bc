/*
 * A TextView that renders one team's line as a single spannable: yellow and red card badges, a
 * smaller gray rank label, and the team name. For the left-side team the pieces read yellow, red,
 * rank, name. For the right side each piece is inserted at the front, which mirrors the order to
 * name, rank, red, yellow. The name is cut with an ellipsis so the line fits within half the
 * screen width after a fixed 106 dp is taken off.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;

public class TeamView extends TextView {
    int cardWidth, cardHeight;
    int displayWidth;
    TextPaint hintPaint;
    int newSize;

    public TeamView(Context context) {
        super(context);
        init();
    }

    public TeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Skipped in the layout editor preview. Otherwise the sizes are computed once, from the screen
     * width and dp conversions.
     */
    protected void init() {
        if (!isInEditMode()) {
            // Example: a 1080-pixel screen at density 3 gives (1080 - 318) / 2 = 381 pixels per
            // team.
            displayWidth = (getContext().getResources().getDisplayMetrics().widthPixels - Tools.dip2px(getContext(), 106)) / 2;
            cardWidth = Tools.dip2px(getContext(), 15);
            cardHeight = Tools.dip2px(getContext(), 18);
            // A copy of the view's paint at the 12 dp rank size, matching the AbsoluteSizeSpan
            // below, so the rank's measured width fits how it is drawn.
            hintPaint = new TextPaint(getPaint());
            newSize = Tools.dip2px(getContext(), 12);
            hintPaint.setTextSize(newSize);
        }
    }

    public void setTeamSpan(String teamName, int red, int yellow, String rank, boolean bRight) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Pixels taken by the badges and the rank, subtracted from displayWidth before the name is
        // fitted.
        int w = 0;
        if (yellow > 0) {
            int spanStart, spanEnd;
            if (bRight) {
                spanStart = ssb.length();
                // spanStart holds the length before the insert, so spanEnd becomes the inserted
                // length, 1, and the span covers [0, 1), the new front character. Spans set
                // earlier shift right with their text.
                ssb.insert(0, "*");
                spanEnd = ssb.length() - spanStart;
                spanStart = 0;
            } else {
                spanStart = ssb.length();
                ssb.append("*");
                spanEnd = ssb.length();
            }

            Drawable drawable = getResources().getDrawable(ConfigManager.bYJ() ? R.drawable.shape_yellowcard_skin_yj : R.drawable.shape_yellowcard);
            drawable.setBounds(0, 0, cardWidth, cardHeight);
            // The "*" placeholder is drawn as a card badge that carries the count. The fourth
            // argument is false here and true for the red card, and the last follows
            // ConfigManager.bYJ().
            CardImageSpan imageSpan = new CardImageSpan(
                    getContext(), yellow + "", drawable, false, ConfigManager.bYJ());
            ssb.setSpan(imageSpan, spanStart, spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            w += cardWidth;
        }

        if (red > 0) {
            int spanStart, spanEnd;
            if (bRight) {
                spanStart = ssb.length();
                ssb.insert(0, "*");
                spanEnd = ssb.length() - spanStart;
                spanStart = 0;
            } else {
                spanStart = ssb.length();
                ssb.append("*");
                spanEnd = ssb.length();
            }

            Drawable drawable = getResources().getDrawable(ConfigManager.bYJ() ? R.drawable.shape_redcard_skin_yj : R.drawable.shape_redcard);
            drawable.setBounds(0, 0, cardWidth, cardHeight);
            CardImageSpan imageSpan = new CardImageSpan(
                    getContext(), red + "", drawable, true, ConfigManager.bYJ());
            ssb.setSpan(imageSpan, spanStart, spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            w += cardWidth;
        }

        if (rank != null && rank.trim().length() > 0) {
            int spanStart, spanEnd;
            if (bRight) {
                spanStart = ssb.length();
                ssb.insert(0, rank);
                spanEnd = ssb.length() - spanStart;
                spanStart = 0;
            } else {
                spanStart = ssb.length();
                ssb.append(rank);
                spanEnd = ssb.length();
            }

            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)), spanStart,
                    spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.setSpan(new AbsoluteSizeSpan(newSize), spanStart,
                    spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The compound assignment truncates the float width to an int.
            w += hintPaint.measureText(rank);
        }

        int remainWidth = displayWidth - w;
        // If the name is wider than the space left, the ellipsis width is reserved and characters
        // are dropped from the end until the rest fits. For example, a 9-letter name starts at 8
        // letters, and if even one letter is too wide, the result is just "...".
        if (getPaint().measureText(teamName) > remainWidth) {
            String ellipsis = "...";
            remainWidth -= getPaint().measureText(ellipsis);
            int end = teamName.length() - 1;
            while (getPaint().measureText(teamName, 0, end) > remainWidth && end > 0) {
                end--;
            }
            teamName = teamName.substring(0, end) + ellipsis;
        }
        // The name comes first for the right team and last for the left team.
        if (bRight) {
            ssb.insert(0, teamName);
        } else {
            ssb.append(teamName);
        }
        setText(ssb);
    }
}
