package app.ui.callbacks;

import android.view.View;

import java.util.ArrayList;

import sa.lorvono.boost.superantivirus.base.AbsBussinessActivity;
import sa.lorvono.boost.superantivirus.base.CommonDoneBeforeFragment;

public class DoneFragmentDelayTask implements Runnable {

    public final DoneFragmentAnimationListener owner;

    public DoneFragmentDelayTask(DoneFragmentAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayList<View> sharedViews = new ArrayList<View>();
        // isWorking is cleared before the listener is asked for the done page with an empty list
        // of shared views.
        owner.fragment.isWorking = false;
        owner.fragment.mListener.onFragmentInteraction(
                CommonDoneBeforeFragment.getResultType(owner.fragment), AbsBussinessActivity.DONE_FRAGMENT,
                sharedViews);
    }
}
