/*
 * When its animation ends, checks for the overlay permission. If the permission is missing, it
 * hides the first view in the ad container and shows the permission layout and its draw-over card.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.animation.Animation;

import core.app.kit.overlay.OverlayUtils;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.CommonDoneFragment;

public class DonePermissionAnimationListener implements SimpleAnimationListener {

    public final CommonDoneFragment fragment;

    public DonePermissionAnimationListener(CommonDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If the permission is already granted, nothing changes. Otherwise the ad container must
        // already have a first child at this point.
        if (!OverlayUtils.hasOverlayPermission()) {
            CommonDoneFragment.getAdContainer(fragment).getChildAt(0).setVisibility(View.GONE);
            CommonDoneFragment.getContentView(fragment).findViewById(R.id.layout_permission).setVisibility(View.VISIBLE);
            CommonDoneFragment.getContentView(fragment).findViewById(R.id.cardview_draw_over).setVisibility(View.VISIBLE);
        }
    }

}
