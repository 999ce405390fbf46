/*
 * Drives RubbishCleanActivity under Robolectric through a full scan and clean of files written to
 * external storage, then checks what was found, stored, shown and deleted. A task parked on the
 * ThreadUtils pool holds the scan back while the paused Choreographer keeps the sweep looping, so
 * the busy-state checks run at a fixed point. Releasing it and settling lets the scan, and later
 * the clean, finish. A second test walks ScannerView.formatSize through its units.
 */
package sa.lorvono.boost.superantivirus.clean_rubbish;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.base.analytics.prefs.PrefsStore;
import device.optimizer.core.thread.pool.ThreadUtils;
import sa.lorvono.boost.superantivirus.view.ScannerView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RubbishCleanTest {

    /**
     * Writes size zero bytes to path under the external storage root and creates any missing
     * parent folders; the junk sizes below add up to 2100 bytes.
     */
    private static File file(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * get() blocks until an empty task has run on the ThreadUtils pool and rethrows any failure
     * from it; then the main looper's clock moves ms forward, running whatever is due in that
     * span.
     */
    private static void settle(long ms) throws Exception {
        ThreadUtils.Holder.INSTANCE.submit(() -> { }).get();
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void scanFindsTheJunkAndCleanDeletesIt() throws Exception {
        // Junk covers an upper-case extension and files inside cache and .cache folders; kept
        // holds near misses such as tmp used as a base name and a folder named cached.
        List<File> junk = Arrays.asList(file("a.tmp", 100), file("d/b.LOG", 200), file("c.apk", 300),
                file("e.temp", 400), file("x/cache/pic.png", 500), file("y/.cache/z", 600));
        List<File> kept = Arrays.asList(file("photo.jpg", 700), file("tmp.txt", 800), file("cached/keep.dat", 900));
        ShadowChoreographer.setPaused(true); // frames only as the clock moves
        CountDownLatch hold = new CountDownLatch(1); // the scan waits behind this task
        // Waits at most a minute, so a failing test cannot block the pool for good; an interrupt
        // simply ends the wait.
        ThreadUtils.Holder.INSTANCE.execute(() -> {
            try {
                hold.await(1, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RubbishCleanActivity.class);
        // setup() takes the activity through create, start and resume; entry 1 of mFragments is
        // taken as the scan page.
        RubbishCleanActivity activity = Robolectric.buildActivity(RubbishCleanActivity.class, intent).setup().get();
        RubbishScanFragment page = (RubbishScanFragment) activity.mFragments.get(1);
        // Ten half-second steps move the clock five seconds while the scan is still held.
        for (int frame = 0; frame < 10; frame++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // one frame each
        }
        activity.onBackPressed();
        assertTrue("the sweep loops while the scan runs", page.scannerView.scanAnimator.isRunning());
        assertEquals(View.GONE, page.cleanButton.getVisibility());
        assertFalse("back is ignored while scanning", activity.isFinishing());

        ShadowChoreographer.setPaused(false); // idling now runs the sweep's last pass to its end
        hold.countDown();
        settle(3500);
        // Equal sets mean every junk file was found and none of the kept ones was.
        assertEquals(new HashSet<>(junk), page.scanResult.files);
        assertEquals(2100f, PrefsStore.getPrefs().getFloat("last_clean_size", 0), 0);
        // 2100 / 1024 is about 2.05, shown with one decimal as 2.1KB.
        assertEquals("2.1KB of junk files found", page.totalText.getText().toString());

        page.cleanButton.performClick();
        activity.onBackPressed();
        assertFalse("back is ignored while cleaning", activity.isFinishing());
        settle(100);
        for (File file : junk) assertFalse(file.exists());
        for (File file : kept) assertTrue(file.exists());
        // After cleaning, the activity switches to the page keyed 100, whose arguments carry the
        // result text.
        assertEquals(100, activity.mCurrentTab);
        assertEquals("2.1KB of junk files cleaned", activity.mFragments.get(100).getArguments().getString("result"));
    }

    @Test
    public void formatSizeStepsThroughTheUnits() {
        // Sizes under 1024 stay whole bytes; from 1024 up they are divided down and shown with one
        // decimal; TB is the top unit, so 2048 TB is not carried any further.
        assertArrayEquals(new String[]{"0", "B"}, ScannerView.formatSize(0));
        assertArrayEquals(new String[]{"1023", "B"}, ScannerView.formatSize(1023));
        assertArrayEquals(new String[]{"1.0", "KB"}, ScannerView.formatSize(1024));
        assertArrayEquals(new String[]{"1.5", "MB"}, ScannerView.formatSize(1.5f * 1024 * 1024));
        assertArrayEquals(new String[]{"2.0", "GB"}, ScannerView.formatSize(2f * 1024 * 1024 * 1024));
        assertArrayEquals(new String[]{"2048.0", "TB"}, ScannerView.formatSize(2048f * 1024 * 1024 * 1024 * 1024));
    }
}
