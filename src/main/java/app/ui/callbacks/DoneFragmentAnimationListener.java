/*
 * Shows the done view when its animation starts. When the animation ends, it shows the done
 * message if there is one and then posts a delayed handoff to the done page.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import sa.lorvono.boost.superantivirus.base.CommonDoneBeforeFragment;

public class DoneFragmentAnimationListener implements Animation.AnimationListener {

    public final CommonDoneBeforeFragment fragment;

    public DoneFragmentAnimationListener(CommonDoneBeforeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.doneView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The delay is 1200 ms when a done message is shown and 800 ms when it is not, so a
        // message stays on screen longer before the handoff.
        int timeout;
        if (!TextUtils.isEmpty(CommonDoneBeforeFragment.getDoneMessage(fragment))) {
            timeout = 1200;
            CommonDoneBeforeFragment.showDoneMessage(fragment);
        } else {
            timeout = 800;
        }
        // With the first_junk_scan extra set, no DoneFragmentDelayTask is posted, so the
        // fragment's isWorking flag is not cleared here.
        if (fragment.getActivity().getIntent().getBooleanExtra("first_junk_scan", false)) {
            return;
        } else {
            // new Handler() binds to the calling thread's looper, so this needs a thread with a
            // looper, such as the UI thread where animation callbacks arrive.
            new Handler().postDelayed(new DoneFragmentDelayTask(this), timeout);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
