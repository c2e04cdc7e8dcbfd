/*
 * Stands in for SmallBangView of the SmallBang library (xyz.hanks.library.bang), which no registry serves:
 * a FrameLayout whose selected state reaches its children; likeAnimation() pops the children and bursts dots.
 */
package xyz.hanks.library.bang;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

public class SmallBangView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float burst = 1f;

    public SmallBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // The dot colour is fixed in this stub, and attrs only reach FrameLayout. The library's
        // SmallBangView instead takes its circle and dot colours from XML attributes.
        paint.setColor(0xFFE91E63);
    }

    public void likeAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(0.2f);
            child.setScaleY(0.2f);
            child.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator(4f)).setDuration(400);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        animator.addUpdateListener(a -> {
            burst = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (burst >= 1f) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, reach = Math.min(cx, cy);
        paint.setAlpha((int) (255 * (1f - burst)));
        for (int i = 0; i < 7; i++) {
            double angle = i * 2 * Math.PI / 7;
            canvas.drawCircle(cx + (float) Math.cos(angle) * reach * burst, cy + (float) Math.sin(angle) * reach * burst,
                    reach / 6 * (1f - burst), paint);
        }
    }
}
