/*
 * Runnable that makes one DoneView.runStep call on the held view per run and never reschedules
 * itself.
 */
package app.view.anim;

import sa.lorvono.boost.superantivirus.view.DoneView;

public class DoneViewStepRunnable implements Runnable {
    public final DoneView view;

    public DoneViewStepRunnable(DoneView doneView) {
        this.view = doneView;
    }

    @Override
    public void run() {
        DoneView.runStep(this.view);
    }
}
