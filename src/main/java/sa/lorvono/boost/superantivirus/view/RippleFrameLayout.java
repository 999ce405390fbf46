/*
 * Draws a touch ripple over its only child and delivers the child's click when that ripple ends.
 * Every touch is intercepted and handled in onTouchEvent, which also feeds a GestureDetector whose
 * listener class works through the static accessors; the touchX and touchY recorded on down are
 * the ripple's centre. startRipple queues the click in pendingClick and builds an AnimatorSet that
 * animates radius and paint alpha through RippleRadiusProperty and RippleAlphaProperty.
 * dispatchDraw paints the circle, and resetRipple returns radius and alpha to their starting
 * state.
 */
package sa.lorvono.boost.superantivirus.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.view.anim.RippleAlphaProperty;
import app.view.anim.RippleFrameEndListener;
import app.view.anim.RippleFrameUnpressRunnable;
import app.view.anim.RippleGestureListener;
import app.view.anim.RippleRadiusProperty;

/**
 * Wraps one child: a touch grows a ripple from the touch point, and when the ripple ends the
 * child is clicked.
 */
public class RippleFrameLayout extends FrameLayout {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;
    /**
     * The first child, taken once inflation ends; because this layout intercepts every touch, the
     * child receives no touch events directly.
     */
    public View contentView;
    public AnimatorSet rippleAnimator;
    /**
     * The click waiting for the ripple to end, or null when none is queued.
     */
    public Runnable pendingClick;
    public float radius;
    public float touchX;
    public float touchY;
    /**
     * The starting ripple alpha, 51 of 255, which is about 20% black.
     */
    public int initialAlpha = 51;
    /** Keeps the grown ripple after it ends. */
    public boolean rippleKept;
    /** Drops a queued click and the ripple on a long press. */
    public boolean cancelOnLongPress;
    /**
     * Written through setLongClickConsumed; while it is true, a release starts no ripple and so
     * queues no click.
     */
    public boolean longClickConsumed;

    public RippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        // Applied before any draw; radius is still 0, so no circle shows until a ripple grows.
        setRippleAlpha(initialAlpha);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }

    /**
     * The child is clicked through this layout, so its touches all come here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If either this layout or the child is disabled, FrameLayout's own handling applies and
        // no ripple or click starts.
        if (!isEnabled() || !contentView.isEnabled()) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event, including the down, before the press state and the ripple
        // react.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded on down and kept for the whole gesture, so the ripple grows from where
                // the finger landed.
                touchX = event.getX();
                touchY = event.getY();
                contentView.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                // A long press the child handled takes the place of the click.
                if (!longClickConsumed) {
                    startRipple();
                }
                postDelayed(new RippleFrameUnpressRunnable(this), ViewConfiguration.getPressedStateDuration());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops both the ripple and the press state.
                resetRipple(this);
                contentView.setPressed(false);
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view after the down.
        return true;
    }

    /**
     * Cancels a running ripple (its click, if still queued, runs then), queues this touch's
     * click and grows the ripple to the farthest corner.
     */
    public void startRipple() {
        if (rippleAnimator != null) {
            // This cancel must come before pendingClick is replaced, so that the earlier touch's
            // click runs rather than this one's.
            rippleAnimator.cancel();
        }
        pendingClick = contentView::performClick;
        // The radius reaches the farthest corner, so the circle covers the whole layout: a 300 x
        // 100 layout touched at (50, 20) gives hypot(250, 80), about 262.5.
        float end = (float) Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY));
        ObjectAnimator grow = ObjectAnimator.ofFloat(this, new RippleRadiusProperty(this, Float.class, "radius"), end);
        ObjectAnimator fade = ObjectAnimator.ofInt(this, new RippleAlphaProperty(this, Integer.class, "rippleAlpha"), 0);
        grow.setDuration(350);
        fade.setDuration(75);
        // The fade runs from 225 to 300 ms, so the circle is gone before the growth ends at 350
        // ms.
        fade.setStartDelay(225);
        rippleAnimator = new AnimatorSet();
        rippleAnimator.playTogether(grow, fade);
        // The click runs from the set's end listener, after the ripple has played.
        rippleAnimator.addListener(new RippleFrameEndListener(this, this::runPendingClick));
        rippleAnimator.start();
    }

    public void runPendingClick() {
        Runnable click = pendingClick;
        // Cleared before running, so a second end callback or a re-entrant call cannot click
        // twice.
        pendingClick = null;
        if (click != null) {
            click.run();
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setRippleAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    public int getRippleAlpha() {
        return paint.getAlpha();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the ripple covers the child.
        canvas.drawCircle(touchX, touchY, radius, paint);
    }

    public static float getRippleRadius(RippleFrameLayout layout) {
        return layout.radius;
    }

    public static boolean isRippleKept(RippleFrameLayout layout) {
        return layout.rippleKept;
    }

    public static int getInitialAlpha(RippleFrameLayout layout) {
        return layout.initialAlpha;
    }

    /**
     * A layout disabled while its ripple runs does not click.
     */
    public static boolean isClickEnabled(RippleFrameLayout layout) {
        return layout.isEnabled();
    }

    public static View getContentView(RippleFrameLayout layout) {
        return layout.contentView;
    }

    public static void setLongClickConsumed(RippleFrameLayout layout, boolean consumed) {
        layout.longClickConsumed = consumed;
    }

    public static boolean isCancelOnLongPress(RippleFrameLayout layout) {
        return layout.cancelOnLongPress;
    }

    public static boolean hasPendingClick(RippleFrameLayout layout) {
        return layout.pendingClick != null;
    }

    public static void setPendingClick(RippleFrameLayout layout, Runnable click) {
        layout.pendingClick = click;
    }

    public static void resetRipple(RippleFrameLayout layout) {
        if (layout.rippleAnimator != null) {
            layout.rippleAnimator.cancel();
        }
        layout.setRadius(0f);
        // Restores the starting alpha, which the fade brought to 0, so the next ripple is visible.
        layout.setRippleAlpha(layout.initialAlpha);
    }
}
