/*
 * Draws a regular polygon centred in the view and turns it by 6 degrees on every animation frame.
 * Each onDraw rebuilds the path from mRotation and the corner count, then schedules the next
 * frame. Drawing therefore keeps going for as long as the view is drawn.
 */
package com.gardera.android.app.tys.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.util.ColorUtil;

/**
 * A loading view: a turning polygon in the accent colour, with as many corners as
 * setNumberOfAngles gives (six until then).
 */
public class GeometricProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mNumberOfAngles = 6;
    private float mRotation;

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ColorUtil.resolveColor(context, R.attr.colorAccent));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setNumberOfAngles(int numberOfAngles) {
        mNumberOfAngles = numberOfAngles;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The stroke width is subtracted so the outline stays inside the view: a 100 by 60 view at
        // density 2 gives a radius of 30 - 8 = 22.
        float radius = Math.min(cx, cy) - mPaint.getStrokeWidth();
        mPath.reset();
        for (int i = 0; i < mNumberOfAngles; i++) {
            // Corners are spaced evenly around the circle: with six corners, i = 1 sits 60 degrees
            // past the starting corner. With zero corners the loop does not run and an empty path
            // is drawn.
            double angle = Math.toRadians(mRotation) + 2 * Math.PI * i / mNumberOfAngles;
            float x = cx + (float) (radius * Math.cos(angle)), y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // Because rotation advances once per frame, speed follows the frame rate: at 60 frames a
        // second, 60 steps of 6 degrees make one full turn each second.
        mRotation = (mRotation + 6) % 360;
        postInvalidateOnAnimation();
    }
}
