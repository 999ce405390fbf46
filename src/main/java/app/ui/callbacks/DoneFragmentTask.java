/*
 * Runnable that starts the fragment's done animation when posted, so a handler or scheduler can
 * defer that step.
 */
package app.ui.callbacks;

import sa.lorvono.boost.superantivirus.base.CommonDoneBeforeFragment;

public class DoneFragmentTask implements Runnable {

    public final CommonDoneBeforeFragment fragment;

    public DoneFragmentTask(CommonDoneBeforeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CommonDoneBeforeFragment.startDoneAnimation(fragment);
    }
}
