/*
 * Links the junk scan to the base activity. It sets the container, puts the scan page under key 1
 * and shows it, then sets up the toolbar with an up arrow and a title. Back is ignored while the
 * current page reports working.
 */
package sa.lorvono.boost.superantivirus.clean_rubbish;

import android.os.Bundle;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.AbsBussinessActivity;

/**
 * Junk clean: the scan page (key 1), then the done pages.
 */
public class RubbishCleanActivity extends AbsBussinessActivity {

    public static final int RUBBISH_SCAN_FRAGMENT = 1;

    @Override
    public void initLayoutIdAndPage() {
        mFragmentContentId = R.id.rubbish_activity_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rubbish_clean);

        mFragments.put(RUBBISH_SCAN_FRAGMENT, new RubbishScanFragment());
        // Shown after setContentView so the container exists; no result and no shared views.
        onFragmentInteraction(null, RUBBISH_SCAN_FRAGMENT, null);

        // initToolBar needs the layout's toolbar, so it must come after setContentView.
        initToolBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.rubbish_title);
    }

    @Override
    public void onBackPressed() {
        // mCurrentTab always has a page here, because onCreate shows the scan page first.
        if (!mFragments.get(mCurrentTab).isWorking) {
            super.onBackPressed();
        }
    }
}
