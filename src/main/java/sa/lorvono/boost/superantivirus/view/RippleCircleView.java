/*
 * Animates rings that spread out from a white disc with text in its middle. The ripples list holds
 * each ring's progress, advanceRipples steps it, and refresh and getRippleHandler are the static
 * hooks RippleCircleRunnable works through. startRipple arms the view and posts that runnable,
 * stopRipple removes it, resumeRipple posts it again only once armed, and releaseRipple disarms
 * the view and empties the handler.
 */
package sa.lorvono.boost.superantivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.view.anim.RippleCircleRunnable;

import sa.lorvono.boost.superantivirus.R;

/**
 * Home ripple: circles grow out of a centre disc, fading as they go, and the disc shows the
 * display text. While running, RippleCircleRunnable advances them every 10 ms.
 */
public class RippleCircleView extends View {

    /**
     * Each ripple's progress from the disc's edge (0) to the view's edge (1).
     */
    public final List<Float> ripples = new ArrayList<>();
    public final Handler rippleHandler = new Handler(Looper.getMainLooper());
    public final RippleCircleRunnable runnable = new RippleCircleRunnable(this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String displayText = "";
    public boolean started;

    public RippleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDispalyText(String text) {
        displayText = text;
        invalidate();
    }

    public void startRipple() {
        started = true;
        resumeRipple();
    }

    /**
     * Runs the ripples again after stopRipple, once they have been started.
     */
    public void resumeRipple() {
        if (started) {
            // Removing first keeps at most one post pending, so repeated resumes cannot make the
            // ripples step twice per tick.
            rippleHandler.removeCallbacks(runnable);
            rippleHandler.postDelayed(runnable, 10);
        }
    }

    public void stopRipple() {
        rippleHandler.removeCallbacks(runnable);
    }

    public void releaseRipple() {
        started = false;
        // Clears every post on this handler, and with started false a later resumeRipple posts
        // nothing.
        rippleHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Grows every ripple by one step, drops those that reached the edge, and adds a new one
     * once the last has grown a third of the way.
     */
    public static void advanceRipples(RippleCircleView view) {
        List<Float> list = view.ripples;
        // Walks backwards so that removing an entry does not shift the entries still to visit.
        for (int i = list.size() - 1; i >= 0; i--) {
            // At 0.005 per step a ripple lasts 200 steps, about 2 s at one step per 10 ms.
            float next = list.get(i) + 0.005f;
            if (next >= 1f) {
                list.remove(i);
            } else {
                list.set(i, next);
            }
        }
        // An empty list gets a ripple at once; otherwise the newest ripple, at the end, must first
        // reach 1/3 (after 67 steps, at 0.335), so about three ripples are alive together.
        if (list.isEmpty() || list.get(list.size() - 1) >= 1f / 3) {
            list.add(0f);
        }
    }

    public static void refresh(RippleCircleView view) {
        view.invalidate();
    }

    public static Handler getRippleHandler(RippleCircleView view) {
        return view.rippleHandler;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Example: in a 400 x 300 view max = 150 and the disc radius is 90, so a ripple at
        // progress 0.5 has radius 120 and alpha 80.
        float max = Math.min(cx, cy), disc = max * 0.6f;
        paint.setColor(Color.WHITE);
        for (float progress : ripples) {
            paint.setAlpha((int) (160 * (1 - progress)));
            canvas.drawCircle(cx, cy, disc + (max - disc) * progress, paint);
        }
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, disc, paint);
        // setColor also resets the alpha, so the text is drawn fully opaque in the primary colour.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        paint.setTextSize(disc * 0.5f);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down and
        // centres the text on cy.
        canvas.drawText(displayText, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
