/*
 * View that draws a dashed horizontal line along its top edge, 14 px dash and 6 px gap. The line
 * is 2.5 px thick, and its colour depends on ConfigManager.bYJ(). A fresh Paint and Path are built
 * on each draw.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.garvavio.mobile.score.common.ConfigManager;

public class DashedLine extends View {

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 虚线效果需要STROKE样式的画笔
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(ConfigManager.bYJ()? 0xFF404040:0xFFA3BFCF);
        float strokeWidth = 2.5f;
        p.setStrokeWidth(strokeWidth);

        Path path = new Path();
        // Drawn 2000 px long regardless of view width, and the canvas clips it to the view's
        // bounds.
        int maxLength = 2000;
        path.moveTo(0, 0);
        path.lineTo(maxLength, 0);

        float subWidth = 14f;
        float spanWidth = 6f;

        // The array alternates on and off lengths: 14 px dash, 6 px gap. A phase of 1 starts the
        // pattern 1 px into the first dash.
        PathEffect effects = new DashPathEffect(new float[] { subWidth, spanWidth }, 1);
        p.setPathEffect(effects);
        canvas.drawPath(path, p);
    }

}
