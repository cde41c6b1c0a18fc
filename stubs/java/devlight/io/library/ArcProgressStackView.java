/*
 * Stand-in for devlight's ArcProgressStackView (not served): only the members the app calls. It
 * draws each Model as a ring, the first outermost, swept clockwise from the top to its progress
 * (a percentage) in its colour, with its title at the ring's start; animateProgress grows the
 * rings from empty to their progress.
 */
package devlight.io.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private List<Model> mModels = new ArrayList<>();
    private float mFraction = 1f;

    /**
     * The attrs are only handed to View in this stub, whereas the library reads its own styled
     * attributes from them, such as its shadow and animation settings.
     */
    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModels(List<Model> models) {
        mModels = models;
        invalidate();
    }

    public void animateProgress() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float ring = size / 2 / (Math.max(1, mModels.size()) * 1.25f);
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        for (int i = 0; i < mModels.size(); i++) {
            Model model = mModels.get(i);
            float inset = i * ring * 1.25f + ring / 2;
            mOval.set(left + inset, top + inset, left + size - inset, top + size - inset);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ring);
            mPaint.setColor(model.color);
            canvas.drawArc(mOval, -90, 360 * model.progress / 100 * mFraction, false, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(ring * 0.6f);
            canvas.drawText(model.title, mOval.centerX() + ring / 4, mOval.top + ring / 4, mPaint);
        }
    }

    public static class Model {
        private final String title;
        private final float progress;
        private final int color;

        public Model(String title, float progress, int color) {
            this.title = title;
            this.progress = progress;
            this.color = color;
        }
    }
}
