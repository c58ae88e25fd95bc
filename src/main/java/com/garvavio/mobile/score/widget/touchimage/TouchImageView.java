/*
 * One Matrix holds the whole image transform. fitImage resets it to fit-and-centre whenever the
 * size or drawable changes, pinches scale it about the fingers' focus, and single-finger drags
 * move it while zoomed. Each change passes through applyMatrix, which pulls the translation back
 * so no gap shows at the edges. scale is the zoom relative to the fitted size.
 */
package com.garvavio.mobile.score.widget.touchimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView showing its image fitted to the view, with pinch zoom (1x to 4x of the fitted size)
 * and dragging while zoomed.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private Matrix matrix = new Matrix();
    private float scale = 1f;
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The wanted scale is clamped first and the applied factor is worked out again
                // from it. For example, at 3.5 a factor of 1.5 would give 5.25, which is clamped
                // to 4, so the matrix gets 4/3.5 ≈ 1.143.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public boolean isZoomed() {
        return scale > 1f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    /**
     * Scales the image to fit the view and centres it; zoom returns to 1x.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        int vw = getWidth(), vh = getHeight();
        // matrix is null only if this runs from the superclass constructor, before field
        // initialisers. A width or height of 0 means there has been no layout yet, and
        // onSizeChanged refits later.
        if (matrix == null || d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
            return;
        // For a 1080×1920 view and a 2000×1000 image, fit = min(0.54, 1.92) = 0.54, giving
        // 1080×540 placed 690 px down.
        float fit = Math.min((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(fit, fit);
        matrix.postTranslate((vw - d.getIntrinsicWidth() * fit) / 2f, (vh - d.getIntrinsicHeight() * fit) / 2f);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && isZoomed()) {
                    // Drags move the image only when it is zoomed and no pinch is running, so at
                    // 1x a move changes nothing here.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of several fingers lifts, tracking moves to a remaining finger so the
                // next move does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
        }
        return true;
    }

    /**
     * Keeps the image covering the view where it is larger than the view, and centred where it
     * is smaller.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            float[] v = new float[9];
            matrix.getValues(v);
            float iw = d.getIntrinsicWidth() * v[Matrix.MSCALE_X];
            float ih = d.getIntrinsicHeight() * v[Matrix.MSCALE_Y];
            float dx = clamp(v[Matrix.MTRANS_X], iw, getWidth());
            float dy = clamp(v[Matrix.MTRANS_Y], ih, getHeight());
            matrix.postTranslate(dx - v[Matrix.MTRANS_X], dy - v[Matrix.MTRANS_Y]);
        }
        setImageMatrix(matrix);
    }

    private static float clamp(float trans, float imageSize, float viewSize) {
        if (imageSize <= viewSize)
            return (viewSize - imageSize) / 2f;
        return Math.max(viewSize - imageSize, Math.min(0f, trans));
    }
}
