/*
 * Supplies the native ad settings for the done page: the layout to inflate and a width margin of
 * 25 dp converted to pixels. The fragment argument is not kept.
 */
package app.ui.callbacks;

import app.core.ads.view.NativeAdConfig;
import app.core.utils.DisplayUtils;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.CommonDoneFragment;

public class NativeDoneAdConfig extends NativeAdConfig {

    public NativeDoneAdConfig(CommonDoneFragment fragment) {
        // no-op
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_native_done;
    }

    @Override
    public int getWidthMargin() {
        return DisplayUtils.dpToPx(25);
    }
}
