/*
 * Prompt screen with a rippling request button, a close button, a switch and a hand image, logged
 * on creation as a draw-over prompt. Clicks and timed work go to callback objects that reach the
 * activity through the static getters: a SwitchPollTask posted on mHandler one second after each
 * resume, and OverlayCheckTask scheduled 500 ms after requestPermissionDelayed on API 23 and
 * above. The resumed flag, the pending poll and the ripple all follow onResume, onPause and
 * onDestroy, and the back key shakes the layout instead of closing the screen.
 */
package sa.lorvono.boost.superantivirus.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Switch;

import app.common.base.analytics.prefs.PrefsStore;

import app.ui.callbacks.ClearAnimationListener;
import app.ui.callbacks.OverlayCancelClickListener;
import app.ui.callbacks.OverlayCheckTask;
import app.ui.callbacks.OverlayPermissionClickListener;
import app.ui.callbacks.SwitchPollTask;

import core.app.kit.tasks.TaskScheduler;

import clean.one.tap.activity.StatusNaviActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.view.RippleButton;

public class PermissionPromptActivity extends StatusNaviActivity {

    /**
     * Posted 1000 ms after each resume and removed in onPause, so it can only fire while the
     * screen is in front.
     */
    public Runnable handRunnable = new SwitchPollTask(this);

    public Handler mHandler;

    public RippleButton requestButton;
    public Animation shakeAnimation;
    public Switch permissionSwitch;
    /**
     * True only between onResume and the next onPause or onDestroy; readable through isResumed.
     */
    public boolean resumed;
    public ImageView handImage;

    /**
     * Guards the back-key shake; nothing here resets it, so only the first back press shakes,
     * every later one does nothing, and back never closes this screen.
     */
    public AtomicBoolean clicked = new AtomicBoolean();

    @Override
    public void onBackPressed() {
        // Shake the dialog instead of closing it
        if (clicked.compareAndSet(false, true)) {
            View layoutMain = findViewById(R.id.layout_main);
            // Oscillates around the start position by up to 20 px along x; CycleInterpolator(3)
            // makes three full swings within the 400 ms.
            Animation shakeAnimation = new TranslateAnimation(0.0f, 20.0f, 0.0f, 0.0f);
            shakeAnimation.setInterpolator(new CycleInterpolator(3.0f));
            shakeAnimation.setDuration(400);
            shakeAnimation.setAnimationListener(new ClearAnimationListener(this, layoutMain));
            // Any earlier animation is dropped before the new one is attached.
            layoutMain.clearAnimation();
            layoutMain.setAnimation(shakeAnimation);
            clicked.set(true);
        }
    }



    @Override
    public boolean usesCustomStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission_prompt);

        PrefsStore.logInfo("NEW DRAW OVER (Main)>> ", "show");

        permissionSwitch = findViewById(R.id.permission_prompt_switch);
        // Loaded once here and cancelled in onDestroy.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.permission_shake_anim);
        handImage = findViewById(R.id.permission_prompt_handImage);
        mHandler = new Handler();

        requestButton = findViewById(R.id.btn_request_permission);
        requestButton.setOnClickListener(new OverlayPermissionClickListener(this));
        // Posted so the ripple starts only after the button has been laid out.
        requestButton.post(() -> requestButton.startRipple());

        findViewById(R.id.btn_permission_prompt_close).setOnClickListener(new OverlayCancelClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
        // From here on getHandler returns null.
        mHandler=null;
        shakeAnimation.cancel();
        requestButton.releaseRipple();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Runs before onDestroy clears mHandler; removing the pending poll keeps it from firing
        // while paused.
        mHandler.removeCallbacks(handRunnable);

        requestButton.pauseRipple();
    }

    public final void requestPermissionDelayed() {
        // Below API 23 nothing is scheduled; otherwise OverlayCheckTask runs 500 ms later through
        // TaskScheduler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TaskScheduler.postDelayed(500, new OverlayCheckTask(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // mHandler is created in onCreate, so it is set whenever onResume runs.
        mHandler.postDelayed(handRunnable, 1000);
        requestButton.resumeRipple();
    }

    // Accessors used by the callback classes
    public static void triggerPermissionCheck(PermissionPromptActivity permissionPromptActivity) {
        permissionPromptActivity.requestPermissionDelayed();
    }

    public static boolean isResumed(PermissionPromptActivity permissionPromptActivity) {
        return permissionPromptActivity.resumed;
    }


    public static Switch getPermissionSwitch(PermissionPromptActivity permissionPromptActivity) {
        return permissionPromptActivity.permissionSwitch;
    }

    public static Animation getShakeAnimation(PermissionPromptActivity permissionPromptActivity) {
        return permissionPromptActivity.shakeAnimation;
    }

    public static ImageView getHandImage(PermissionPromptActivity permissionPromptActivity) {
        return permissionPromptActivity.handImage;
    }

    public static Handler getHandler(PermissionPromptActivity permissionPromptActivity) {
        return permissionPromptActivity.mHandler;
    }
}
