/*
 * Shows a two-button rating dialog and records the answer in preferences.
 */
package core.app.kit.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import app.common.base.analytics.prefs.PrefsStore;

import sa.lorvono.boost.superantivirus.R;

/**
 * Asks for a rating. Rate opens the app's store page; Rate and No both set "rate_us_done", so the
 * dialog is not offered again; dismissing it leaves it pending.
 */
public class RateUsDialog {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (d, w) -> {
                    // Done is saved before the store page is opened, so it is kept even if no
                    // activity handles the market link.
                    setDone();
                    // The link names this app's own package, taken from the activity.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                })
                .setNegativeButton(R.string.rate_no, (d, w) -> setDone())
                .show();
    }

    private static void setDone() {
        // apply writes in the background; reads after this already see true.
        PrefsStore.getPrefs().edit().putBoolean("rate_us_done", true).apply();
    }
}
