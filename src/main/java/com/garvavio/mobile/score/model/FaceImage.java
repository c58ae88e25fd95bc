/*
 * Turns a face index into a span that draws the matching drawable over the face's text code, sized
 * in dp.
 */
package com.garvavio.mobile.score.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;

/**
 * The face images of posts. A face is written in the text as "[em:N]", N being its index in
 * imgIDs.
 */
public class FaceImage {
    /**
     * Ninety entries, qq0 to qq89 in order; an entry's position is the N written in the text, so
     * reordering changes which picture existing posts show.
     */
    public static final int[] imgIDs = new int[]{
            R.drawable.qq0, R.drawable.qq1, R.drawable.qq2, R.drawable.qq3, R.drawable.qq4, R.drawable.qq5,
            R.drawable.qq6, R.drawable.qq7, R.drawable.qq8, R.drawable.qq9, R.drawable.qq10, R.drawable.qq11,
            R.drawable.qq12, R.drawable.qq13, R.drawable.qq14, R.drawable.qq15, R.drawable.qq16, R.drawable.qq17,
            R.drawable.qq18, R.drawable.qq19, R.drawable.qq20, R.drawable.qq21, R.drawable.qq22, R.drawable.qq23,
            R.drawable.qq24, R.drawable.qq25, R.drawable.qq26, R.drawable.qq27, R.drawable.qq28, R.drawable.qq29,
            R.drawable.qq30, R.drawable.qq31, R.drawable.qq32, R.drawable.qq33, R.drawable.qq34, R.drawable.qq35,
            R.drawable.qq36, R.drawable.qq37, R.drawable.qq38, R.drawable.qq39, R.drawable.qq40, R.drawable.qq41,
            R.drawable.qq42, R.drawable.qq43, R.drawable.qq44, R.drawable.qq45, R.drawable.qq46, R.drawable.qq47,
            R.drawable.qq48, R.drawable.qq49, R.drawable.qq50, R.drawable.qq51, R.drawable.qq52, R.drawable.qq53,
            R.drawable.qq54, R.drawable.qq55, R.drawable.qq56, R.drawable.qq57, R.drawable.qq58, R.drawable.qq59,
            R.drawable.qq60, R.drawable.qq61, R.drawable.qq62, R.drawable.qq63, R.drawable.qq64, R.drawable.qq65,
            R.drawable.qq66, R.drawable.qq67, R.drawable.qq68, R.drawable.qq69, R.drawable.qq70, R.drawable.qq71,
            R.drawable.qq72, R.drawable.qq73, R.drawable.qq74, R.drawable.qq75, R.drawable.qq76, R.drawable.qq77,
            R.drawable.qq78, R.drawable.qq79, R.drawable.qq80, R.drawable.qq81, R.drawable.qq82, R.drawable.qq83,
            R.drawable.qq84, R.drawable.qq85, R.drawable.qq86, R.drawable.qq87, R.drawable.qq88, R.drawable.qq89
    };

    /**
     * The "[em:N]" text of face N, shown as the face image of size dp square. An index outside
     * imgIDs is left as plain text.
     */
    public static SpannableString GetFaceString(Context context, int index, int size) {
        // The text is built first so the span has characters to cover, and it stays readable if
        // the span is dropped.
        SpannableString ss = new SpannableString("[em:" + index + "]");
        // For example, index 90 or -1 is out of range and comes back as plain "[em:90]" or
        // "[em:-1]".
        if (index >= 0 && index < imgIDs.length) {
            Drawable drawable = context.getResources().getDrawable(imgIDs[index]);
            int px = Tools.dip2px(context, size);
            // A drawable's bounds start empty, so without this the span would draw nothing; a
            // square of px on each side keeps every face the same size.
            drawable.setBounds(0, 0, px, px);
            // The span covers the whole code, so the picture replaces all of "[em:N]";
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of it.
            ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
