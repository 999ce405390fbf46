/*
 * Layout listener that waits until the linear layout has a first child, then gives the view a 10
 * dp top padding and unregisters itself. The fragment argument is not used.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.core.utils.DisplayUtils;

import sa.lorvono.boost.superantivirus.base.CommonDoneFragment;

public class PaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LinearLayout layout;
    public final View view;

    public PaddingLayoutListener(CommonDoneFragment fragment, LinearLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes that happen before the child exists do nothing and leave the listener
        // attached, so it checks again on the next pass.
        if (layout.getChildAt(0) != null) {
            view.setPadding(0, DisplayUtils.dpToPx(10), 0, 0);
            view.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
    }
}
