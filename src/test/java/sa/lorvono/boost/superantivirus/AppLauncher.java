/*
 * Drives the app under Robolectric one simulated second at a time for 15 seconds. Each second
 * builds at most one newly started activity, prints the front screen's texts only when they differ
 * from the last print, and then advances the clock. The texts method walks the view tree depth
 * first and collects every shown, non-empty TextView.
 */
package sa.lorvono.boost.superantivirus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import device.optimizer.core.thread.pool.ThreadUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test; see README): starts the manifest's launcher activity, or the launcher entry
 * that -Dactivity names, through the real CleanApplication, lets time pass as a waiting user would,
 * and prints the screen in front with its visible texts each time they change.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Frames only as the clock moves: the overlay prompt's ripple loops for ever.
        ShadowChoreographer.setPaused(true);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        String entry = System.getProperty("activity");
        // Without -Dactivity the package manager's launch intent is used; with it, a MAIN/LAUNCHER
        // intent names that class in this package.
        Intent intent = entry == null
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, entry);
        Activity front = null;
        String shown = "";
        for (int second = 0; second < 15; second++) {
            if (intent == null) {
                // nothing new came to the front this second
            } else if (intent.getComponent() == null) {
                System.out.println("== system screen: " + intent.getAction());
            } else {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() takes the activity through create, start and resume with the intent, and
                // the new activity replaces the one in front.
                front = Robolectric.buildActivity(screen, intent).setup().get();
                ShadowLooper.idleMainLooper();
            }
            // the front screen again whenever its texts change
            String texts = front == null ? "" : texts(front.getWindow().getDecorView(),
                    new StringBuilder("== " + front.getClass().getSimpleName() + "\n")).toString();
            if (!texts.equals(shown)) {
                System.out.print(shown = texts);
            }
            // Future.get waits until an empty task on ThreadUtils' executor has run, before the
            // clock moves.
            ThreadUtils.Holder.INSTANCE.submit(() -> { }).get();
            // Runs everything that falls due within the next second of main-looper time.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Takes the oldest activity start not yet seen, or null when nothing was started.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
