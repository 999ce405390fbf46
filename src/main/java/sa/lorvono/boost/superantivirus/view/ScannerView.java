/*
 * Paints a scanning sweep: a bar moves with scanProgress, a tinted trail lies on the side it has
 * passed, and the latest scanned item names are listed. scanAnimator's update lambda feeds
 * scanProgress, and its listener classes from app.view.anim act on the view through the static
 * accessors. startScan attaches a ScannerLoopListener and starts the animator, stopScan swaps that
 * listener for a ScannerEndListener, and detaching from the window stops everything. Callers add
 * names with addScanItem, and formatSize turns byte counts into display text.
 */
package sa.lorvono.boost.superantivirus.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import app.core.utils.DisplayUtils;
import app.view.anim.ScannerAnimatorListener;
import app.view.anim.ScannerEndListener;
import app.view.anim.ScannerLoopListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sa.lorvono.boost.superantivirus.R;

/**
 * Junk scan view: a sweep runs down and back up over the names of the items being scanned; each
 * repeat clears them. The scan loops until stopScan(), then its pass ends it.
 */
public class ScannerView extends View {

    /**
     * A listener of the scan animator.
     */
    public interface ScannerAnimatorCallbacks extends Animator.AnimatorListener {
    }

    /**
     * Units in steps of 1024; formatSize never goes past the last one.
     */
    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    public static final int SHOWN_ITEMS = 6;

    public List<String> scanItems = new ArrayList<>();
    /**
     * Picks the trail's side in onDraw; it is written through setRepeated and cleared when a
     * restarted pass draws its first frame.
     */
    public boolean repeated;
    /**
     * Written through setRestarted; the next frame then clears this flag and repeated together.
     */
    public boolean restarted;
    public float scanProgress;
    // the page's RubbishScanHolder
    public Object scanListener;
    public ValueAnimator scanAnimator;
    public ScannerLoopListener loopListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DisplayUtils.dpToPx(14));
        // One pass: down, a repeat, back up.
        scanAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        scanAnimator.setDuration(1500);
        // With one reverse repeat a pass takes 1500 ms down and 1500 ms back, 3000 ms in all.
        scanAnimator.setRepeatCount(1);
        scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scanAnimator.addUpdateListener(animation -> {
            // a restarted pass sweeps down again
            if (restarted) {
                restarted = false;
                repeated = false;
            }
            // Progress from 0 to 1 maps to a y between the top and the bottom of the view.
            scanProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        scanAnimator.addListener(new ScannerAnimatorListener(this));
    }

    /**
     * Starts the sweep; it loops until stopScan().
     */
    public void startScan() {
        // A fresh loop listener is made on each start and kept, so stopScan can remove that same
        // instance.
        loopListener = new ScannerLoopListener(this);
        scanAnimator.addListener(loopListener);
        scanAnimator.start();
    }

    /**
     * The running pass is the last one: at its end ScannerEndListener reports the scan.
     */
    public void stopScan() {
        // Without the loop listener the pass is not restarted, so the current pass is the last
        // one.
        scanAnimator.removeListener(loopListener);
        scanAnimator.addListener(new ScannerEndListener(this));
    }

    public void addScanItem(String name) {
        scanItems.add(name);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listeners are removed before cancel, because cancel sends end callbacks that would
        // restart the loop or report the scan.
        scanAnimator.removeAllListeners();
        scanAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float y = scanProgress * getHeight();
        float trail = DisplayUtils.dpToPx(48);
        // the trail follows the sweep: above it going down, below it going back up
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        paint.setAlpha(60);
        // The trail is 48 dp deep on the side the bar has passed, drawn at alpha 60.
        canvas.drawRect(0, repeated ? y : y - trail, width, repeated ? y + trail : y, paint);
        // setColor also sets the alpha, so the bar is not drawn at the trail's 60.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // The bar is 4 px thick, centred on y.
        canvas.drawRect(0, y - 2, width, y + 2, paint);
        // the latest items, newest first
        paint.setColor(ContextCompat.getColor(getContext(), R.color.text_primary));
        float line = paint.getTextSize() * 1.5f;
        int count = Math.min(SHOWN_ITEMS, scanItems.size());
        for (int i = 0; i < count; i++) {
            // Newest at the top, with one row per 1.5 text heights; with a 28 px text size the
            // rows sit at 42, 84, and so on up to 252.
            canvas.drawText(scanItems.get(scanItems.size() - 1 - i), line, line * (i + 1), paint);
        }
    }

    /**
     * Bytes as {number, unit}, in steps of 1024: "512" "B", "1.5" "MB".
     */
    public static String[] formatSize(float bytes) {
        int unit = 0;
        // 2048 bytes divides once to 2.0, giving "2.0" "KB"; values past the last unit stay in TB,
        // and anything under 1024 stays in bytes.
        while (bytes >= 1024 && unit < UNITS.length - 1) {
            bytes /= 1024;
            unit++;
        }
        // Whole bytes show no decimals, and Locale.US keeps the point as the decimal separator
        // whatever the device locale.
        return new String[]{String.format(Locale.US, unit == 0 ? "%.0f" : "%.1f", bytes), UNITS[unit]};
    }

    // for the animator listeners in app.view.anim
    public static List<String> getScanItems(ScannerView view) {
        return view.scanItems;
    }

    public static void setRepeated(ScannerView view, boolean repeated) {
        view.repeated = repeated;
    }

    public static Object getScanListener(ScannerView view) {
        return view.scanListener;
    }

    public static ValueAnimator getScanAnimator(ScannerView view) {
        return view.scanAnimator;
    }

    public static void setRestarted(ScannerView view, boolean restarted) {
        view.restarted = restarted;
    }

    public static void setScanProgress(ScannerView view, float progress) {
        view.scanProgress = progress;
    }
}
