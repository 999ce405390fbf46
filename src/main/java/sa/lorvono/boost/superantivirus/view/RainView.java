/*
 * Keeps two fixed arrays of drop positions; fall moves them and onDraw draws them as vertical
 * lines. RainFrameRunnable and RainSlowRunnable receive this view and use the static hooks to step
 * each array and reach its handler. startRain posts both runnables; stopRain and release remove
 * them. Both handlers are bound to the thread that constructs the view.
 */
package sa.lorvono.boost.superantivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import app.core.utils.DisplayUtils;
import app.view.anim.RainFrameRunnable;
import app.view.anim.RainSlowRunnable;

import java.util.Arrays;
import java.util.Random;

/**
 * Rain behind the boost rocket: long fast drops and short slow ones, each kind moved by its own
 * runnable on its own handler.
 */
public class RainView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Random random = new Random();
    // x, y pairs; a drop below the bottom starts again above the top
    public float[] drops = new float[40];
    public float[] slowDrops = new float[40];
    public Handler dropHandler = new Handler();
    public Handler slowHandler = new Handler();
    public RainFrameRunnable frameRunnable = new RainFrameRunnable(this);
    public RainSlowRunnable slowRunnable = new RainSlowRunnable(this);

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99FFFFFF);
        paint.setStrokeWidth(DisplayUtils.dpToPx(2));
        // Every coordinate starts at Float.MAX_VALUE, so no drop shows at first; the first fall
        // finds each one past the bottom and moves it above the top.
        Arrays.fill(drops, Float.MAX_VALUE);
        Arrays.fill(slowDrops, Float.MAX_VALUE);
    }

    public void startRain() {
        // Removes earlier posts first, so repeated starts do not run each runnable twice.
        stopRain();
        dropHandler.post(frameRunnable);
        slowHandler.post(slowRunnable);
    }

    public void stopRain() {
        dropHandler.removeCallbacks(frameRunnable);
        slowHandler.removeCallbacks(slowRunnable);
    }

    /**
     * Drops everything still posted on both handlers.
     */
    public void release() {
        // A null token removes every callback and message on both handlers, not only the two
        // runnables.
        dropHandler.removeCallbacksAndMessages(null);
        slowHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fast drops are 24 dp long and slow ones 10 dp.
        drawDrops(canvas, drops, DisplayUtils.dpToPx(24));
        drawDrops(canvas, slowDrops, DisplayUtils.dpToPx(10));
    }

    public void drawDrops(Canvas canvas, float[] points, float length) {
        for (int i = 0; i < points.length; i += 2) {
            // Each line runs down from the drop's point by its length.
            canvas.drawLine(points[i], points[i + 1], points[i], points[i + 1] + length, paint);
        }
    }

    public void fall(float[] points, float step) {
        for (int i = 0; i < points.length; i += 2) {
            points[i + 1] += step;
            // Only the head is tested, so a drop's tail can still show near the bottom until the
            // head passes it.
            if (points[i + 1] > getHeight()) {
                // Each reset drop gets a random x across the width and a y up to one view height
                // above the top, so drops come back in staggered.
                points[i] = random.nextFloat() * getWidth();
                points[i + 1] = -random.nextFloat() * getHeight();
            }
        }
        // One invalidate per step redraws both kinds of drop.
        invalidate();
    }

    // Members the app.view.anim helpers call

    public static void updateDrops(RainView view) {
        // Fast drops move 12 dp per call and slow ones 4 dp; how often each kind is called is up
        // to its runnable.
        view.fall(view.drops, DisplayUtils.dpToPx(12));
    }

    public static Handler getDropHandler(RainView view) {
        return view.dropHandler;
    }

    public static void updateSlowDrops(RainView view) {
        view.fall(view.slowDrops, DisplayUtils.dpToPx(4));
    }

    public static Handler getSlowHandler(RainView view) {
        return view.slowHandler;
    }
}
