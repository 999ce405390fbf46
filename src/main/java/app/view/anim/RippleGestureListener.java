/*
 * Gesture callbacks for the ripple frame layout: each down clears the long-click-consumed flag,
 * and a long press forwards performLongClick to the content view and may cancel the ripple.
 */
package app.view.anim;

import android.view.GestureDetector;
import android.view.MotionEvent;

import sa.lorvono.boost.superantivirus.view.RippleFrameLayout;

public class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RippleFrameLayout layout;

    public RippleGestureListener(RippleFrameLayout rippleFrameLayout) {
        this.layout = rippleFrameLayout;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Resetting here keeps a result from an earlier gesture out of the new one.
        RippleFrameLayout.setLongClickConsumed(layout, false);
        return super.onDown(motionEvent);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // The flag stores whether the content view handled the long click.
        RippleFrameLayout.setLongClickConsumed(this.layout, RippleFrameLayout.getContentView(this.layout).performLongClick());
        // With cancel-on-long-press set, any pending click is cleared and the ripple reset.
        if (RippleFrameLayout.isCancelOnLongPress(this.layout)) {
            if (RippleFrameLayout.hasPendingClick(this.layout)) {
                RippleFrameLayout.setPendingClick(this.layout, null);
            }
            RippleFrameLayout.resetRipple(this.layout);
        }
    }
}
