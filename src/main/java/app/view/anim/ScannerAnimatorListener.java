/*
 * Scanner listener that acts only on repeat: each cycle clears the view's scan items and marks the
 * view repeated, while end does nothing and start and cancel go to the empty helpers.
 */
package app.view.anim;

import android.animation.Animator;

import sa.lorvono.boost.superantivirus.view.ScannerView;

public class ScannerAnimatorListener implements ScannerView.ScannerAnimatorCallbacks {
    public final ScannerView view;

    public ScannerAnimatorListener(ScannerView scannerView) {
        this.view = scannerView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        ScannerAnimationHelper.handleCancel(this, animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Clearing on each repeat means the items of one cycle do not carry into the next.
        ScannerView.getScanItems(this.view).clear();
        ScannerView.setRepeated(this.view, true);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ScannerAnimationHelper.handleStart(this, animator);
    }
}
