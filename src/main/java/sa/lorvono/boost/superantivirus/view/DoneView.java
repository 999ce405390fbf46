/*
 * Draws a white stroke circle that sweeps round from the top, then traces a check mark inside it.
 * Two ValueAnimators drive progress from 0 to 1: the circle's over 500 ms and the check's over 300
 * ms. The app.view.anim helpers receive this view and use the static hooks to set progress, switch
 * finished, reset progress and invalidate. start posts DoneViewStartRunnable so the sequence
 * begins after layout.
 */
package sa.lorvono.boost.superantivirus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.utils.DisplayUtils;
import app.view.anim.DoneViewEndListener;
import app.view.anim.DoneViewFinishListener;
import app.view.anim.DoneViewStartRunnable;
import app.view.anim.DoneViewStepRunnable;
import app.view.anim.DoneViewUpdateListener;
import app.view.anim.DoneViewValueListener;

/**
 * Done mark: draws a circle, then a check mark inside it. progress is the drawn share of the
 * current stroke; finished is set once the circle is whole.
 */
public class DoneView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;
    public boolean finished;
    public ValueAnimator startAnimator;
    public ValueAnimator nextAnimator;

    public DoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp in pixels; also used as the inset in onDraw so the stroke is not clipped at the
        // edges.
        paint.setStrokeWidth(DisplayUtils.dpToPx(4));
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * Draws both strokes from the start, once the view is laid out.
     */
    public void start() {
        finished = false;
        progress = 0;
        // Posting waits for the pending layout, so the view's size is known when drawing starts.
        post(new DoneViewStartRunnable(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is a full stroke width while the stroke spreads half its width each way,
        // leaving a half-stroke margin.
        float w = getWidth(), h = getHeight(), inset = paint.getStrokeWidth();
        RectF oval = new RectF(inset, inset, w - inset, h - inset);
        if (!finished) {
            // -90 degrees is the top; a progress of 0.25 sweeps 90 degrees clockwise to the right
            // side.
            canvas.drawArc(oval, -90, 360 * progress, false, paint);
            return;
        }
        // Once finished, the whole circle is always drawn and progress drives the check instead.
        canvas.drawOval(oval, paint);
        Path check = new Path();
        // Points are fractions of the view: in a 100 px view the check runs from (28,52) to
        // (45,68) to (73,37).
        check.moveTo(w * 0.28f, h * 0.52f);
        check.lineTo(w * 0.45f, h * 0.68f);
        check.lineTo(w * 0.73f, h * 0.37f);
        PathMeasure measure = new PathMeasure(check, false);
        Path part = new Path();
        // Draws the first progress share of the check's length; a progress of 0.5 draws half of
        // it.
        measure.getSegment(0, measure.getLength() * progress, part, true);
        canvas.drawPath(part, paint);
    }

    // Members the app.view.anim helpers call

    /**
     * The circle's animator, made when it is fetched.
     */
    public static ValueAnimator getStartAnimator(DoneView view) {
        // Each call makes a new animator and replaces the field, so two fetches give two separate
        // animators.
        view.startAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        view.startAnimator.addUpdateListener(new DoneViewUpdateListener(view));
        view.startAnimator.addListener(new DoneViewFinishListener(view));
        return view.startAnimator;
    }

    public static void setProgress(DoneView view, float progress) {
        view.progress = progress;
    }

    public static void setFinished(DoneView view, boolean finished) {
        view.finished = finished;
    }

    /**
     * The check mark starts empty.
     */
    public static void afterFinish(DoneView view) {
        view.progress = 0;
    }

    public static void prepareNextAnimator(DoneView view) {
        view.nextAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        view.nextAnimator.addUpdateListener(new DoneViewValueListener(view));
        view.nextAnimator.addListener(new DoneViewEndListener(view));
    }

    public static ValueAnimator getNextAnimator(DoneView view) {
        return view.nextAnimator;
    }

    /**
     * The check mark has ended (or was cancelled): one last step shows it whole.
     */
    public static void onAnimationFinished(DoneView view) {
        // Posted, so this final frame comes after the animator's own last update.
        view.post(new DoneViewStepRunnable(view));
    }

    public static void runStep(DoneView view) {
        // Shows the whole check whatever value the animator last reported.
        view.progress = 1;
        view.invalidate();
    }
}
