package sa.lorvono.boost.superantivirus.clean_momery;

import android.os.Bundle;
import android.view.View;

import internal.app.core.feature.util.DeviceUtils;

import java.util.List;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.AbsBussinessActivity;

/**
 * Hosts the memory scan flow; the only fragment registered is the scan fragment under key 1.
 */
public class MemoryFasterActivity extends AbsBussinessActivity {

    public MemoryFasterScanFragment scanFragment;

    @Override
    public void initLayoutIdAndPage() {
        mFragmentContentId = R.id.memory_faster_activity_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_faster);

        scanFragment = new MemoryFasterScanFragment();
        mFragments.put(1, scanFragment);
        // 1 is the key of the scan fragment put above; supported devices skip to the done pages.
        int fragmentFlag = 1;
        if (DeviceUtils.isSupportedDevice()) {
            fragmentFlag = DONE_BEFORE_FRAGMENT;
        }

        onFragmentInteraction(null, fragmentFlag, null);

        initToolBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.main_sport_memory);
    }

    @Override
    public void onBackPressed() {
        if (!scanFragment.isWorking) {
            super.onBackPressed();
        }
    }

    /**
     * The done pages' result line; the CPU cooler and the battery saver add their figure.
     */
    public String getResult(int stopped) {
        return getResources().getQuantityString(R.plurals.boost_result, stopped, stopped);
    }

    @Override
    public void onFragmentInteraction(String result, int key, List<View> sharedViews) {
        // With nothing to boost the done pages still get the result line.
        super.onFragmentInteraction(result == null && key == DONE_BEFORE_FRAGMENT ? getResult(0) : result, key, sharedViews);
    }
}
