/*
 * Runnable that starts the done view's start animator, so that start can be deferred by posting
 * this object.
 */
package app.view.anim;

import sa.lorvono.boost.superantivirus.view.DoneView;

public class DoneViewStartRunnable implements Runnable {
    public final DoneView view;

    public DoneViewStartRunnable(DoneView doneView) {
        this.view = doneView;
    }

    @Override
    public void run() {
        DoneView.getStartAnimator(this.view).start();
    }
}
