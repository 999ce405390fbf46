/*
 * Draws a pill-shaped button behind the TextView's own text and runs it through two animated
 * stages, a ripple and then a colour change. Listener classes from app.view.anim are attached to
 * both animators and reach the fields through the static accessors, while onDraw reads only
 * rippleValue and color. startRipple begins the cycle, pauseRipple and resumeRipple act on both
 * animators together, and releaseRipple ends it.
 */
package sa.lorvono.boost.superantivirus.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.utils.DisplayUtils;
import app.view.anim.RippleButtonAlphaListener;
import app.view.anim.RippleButtonColorListener;
import app.view.anim.RippleButtonFadeListener;
import app.view.anim.RippleButtonLoopListener;

/**
 * The overlay prompt's button: a rounded button with its text; a ripple spreads from its edge and
 * fades, then the button's colour pulses between two blues, and the ripple starts again.
 */
public class RippleButton extends TextView {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();
    /**
     * The fill colour for both the body and the ripple; the setColor accessor can replace it while
     * the colour stage runs.
     */
    public int color = -14999829;
    /**
     * The ripple's spread in pixels: at 0 no ripple is drawn, and at maxRippleValue its alpha
     * reaches 0.
     */
    public float rippleValue;
    /** How far the ripple spreads beyond the button; the view keeps this much room round it. */
    public float maxRippleValue = DisplayUtils.dpToPx(8);
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public ValueAnimator rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Runs from 0 to 1 and back to 0 over 800 ms, so a single run moves the colour out and brings
     * it back.
     */
    public ValueAnimator colorAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        rippleAnimator.setDuration(1000);
        rippleAnimator.addUpdateListener(new RippleButtonAlphaListener(this));
        rippleAnimator.addListener(new RippleButtonFadeListener(this));
        colorAnimator.setDuration(800);
        colorAnimator.addUpdateListener(new RippleButtonColorListener(this));
        colorAnimator.addListener(new RippleButtonLoopListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float m = maxRippleValue;
        // Half the body's height as corner radius gives round ends: a 96 px tall view with a 24 px
        // margin has a 48 px body, so r = 24.
        float r = (getHeight() - 2 * m) / 2;
        paint.setColor(color);
        if (rippleValue > 0) {
            // Alpha falls from 120 to 0 as the ripple spreads; with m = 24 and rippleValue = 12 it
            // is 120 * 0.5 = 60.
            paint.setAlpha((int) (120 * (1 - rippleValue / m)));
            // The rect grows by rippleValue on every side and the corners grow by the same amount,
            // so the ripple keeps the pill shape around the body.
            rect.set(m - rippleValue, m - rippleValue, getWidth() - m + rippleValue, getHeight() - m + rippleValue);
            canvas.drawRoundRect(rect, r + rippleValue, r + rippleValue, paint);
            // The same paint then draws the body, so full opacity is restored; otherwise the body
            // would take the ripple's fade.
            paint.setAlpha(255);
        }
        rect.set(m, m, getWidth() - m, getHeight() - m);
        // Drawn after the ripple so the body covers its inner part, and the text is drawn on top
        // last.
        canvas.drawRoundRect(rect, r, r, paint);
        super.onDraw(canvas);
    }

    public void startRipple() {
        rippleAnimator.start();
    }

    public void pauseRipple() {
        // Both animators are paused because either stage may be the one running; pausing one that
        // has not started does nothing.
        rippleAnimator.pause();
        colorAnimator.pause();
    }

    public void resumeRipple() {
        rippleAnimator.resume();
        colorAnimator.resume();
    }

    /** Stops the loop for good: the listeners go first, since their end callbacks restart it. */
    public void releaseRipple() {
        rippleAnimator.removeAllListeners();
        colorAnimator.removeAllListeners();
        rippleAnimator.cancel();
        colorAnimator.cancel();
    }

    // Accessors used by the animation listeners
    public static void setRippleValue(RippleButton button, float value) {
        button.rippleValue = value;
    }

    public static float getMaxRippleValue(RippleButton button) {
        return button.maxRippleValue;
    }

    public static void setColor(RippleButton button, int color) {
        button.color = color;
    }

    public static ArgbEvaluator getColorEvaluator(RippleButton button) {
        return button.colorEvaluator;
    }

    public static ValueAnimator getColorAnimator(RippleButton button) {
        return button.colorAnimator;
    }

    public static ValueAnimator getRippleAnimator(RippleButton button) {
        return button.rippleAnimator;
    }
}
