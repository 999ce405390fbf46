/*
 * Runs the done page's timed sequence: onCreateView posts DoneFragmentTask after 300 ms,
 * startDoneAnimation scales the DoneView in while it draws, and showDoneMessage fades in the
 * result line. The callback classes in app.ui.callbacks receive this fragment and reach it through
 * the static hooks below. getDoneMessage and getResultType both return the same result field.
 */
package sa.lorvono.boost.superantivirus.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import app.ui.callbacks.DoneFragmentAnimationEndListener;
import app.ui.callbacks.DoneFragmentAnimationListener;
import app.ui.callbacks.DoneFragmentTask;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.view.DoneView;

/**
 * Done page, key 100: the done mark, then the finished job's result line, then page 101 with that
 * result.
 */
public class CommonDoneBeforeFragment extends BaseFragment {

    public View rootView;
    public DoneView doneView;
    public TextView resultView;
    /**
     * The "result" argument; null when the job passed none.
     */
    public String result;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common_done_before, container, false);
        doneView = rootView.findViewById(R.id.done_view);
        resultView = rootView.findViewById(R.id.done_result);
        // Read on every view creation, so it picks up the text from the latest
        // onFragmentInteraction for key 100.
        result = getArguments() == null ? null : getArguments().getString("result");
        // Working until DoneFragmentDelayTask reports page 101.
        isWorking = true;
        // The Handler is created here on the main thread, so DoneFragmentTask runs there 300 ms
        // later with this fragment.
        new Handler().postDelayed(new DoneFragmentTask(this), 300);
        return rootView;
    }

    // Members the callback classes call

    /**
     * The mark grows in while it draws its circle and check mark.
     */
    public static void startDoneAnimation(CommonDoneBeforeFragment fragment) {
        // Pivots at 0.5 of the view's own width and height keep the scale centred as it grows from
        // 60% to full size over 800 ms.
        ScaleAnimation animation = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setAnimationListener(new DoneFragmentAnimationListener(fragment));
        fragment.doneView.startAnimation(animation);
        // DoneView.start posts its own stroke drawing, so the scale-in and the strokes run
        // together.
        fragment.doneView.start();
    }

    public static String getDoneMessage(CommonDoneBeforeFragment fragment) {
        return fragment.result;
    }

    public static void showDoneMessage(CommonDoneBeforeFragment fragment) {
        // A null result leaves the line empty.
        fragment.resultView.setText(fragment.result);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        // The listener gets this fragment so it can act once the 500 ms fade ends.
        animation.setAnimationListener(new DoneFragmentAnimationEndListener(fragment));
        fragment.resultView.startAnimation(animation);
    }

    /**
     * Same field as getDoneMessage.
     */
    public static String getResultType(CommonDoneBeforeFragment fragment) {
        return fragment.result;
    }
}
