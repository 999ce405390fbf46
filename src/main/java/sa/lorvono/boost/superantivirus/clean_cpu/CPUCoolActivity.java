/*
 * Reuses the phone boost flow and changes the title. The result puts the reported battery
 * temperature in front of the parent's stopped-apps text.
 */
package sa.lorvono.boost.superantivirus.clean_cpu;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterActivity;

/**
 * CPU cooler: the phone boost's scan stops the background apps; the done pages show the
 * temperature the system reports (the battery's) and the apps stopped.
 */
public class CPUCoolActivity extends MemoryFasterActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.cpu_title);
    }

    @Override
    public String getResult(int stopped) {
        // The sticky battery intent is read with a null receiver, so nothing stays registered.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            // Without that intent, the parent's text is used alone.
            return super.getResult(stopped);
        }
        // in tenths of a degree Celsius
        float temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        // The float goes into the cpu_result format, whose pattern decides how many decimals show.
        return getString(R.string.cpu_result, temperature, super.getResult(stopped));
    }
}
