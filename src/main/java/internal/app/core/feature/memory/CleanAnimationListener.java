package internal.app.core.feature.memory;

import android.view.animation.Animation;

import app.ui.callbacks.SimpleAnimationListener;

import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterScanFragment;

/**
 * Forwards the end of an animation to MemoryFasterScanFragment.runScheduleExit with the fragment
 * it was built for.
 */
public class CleanAnimationListener implements SimpleAnimationListener {

    public final MemoryFasterScanFragment fragment;

    public CleanAnimationListener(MemoryFasterScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Start and repeat are ignored through the interface defaults.
        MemoryFasterScanFragment.runScheduleExit(fragment);
    }
}
