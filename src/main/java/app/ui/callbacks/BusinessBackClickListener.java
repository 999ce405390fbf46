/*
 * Finishes the business activity on a back-button click, but only when the fragment on the current
 * tab reports that it is not working.
 */
package app.ui.callbacks;

import android.view.View;

import sa.lorvono.boost.superantivirus.base.AbsBussinessActivity;

public class BusinessBackClickListener implements View.OnClickListener {

    public final AbsBussinessActivity activity;

    public BusinessBackClickListener(AbsBussinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While that fragment is working, the click is dropped entirely and nothing is queued for
        // later.
        if (!activity.mFragments.get(activity.mCurrentTab).isWorking) {
            activity.isBack = true;
            activity.finish();
        }
    }
}
