/*
 * Shows a full-screen guide over the notification-access settings. A switch flips on and off once
 * a second, and a hand image shakes each time it turns on; the loop runs only while the activity
 * is in the foreground. An optional EXTRA_TITLE string replaces the description text, and any
 * touch the views do not consume closes the guide.
 */
package sa.lorvono.boost.superantivirus.clean_notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import clean.one.tap.ui.AbstractActivity;

import java.util.Timer;
import java.util.TimerTask;

import sa.lorvono.boost.superantivirus.R;

public class PermissionIntroActivity extends AbstractActivity {

    public static final String EXTRA_TITLE = "extra_title";
    public SwitchCompat permissionSwitch;

    public ImageView handImage;

    public Timer timer;

    public Handler handler;

    public String title;

    public Animation shake;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        setContentView(R.layout.activity_broadcast_permission);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        NotificationUtils.setStatusBar(getWindow(), findViewById(R.id.layout_status));
        permissionSwitch = findViewById(R.id.permission_switch);
        handImage = findViewById(R.id.handImage);

        shake = AnimationUtils.loadAnimation(this, R.anim.broadcast_shake_anim);
        // The switch is only a demonstration; making it unclickable leaves its state to the timer
        // alone.
        permissionSwitch.setClickable(false);

        // A missing or empty extra keeps the layout's own text. BroadcastScanFragment starts this
        // activity without the extra.
        if (!TextUtils.isEmpty(title)) {
            TextView permissionDescribe = findViewById(R.id.permission_describe);
            permissionDescribe.setText(title);
        }
    }

    private void setPermissionAnim() {
        // A new Timer is built on every resume because a cancelled Timer cannot schedule again,
        // and onPause cancels it.
        timer = new Timer();
        // Created on the main thread, since onResume runs there. The timer thread posts through
        // this handler because views may only be changed on the main thread.
        handler = new Handler();
        // The first tick runs at once, then every 1000 ms on the timer's own background thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Alternates each tick. Starting unchecked, tick 0 checks the switch and
                        // shakes the hand, tick 1 unchecks it, and tick 2 checks it again, so the
                        // hand shakes every 2 seconds.
                        if (permissionSwitch.isChecked()) {
                            permissionSwitch.setChecked(false);
                        } else {
                            if (permissionSwitch.isChecked()) {
                                return;
                            }
                            handImage.startAnimation(shake);

                            permissionSwitch.setChecked(true);
                        }
                    }
                });
            }
        }, 0, 1000);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer may already be cancelled by onPause; cancelling it a second time has no
        // effect.
        try {
            timer.cancel();
        }catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loop while the guide is hidden, and onResume starts a new one. Any exception
        // from cancel is swallowed.
        try {
            timer.cancel();
        }catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setPermissionAnim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity ends the guide and uncovers whatever lies beneath
        // it.
        finish();
        return true;
    }
}
