/*
 * Ends the memory scan page once the rocket's exit animation finishes. It clears the page's
 * working flag and hides the rocket. It then turns the number of collected process names into
 * result text and asks the host to show done page 100 with it.
 */
package internal.app.core.feature.memory;

import android.view.View;
import android.view.animation.Animation;

import app.ui.callbacks.SimpleAnimationListener;

import internal.app.core.feature.callback.FragmentListener;

import sa.lorvono.boost.superantivirus.base.AbsBussinessActivity;
import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterActivity;
import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterScanFragment;

/**
 * The rocket has flown off: the done pages show how many apps were stopped.
 */
public class ExitAnimationListener implements SimpleAnimationListener {

    public final MemoryFasterScanFragment fragment;

    public ExitAnimationListener(MemoryFasterScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared first, so the page no longer counts as working when the done pages take over.
        fragment.isWorking = false;
        MemoryFasterScanFragment.getRocketView(fragment).setVisibility(View.INVISIBLE);
        FragmentListener listener = MemoryFasterScanFragment.getExitListener(fragment);
        int stopped = MemoryFasterScanFragment.getProcessNames(fragment).size();
        // The listener must be a MemoryFasterActivity or a subclass such as the battery or CPU
        // feature, or this cast throws; its getResult turns the count into the text, and no shared
        // views are passed.
        listener.onFragmentInteraction(((MemoryFasterActivity) listener).getResult(stopped), AbsBussinessActivity.DONE_BEFORE_FRAGMENT, null);
    }
}
