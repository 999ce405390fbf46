/*
 * Checks the battery saver screen with MemoryFasterActivityTest's helpers. A sticky battery
 * broadcast supplies the level, running lists two other apps before the screen is built, and scan
 * and doneText drive it to the result line.
 */
package sa.lorvono.boost.superantivirus.clean_battery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterActivityTest;

@RunWith(RobolectricTestRunner.class)
public class BatteryOptimizeActivityTest {

    @Test
    public void saverStopsAppsAndShowsTheLevel() throws Exception {
        // Level 40 on scale 50 gives 40 * 100 / 50 = 80, shown as "Battery 80%".
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50));
        ShadowActivityManager am = MemoryFasterActivityTest.running("com.chat", "com.game");
        BatteryOptimizeActivity a = Robolectric.buildActivity(BatteryOptimizeActivity.class).setup().get();
        assertEquals("Battery Saver", a.getSupportActionBar().getTitle());
        MemoryFasterActivityTest.scan();
        // The last package asked to stop is "com.game", the second given; both given apps are
        // counted as stopped.
        assertEquals("com.game", am.getBackgroundPackage());
        assertEquals("Battery 80%, 2 apps stopped", MemoryFasterActivityTest.doneText(a));
    }
}
