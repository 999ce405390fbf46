/*
 * Leaves onAnimationEnd as the only abstract method, so a lambda can implement the listener.
 */
package app.ui.callbacks;

import android.view.animation.Animation;

/**
 * An AnimationListener that only needs onAnimationEnd.
 */
public interface SimpleAnimationListener extends Animation.AnimationListener {

    @Override
    default void onAnimationStart(Animation animation) {
    }

    @Override
    default void onAnimationRepeat(Animation animation) {
    }
}
