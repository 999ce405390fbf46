package sa.lorvono.boost.superantivirus.clean_momery;

import android.os.Bundle;

import internal.app.core.feature.util.DeviceUtils;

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
        // 1 is the key of the scan fragment put above; supported devices pass 100 instead.
        int junkScanFragmentFlag = 1;
        if (DeviceUtils.isSupportedDevice()) {
            junkScanFragmentFlag = 100;
        }

        onFragmentInteraction(null, junkScanFragmentFlag, null);

        initToolBar();
        getSupportActionBar().e(true);
        getSupportActionBar().d(true);
        getSupportActionBar().b(R.string.main_sport_memory);
    }

    @Override
    public void onBackPressed() {
        if (!scanFragment.isWorking) {
            super.onBackPressed();
        }
    }
}
