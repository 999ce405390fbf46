/*
 * Full-screen intro showing a permission switch the user cannot toggle, a hand image and a shake
 * animation, with an optional description taken from the extra_title extra. While the screen is in
 * front, a java.util.Timer runs ToggleTimerTask every second, and the static getters expose the
 * switch, animation, hand image and Handler to code that holds only the activity. The timer is
 * created in onResume and cancelled in onPause and onDestroy, and any touch no view consumes
 * closes the screen.
 */
package sa.lorvono.boost.superantivirus.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.callbacks.ToggleTimerTask;

import clean.one.tap.activity.StatusNaviActivity;

import java.util.Timer;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.clean_notification.NotificationUtils;

public class OutPermissionIntroActivity extends StatusNaviActivity {

    public SwitchCompat permissionSwitch;
    public Animation shakeAnimation;
    public Handler handler;
    public String title;
    public ImageView handImage;
    /**
     * Recreated on every resume because a cancelled java.util.Timer rejects new schedules with
     * IllegalStateException.
     */
    public Timer timer;

    @Override
    public void onResume() {
        super.onResume();
        timer = new Timer();
        handler = new Handler();
        // ToggleTimerTask runs at once and then every 1000 ms on the Timer's own background
        // thread, not the UI thread; the Handler created just before is bound to the main looper,
        // since onResume runs on the main thread.
        timer.schedule(new ToggleTimerTask(this), 0, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null or empty extra_title keeps the layout's own description text.
        title = getIntent().getStringExtra("extra_title");

        setContentView(R.layout.activity_out_permission_intro);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View layoutStatus = findViewById(R.id.layout_status);
        NotificationUtils.setStatusBar(getWindow(), layoutStatus);

        this.permissionSwitch = findViewById(R.id.permission_switch);
        this.handImage = findViewById(R.id.handImage);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.broadcast_shake_anim);

        // Not clickable, so the switch cannot be toggled by the user.
        permissionSwitch.setClickable(false);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.permission_describe)).setText(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling again after onPause does no harm; if the activity never resumed, timer is
        // still null and the resulting exception is swallowed.
        try {
            this.timer.cancel();
        } catch (Exception e2) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the screen is hidden; onResume schedules a fresh timer.
        try {
            this.timer.cancel();
        } catch (Exception e) {
        }
    }

    // Accessors used by the timer task
    public static SwitchCompat getPermissionSwitch(OutPermissionIntroActivity outPermissionIntroActivity) {
        return outPermissionIntroActivity.permissionSwitch;
    }

    public static Animation getShakeAnimation(OutPermissionIntroActivity outPermissionIntroActivity) {
        return outPermissionIntroActivity.shakeAnimation;
    }

    public static ImageView getHandImage(OutPermissionIntroActivity outPermissionIntroActivity) {
        return outPermissionIntroActivity.handImage;
    }


    public static Handler getHandler(OutPermissionIntroActivity outPermissionIntroActivity) {
        return outPermissionIntroActivity.handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Any touch that no child view consumes closes the screen; returning true marks the event
        // handled.
        finish();
        return true;
    }
}
