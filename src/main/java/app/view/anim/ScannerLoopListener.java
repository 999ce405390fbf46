/*
 * Turns the scan animator into a loop: whenever an animator it listens to ends, the scan animator
 * is cancelled, flagged restarted, its progress set to 0 and started again.
 */
package app.view.anim;

import android.animation.Animator;

import sa.lorvono.boost.superantivirus.view.ScannerView;

public class ScannerLoopListener implements ScannerView.ScannerAnimatorCallbacks {

    public final ScannerView view;

    public ScannerLoopListener(ScannerView scannerView) {
        this.view = scannerView;
    }


    @Override
    public void onAnimationCancel(Animator animator) {
        ScannerAnimationHelper.handleCancel(this, animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ScannerView.getScanAnimator(this.view).cancel();
        ScannerView.setRestarted(this.view, true);
        // Zeroing progress before start means the view shows 0 until the first update arrives.
        ScannerView.setScanProgress(this.view, 0.0f);
        ScannerView.getScanAnimator(this.view).start();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        ScannerAnimationHelper.handleRepeat(this, animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ScannerAnimationHelper.handleStart(this, animator);
    }
}
