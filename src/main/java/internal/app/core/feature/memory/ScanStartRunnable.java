/*
 * Runs the scan fragment's memory scan through its static runScanMemory hook whenever this
 * runnable is posted or run.
 */
package internal.app.core.feature.memory;

import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterScanFragment;

public class ScanStartRunnable implements Runnable {

    public final MemoryFasterScanFragment fragment;

    public ScanStartRunnable(MemoryFasterScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MemoryFasterScanFragment.runScanMemory(fragment);
    }
}
