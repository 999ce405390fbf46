/*
 * When the scan animation ends, stores the scan result's trash size under last_clean_size in
 * shared preferences and notifies the owning rubbish scan fragment; start, repeat and cancel go to
 * the empty helpers.
 */
package app.view.anim;

import android.animation.Animator;

import app.common.base.analytics.prefs.PrefsStore;
import app.rubbish.RubbishScanHolder;
import sa.lorvono.boost.superantivirus.clean_rubbish.RubbishScanFragment;
import sa.lorvono.boost.superantivirus.view.ScannerView;

public class ScannerEndListener implements ScannerView.ScannerAnimatorCallbacks {

    public final ScannerView view;

    public ScannerEndListener(ScannerView scannerView) {
        this.view = scannerView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // With no scan listener set, the end is ignored and nothing is saved.
        if (ScannerView.getScanListener(this.view) != null) {
            // The listener is cast to RubbishScanHolder; a listener of any other type throws
            // ClassCastException here.
            RubbishScanHolder holder = (RubbishScanHolder) ScannerView.getScanListener(this.view);
            float trashSize = RubbishScanFragment.getScanResult(holder.fragment).getTrashSize();
            // commit writes synchronously, so the size is stored before the fragment is told the
            // animation ended.
            PrefsStore.getPrefs().edit().putFloat("last_clean_size", trashSize).commit();
            RubbishScanFragment.onScanAnimationEnd(holder.fragment);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        ScannerAnimationHelper.handleCancel(this, animator);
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
