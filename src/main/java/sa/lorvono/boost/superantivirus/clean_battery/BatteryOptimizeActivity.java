/*
 * Reuses the phone boost flow and changes only the title and the result text. The result puts the
 * battery percentage in front of the parent's stopped-apps text.
 */
package sa.lorvono.boost.superantivirus.clean_battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterActivity;

/**
 * Battery saver: the phone boost's scan stops the background apps; the done pages show the
 * battery level and the apps stopped.
 */
public class BatteryOptimizeActivity extends MemoryFasterActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, which must have set up the action bar.
        getSupportActionBar().setTitle(R.string.battery_title);
    }

    @Override
    public String getResult(int stopped) {
        // A null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without leaving
        // anything registered.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            // Without that intent, the parent's text is used alone.
            return super.getResult(stopped);
        }
        // Multiplying before dividing keeps integer precision: level 45 of scale 50 gives 4500 /
        // 50 = 90.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return getString(R.string.battery_result, level, super.getResult(stopped));
    }
}
