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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import device.optimizer.core.thread.pool.ThreadUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test; see README): starts the manifest's launcher activity through the real
 * CleanApplication, lets time pass as a waiting user would, and prints each screen that comes to the
 * front with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int second = 0; second < 15; second++) {
            if (intent == null) {
                // nothing new came to the front this second
            } else if (intent.getComponent() == null) {
                System.out.println("== system screen: " + intent.getAction());
            } else {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                ShadowLooper.idleMainLooper();
                System.out.println("== " + screen.getSimpleName());
                print(activity.getWindow().getDecorView());
            }
            ThreadUtils.Holder.INSTANCE.submit(() -> { }).get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
