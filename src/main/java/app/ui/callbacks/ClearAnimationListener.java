/*
 * Listens for the end of an animation, then clears that animation from the view and resets the
 * prompt activity's clicked flag; start and repeat events are ignored.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.animation.Animation;

import sa.lorvono.boost.superantivirus.base.PermissionPromptActivity;

public class ClearAnimationListener implements Animation.AnimationListener {

    public final PermissionPromptActivity activity;
    public final View view;

    public ClearAnimationListener(PermissionPromptActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        // The flag is cleared only once the animation ends, not when it starts, so it keeps its
        // value while the animation plays.
        activity.clicked.set(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
