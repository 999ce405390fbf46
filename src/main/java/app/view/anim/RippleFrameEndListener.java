/*
 * Finishes a ripple on the frame layout when its animator ends: clears radius and alpha unless the
 * ripple is kept, runs the optional end action if clicks are enabled, then unpresses the content
 * view.
 */
package app.view.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import sa.lorvono.boost.superantivirus.view.RippleFrameLayout;

public class RippleFrameEndListener extends AnimatorListenerAdapter {
    public final RippleFrameLayout layout;
    public final Runnable endAction;

    public RippleFrameEndListener(RippleFrameLayout rippleFrameLayout, Runnable runnable) {
        this.layout = rippleFrameLayout;
        this.endAction = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Radius 0 and the initial alpha leave the layout ready for the next ripple.
        if (!RippleFrameLayout.isRippleKept(this.layout)) {
            this.layout.setRadius(0.0f);
            this.layout.setRippleAlpha(RippleFrameLayout.getInitialAlpha(this.layout));
        }
        // A null end action is skipped, as is any action while clicks are disabled.
        if (this.endAction != null) {
            if (RippleFrameLayout.isClickEnabled(this.layout)) {
                this.endAction.run();
            }
        }
        // Runs on every end, whatever the branches above decided.
        RippleFrameLayout.getContentView(this.layout).setPressed(false);
    }
}
