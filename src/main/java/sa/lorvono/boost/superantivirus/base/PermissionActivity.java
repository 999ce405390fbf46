/*
 * Screen that asks for WRITE_EXTERNAL_STORAGE and reports the outcome to its caller through result
 * codes: 201 granted, 202 still denied after the settings page, and 301 whenever the origin extra
 * is 301. The request goes out under code 101 from requestStoragePermission, reached through the
 * static triggerPermissionRequest; a permanent denial leads to this app's settings page under code
 * 102, and onActivityResult re-checks the permission on return. Outcomes, plus back and home key
 * presses, are logged through reportResult. A receiver for ACTION_CLOSE_SYSTEM_DIALOGS lives from
 * onCreate to onDestroy to catch the home key.
 */
package sa.lorvono.boost.superantivirus.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import app.common.base.analytics.prefs.PrefsStore;

import app.ui.callbacks.OpenPermissionIntroTask;
import app.ui.callbacks.PermissionCheckClickListener;

import sa.lorvono.boost.superantivirus.R;

public class PermissionActivity extends AppCompatActivity {
    /**
     * The permissions re-checked after the settings page; requestStoragePermission asks for
     * exactly this array.
     */
    public static String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    public HomeWatcherReceiver homeWatcher;
    /**
     * Read from the origin extra, 0 when absent; 301 makes back do nothing, skips the settings
     * route, forces result 301 and changes the log prefix.
     */
    public int origin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        //申请权限
        findViewById(R.id.btn_request).setOnClickListener(new PermissionCheckClickListener(this));

        origin = getIntent().getIntExtra("origin", 0);
        homeWatcher = new HomeWatcherReceiver();

        IntentFilter mHomeKeyFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered here and unregistered in onDestroy; the pairing matters because unregistering
        // a receiver that was never registered throws.
        registerReceiver(homeWatcher, mHomeKeyFilter);

        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // With origin 301 the back key does nothing; otherwise the activity closes with no result
        // set, so the caller sees RESULT_CANCELED.
        if (origin != 301) {
            super.onBackPressed();
            reportResult("backkey");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeWatcher);
    }

    public class HomeWatcherReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A close-system-dialogs broadcast with reason homekey marks a home key press; other
            // reasons are ignored, and the activity is only logged, not finished.
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals("homekey", reason)) {
                    if (!isFinishing()) {
                        reportResult("homekey");
                    }
                }
            }
        }
    }

    /**
     * Static entry point for code that holds an instance of this activity.
     */
    public static void triggerPermissionRequest(PermissionActivity permissionActivity) {
        permissionActivity.requestStoragePermission();
    }

    public final void requestStoragePermission() {
        // Request code 101 routes the answer to onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, storagePermissions, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Example: grantResults {0} logs allow, sets 201 and finishes; {-1} with no rationale to
        // show, as after a permanent denial, opens the settings page under 102 and stays open;
        // {-1} with a rationale keeps the screen up so the button can be tapped again.
        if (requestCode == 101 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Any non-zero entry counts as denied; so does an empty array (a cancelled request).
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            reportResult(granted ? "allow" : "deny");

            // Under origin 301 the result is 301 whether or not the permission was granted.
            if (origin == 301) {
                setResult(301);

            } else {
                if (!granted) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //前往设置页
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        // The outcome of the settings visit is read in onActivityResult under 102;
                        // OpenPermissionIntroTask runs 500 ms after the settings page is launched.
                        startActivityForResult(intent, 102);
                        new Handler().postDelayed(new OpenPermissionIntroTask(this), 500);
                    }

                    // Both denied cases return without setResult or finish, so the caller gets no
                    // answer until the settings round trip or a later request completes.
                    return;
                }

                setResult(201);

            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings page returns no useful result code, so the permission is checked directly;
        // all of storagePermissions must be granted for 201, otherwise 202.
        if (requestCode == 102) {
            boolean granted = true;
            for (String permission : storagePermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            reportResult(granted ? "allow" : "deny");

            setResult(granted ? 201 : 202);
            finish();
        }
    }

    public void reportResult(String result) {
        // Only the log prefix depends on origin; in this class the result is one of allow, deny,
        // backkey or homekey.
        String prefix = origin == 301 ? "GRANT_STORAGE_PERMISSION_FIRST_TIME - >>>" : "GRANT_STORAGE_PERMISSION - >>>";

        PrefsStore.logInfo(prefix, result);
    }
}
