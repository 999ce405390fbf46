package internal.app.core.feature.memory;

import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterScanFragment;

/**
 * Runnable that calls MemoryFasterScanFragment.runExitAnimation with the fragment it was given.
 */
public class CleanStartRunnable implements Runnable {

    public final MemoryFasterScanFragment fragment;

    public CleanStartRunnable(MemoryFasterScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MemoryFasterScanFragment.runExitAnimation(fragment);
    }
}
