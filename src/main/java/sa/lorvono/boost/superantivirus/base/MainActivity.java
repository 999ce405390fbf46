/*
 * Main screen of the app: initViews binds the ripple and three feature labels, and onCreate wires
 * them to the memory, CPU, battery and rubbish-clean screens, sending a ripple tap through
 * PermissionActivity first when storage write access is missing. The back key runs a chain of
 * checks: the rate dialog, then a one-time overlay permission prompt, and only then the exit
 * sequence that goes home, finishes and posts an ExitEvent. The ripple animation follows the
 * lifecycle: started in initViews, resumed in onResume, stopped in onStop and released in
 * onDestroy. The static isForeground and CleanApplication.mainScreenActive flags publish this
 * screen's state to other code.
 */
package sa.lorvono.boost.superantivirus.base;

import app.common.base.analytics.prefs.PrefsStore;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import core.app.kit.ads.InterstitialManager;
import core.app.kit.data.events.ExitEvent;
import core.app.kit.overlay.OverlayUtils;
import core.app.kit.rate.RateUsDialog;
import core.app.kit.tasks.TaskScheduler;

import clean.one.tap.GeneralMainActivity;

import de.greenrobot.event.EventBus;

import impl.app.cleaner.main.callbacks.FinishAppTask;
import impl.app.cleaner.main.state.AppState;
import sa.lorvono.boost.superantivirus.CleanApplication;
import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.clean_battery.BatteryOptimizeActivity;
import sa.lorvono.boost.superantivirus.clean_cpu.CPUCoolActivity;
import sa.lorvono.boost.superantivirus.clean_momery.MemoryFasterActivity;
import sa.lorvono.boost.superantivirus.clean_rubbish.RubbishCleanActivity;
import sa.lorvono.boost.superantivirus.view.RippleCircleView;
import sa.lorvono.boost.superantivirus.view.ScannerView;

public class MainActivity extends GeneralMainActivity {

    /**
     * Set once the overlay prompt has been opened from the back key, so later back presses skip it
     * and exit; nothing in this class resets it, so the back-key prompt appears at most once per
     * activity instance.
     */
    public boolean permissionPromptShown;
    public TextView storageSizeText;
    public RippleCircleView rippleView;
    public TextView phoneBoostText;
    public TextView cpuCoolerText;
    public TextView batterySaverText;

    /**
     * Must run after setContentView, since every lookup is by id in the inflated layout; the
     * ripple start is posted so it runs after the view is attached, and mainScreenActive stays
     * true until onDestroy clears it.
     */
    public void initViews() {
        rippleView = findViewById(R.id.mRippleCircleView);
        storageSizeText = findViewById(R.id.tv_main_storageSize);
        batterySaverText = findViewById(R.id.tv_main_BatterySaver);
        phoneBoostText = findViewById(R.id.tv_main_PhoneBoost);
        cpuCoolerText = findViewById(R.id.tv_main_CPUCooler);
        CleanApplication.mainScreenActive = true;
        rippleView.post(() -> rippleView.startRipple());
    }

    @Override
    public void onBackPressed() {

        // If PrefsStore is not ready, none of the rate, prompt or exit steps below run, and the
        // default back handling alone closes the activity.
        if (!PrefsStore.isReady()) {
            PrefsStore.logDebug("MAIN EXIT >>", "onBackPressed none");
            super.onBackPressed();
            return;
        }

        // Offer the rate dialog instead of leaving while it is still pending
        if (!PrefsStore.getBoolean("rate_us_done", false)) {
            // With rate_us_done false and lstrqeustb true, every back press shows the rate dialog
            // and returns, so back never leaves this screen until rate_us_done turns true; an
            // exception from show is swallowed and the press is still consumed.
            if (PrefsStore.getBoolean("lstrqeustb", false)) {

                {
                    if (AppState.rateUsDialog == null) {
                        AppState.rateUsDialog = new RateUsDialog();
                    }

                    try {
                        RateUsDialog.show(this);
                    } catch (Exception e) {
                    }
                }

                return;
            }
        }
        // The overlay prompt takes one back press only when overlay permission is missing and
        // float_tut is set; the next press falls through to the exit sequence.
        if (!permissionPromptShown) {

            if (!OverlayUtils.hasOverlayPermission()) {
                if (PrefsStore.isFlagSet("float_tut")) {
                    startActivity(new Intent(this, PermissionPromptActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    permissionPromptShown = true;
                    return;
                }
            }
        }

        // Exit sequence: default back handling, the home screen launched as a new task, this
        // activity finished, FinishAppTask scheduled 100 ms later, and an ExitEvent posted on the
        // default EventBus.
        super.onBackPressed();
        // Move to the home screen before finishing the app
        startActivity(new Intent("android.intent.action.MAIN").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addCategory("android.intent.category.HOME"));
        finish();

        TaskScheduler.postDelayed(100, new FinishAppTask(this));

        PrefsStore.logDebug("MAIN EXIT >>", "onBackPressed");

        EventBus.getDefault().post(new ExitEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        PrefsStore.logDebug("NEW LAUNCHER PROCESS >>", "main");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name_text);
        setSupportActionBar(toolbar);

        // Tapping the navigation icon finishes the activity directly, while the home/up affordance
        // is turned off just below.
        toolbar.setNavigationOnClickListener(v -> finish());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }

        initViews();

        phoneBoostText.setOnClickListener(v -> {
            startActivity(MemoryFasterActivity.class);
        });
        cpuCoolerText.setOnClickListener(v -> {
            startActivity(CPUCoolActivity.class);
        });
        batterySaverText.setOnClickListener(v -> {
            startActivity(BatteryOptimizeActivity.class);
        });
        rippleView.setOnClickListener(v -> {
            // Without write permission, PermissionActivity is opened with request code 103; its
            // result 201 starts the clean in onActivityResult.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, PermissionActivity.class), 103);
            } else {
                startActivity(RubbishCleanActivity.class);
            }
        });

        // Zero resource ids turn off the enter and exit transition animation.
        overridePendingTransition(0, 0);
        // At launch the overlay prompt opens whenever PrefsStore is ready, overlay permission is
        // missing and float_tut is set; unlike the back-key path, this does not set
        // permissionPromptShown.
        if (PrefsStore.isReady()) {
            if (!OverlayUtils.hasOverlayPermission() && PrefsStore.isFlagSet("float_tut")) {
                startActivity(new Intent(this, PermissionPromptActivity.class));
            }
        }

        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CleanApplication.mainScreenActive = false;
        rippleView.releaseRipple();
    }

    @Override
    public void onResume() {
        super.onResume();

        isForeground = true;

        // last_clean_size reads as 0 when never stored; formatSize returns an array whose first
        // two entries are joined into the main_last_clean text, so it must hold at least two.
        String[] size = ScannerView.formatSize(PrefsStore.getPrefs().getFloat("last_clean_size", 0.0f));
        this.storageSizeText.setText(String.format(getString(R.string.main_last_clean), size[0] + size[1]));

        // The ripple text is refreshed from AppState on every resume, and the animation stopped in
        // onStop is resumed.
        rippleView.setDispalyText(AppState.getDisplayText());
        rippleView.resumeRipple();

        InterstitialManager.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 103 with result 201, which PermissionActivity sets once storage access is
        // granted, starts the clean; 202 or a cancelled result from the back key leaves the user
        // on this screen.
        if (requestCode == 103 && resultCode == 201) {
            startActivity(new Intent(this, RubbishCleanActivity.class));
        }
    }

    /**
     * EventBus delivers ExitEvent here off the main thread; the isFinishing guard skips a second
     * finish when this activity posted the event itself after calling finish.
     */
    public void onEventAsync(ExitEvent exitEvent) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
        rippleView.stopRipple();
    }

    /**
     * Static, so readable without an instance; true between onResume and onPause, and cleared
     * again in onStop.
     */
    public static boolean isForeground = false;
}
