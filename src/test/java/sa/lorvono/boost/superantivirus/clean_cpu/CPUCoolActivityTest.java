/*
 * Checks the CPU cooler screen with MemoryFasterActivityTest's helpers. A sticky battery broadcast
 * supplies the temperature for the done line. Without any such broadcast, the line reports only
 * the stopped apps.
 */
package sa.lorvono.boost.superantivirus.clean_cpu;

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
public class CPUCoolActivityTest {

    @Test
    public void coolerStopsAppsAndShowsTheTemperature() throws Exception {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 365 reads as 36.5 °C.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        ShadowActivityManager am = MemoryFasterActivityTest.running("com.chat");
        CPUCoolActivity a = Robolectric.buildActivity(CPUCoolActivity.class).setup().get();
        assertEquals("CPU Cooler", a.getSupportActionBar().getTitle());
        MemoryFasterActivityTest.scan();
        assertEquals("com.chat", am.getBackgroundPackage());
        // With one app stopped the line uses the singular "app".
        assertEquals("Temperature 36.5 °C, 1 app stopped", MemoryFasterActivityTest.doneText(a));
    }

    @Test
    public void withNoBatteryBroadcastTheDonePageShowsTheAppsStopped() throws Exception {
        // No battery broadcast is sent here, so the done line has no temperature part.
        MemoryFasterActivityTest.running("com.chat");
        CPUCoolActivity a = Robolectric.buildActivity(CPUCoolActivity.class).setup().get();
        MemoryFasterActivityTest.scan();
        assertEquals("1 app stopped", MemoryFasterActivityTest.doneText(a));
    }
}
