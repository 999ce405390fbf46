/*
 * Makes the text view visible once its animation ends, so the text appears only after the
 * animation has finished. The fragment argument is not kept.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import sa.lorvono.boost.superantivirus.base.CommonDoneFragment;

public class TextViewFadeInListener implements SimpleAnimationListener {

    public final TextView textView;

    public TextViewFadeInListener(CommonDoneFragment fragment, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.setVisibility(View.VISIBLE);
    }

}
