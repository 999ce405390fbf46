/*
 * Launch screen that decides where the app starts. With the splc_onc flag unset it skips its UI
 * and goes straight to navigateToNextScreen; otherwise it shows the splash, runs cache cleanup,
 * preloads an interstitial and starts SplashStartTask after one second. Progress is driven to 100
 * by animateProgress, and tryNavigate leaves once it reaches 100, first showing the interstitial
 * from launchChecker when that is ready. navigateToNextScreen may ask for write access once under
 * code 111 and is re-entered from onRequestPermissionsResult, then opens either the rubbish-clean
 * screen or MainActivity. The static getters and setters let callback objects read and drive
 * progress, views and the animator.
 */
package sa.lorvono.boost.superantivirus.base;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.base.analytics.prefs.PrefsStore;

import core.app.kit.ads.InterstitialLoader;
import core.app.kit.ads.InterstitialManager;
import app.ui.callbacks.CacheCleanupTask;
import app.ui.callbacks.SplashAnimationStarter;
import app.ui.callbacks.SplashEmptyCallback;
import app.ui.callbacks.SplashLoadTask;
import app.ui.callbacks.SplashProgressListener;
import app.ui.callbacks.SplashReadyAnimatorListener;
import app.ui.callbacks.SplashStartTask;

import core.app.kit.EventMessage;
import core.app.kit.tasks.TaskScheduler;

import clean.one.tap.ui.AbstractActivity;

import impl.app.cleaner.main.state.AppState;

import java.util.concurrent.atomic.AtomicBoolean;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.clean_rubbish.RubbishCleanActivity;

public class SplashActivity extends AbstractActivity {

    /**
     * Ranges over 0 to 100; tryNavigate acts only at exactly 100, and animateProgress only at 0 up
     * to 99.
     */
    public int progress;
    public ValueAnimator progressAnimator;
    public boolean splashEnabled;
    /**
     * Obtained from PrefsStore before super.onCreate; when it reports ready, it is shown before
     * the splash is left.
     */
    public InterstitialLoader launchChecker;
    public ProgressBar progressBar;
    public TextView initText;

    /**
     * Makes the leave step in tryNavigate run once, however many times tryNavigate is called.
     */
    public AtomicBoolean navigated = new AtomicBoolean();
    /**
     * Limits the write permission request to one per activity instance, so the second pass through
     * navigateToNextScreen moves on.
     */
    public boolean writeRequested;


    /**
     * The back key is ignored during the splash.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.launchChecker = PrefsStore.getAdManager();

        PrefsStore.logInfo("SPLASH RATE >>", "splash");
        PrefsStore.logDebug("DAEMON >>", "new");

        splashEnabled = PrefsStore.isFlagSet("splc_onc");
        // super.onCreate must run even when the splash is skipped, as Android requires it;
        // splashEnabled and launchChecker are read before it.
        super.onCreate(savedInstanceState);

        // Without splc_onc set, no layout is inflated and the next screen is chosen at once.
        if (!splashEnabled) {
            navigateToNextScreen();
            return;
        }

        setContentView(R.layout.activity_splash);
        getWindow().setBackgroundDrawable(getDrawable(R.drawable.splash_background));
        // Cleanup runs off the main thread while the interstitial preloads; SplashStartTask
        // follows after 1000 ms.
        TaskScheduler.runInBackground(new CacheCleanupTask(this));
        InterstitialManager.preload();
        TaskScheduler.runAfter(1000, new SplashStartTask(this));
    }

    /**
     * EventBus handler run on the main thread; any EventMessage starts SplashLoadTask in the
     * background.
     */
    public void onEventMainThread(EventMessage pushDataEvent) {
        TaskScheduler.runInBackground(new SplashLoadTask(this));
    }

    public static void showProgress(SplashActivity splashActivity) {
        // The null check makes the view lookup and the 1200 ms SplashAnimationStarter delay happen
        // only on the first call.
        if (splashActivity.progressBar == null) {
            splashActivity.progressBar = splashActivity.findViewById(R.id.progressBar);
            splashActivity.initText = splashActivity.findViewById(R.id.init);
            splashActivity.initText.setVisibility(View.VISIBLE);
            TaskScheduler.runAfter(1200, new SplashAnimationStarter(splashActivity));
        }
    }

    public static void animateProgress(SplashActivity splashActivity) {
        // Example: progress 40 animates from 40 to 100 over 500 ms; at 100, or below 0, nothing
        // happens.
        if (splashActivity.progress < 100 && splashActivity.progress >= 0) {

            // progressAnimator is set only through setProgressAnimator, so this cancels whatever
            // was stored there.
            if (splashActivity.progressAnimator != null) {
                splashActivity.progressAnimator.cancel();
            }

            ValueAnimator animator = ValueAnimator.ofInt(splashActivity.progress, 100);
            animator.setDuration(500);
            animator.addUpdateListener(new SplashProgressListener(splashActivity));
            animator.addListener(new SplashReadyAnimatorListener(splashActivity));
            animator.start();
        }
    }


    public static int getProgress(SplashActivity splashActivity) {
        return splashActivity.progress;
    }


    /**
     * Returns the value written, for use inside expressions.
     */
    public static int setProgress(SplashActivity splashActivity, int progress) {
        splashActivity.progress = progress;
        return progress;
    }


    public static ValueAnimator setProgressAnimator(SplashActivity splashActivity, ValueAnimator valueAnimator) {
        splashActivity.progressAnimator = valueAnimator;
        return valueAnimator;
    }


    public static ProgressBar getProgressBar(SplashActivity splashActivity) {
        return splashActivity.progressBar;
    }


    public static TextView getInitText(SplashActivity splashActivity) {
        return splashActivity.initText;
    }

    // Leaves the splash only once, after the progress has reached 100
    public final void tryNavigate() {
        if (progress != 100) {
            return;
        }

        if (!navigated.compareAndSet(false, true)){
            return;
        }

        // A ready interstitial is shown with SplashEmptyCallback and this method does not navigate
        // itself in that case; otherwise the next screen opens directly.
        if (launchChecker.isReady()) {
            launchChecker.show(new SplashEmptyCallback(this));
        } else {
            navigateToNextScreen();
        }
    }

    public static void triggerNavigate(SplashActivity splashActivity) {
        splashActivity.tryNavigate();
    }


    public static InterstitialLoader getLaunchChecker(SplashActivity splashActivity) {
        return splashActivity.launchChecker;
    }


    public static ValueAnimator getProgressAnimator(SplashActivity splashActivity) {
        return splashActivity.progressAnimator;
    }

    public static void triggerNextScreen(SplashActivity splashActivity) {
        splashActivity.navigateToNextScreen();
    }

    public final void navigateToNextScreen() {
        // Missing write permission with the flag set asks for it once under code 111, and
        // onRequestPermissionsResult calls this method again, which goes on even when denied.
        if (!AppState.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") && PrefsStore.isFlagSet("req_write_pmission") && !writeRequested) {
            // Set before the request, so the re-entry from onRequestPermissionsResult takes the
            // else branch.
            writeRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
        } else {
            // Example: splash enabled and write access granted opens RubbishCleanActivity with
            // first_junk_scan true; splash disabled, or access still missing, opens MainActivity.
            // finish removes the splash from the back stack.
            startActivity(splashEnabled && AppState.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") ? new Intent(this, RubbishCleanActivity.class).putExtra("first_junk_scan", true) : new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 301) {
            // Stores 1002 under launch_state, then retries tryNavigate, which still requires
            // progress at 100 and navigated unset.
            PrefsStore.getPrefs().edit().putInt("launch_state", 1002).apply();
            tryNavigate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // writeRequested is now true, so this second pass always opens the next screen, whatever
        // the user answered.
        if (requestCode == 111) {
            navigateToNextScreen();
        }
    }
}
