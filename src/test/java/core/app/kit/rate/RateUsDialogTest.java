/*
 * Checks that the rate dialog records "rate_us_done" only when the user rates or refuses, and what
 * each button starts.
 */
package core.app.kit.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.common.base.analytics.prefs.PrefsStore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    private static AlertDialog showDialog(Activity activity) {
        RateUsDialog.show(activity);
        // Robolectric keeps the most recently shown dialog, which is the one just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rateAndRefusalEndTheRequestButDismissingDoesNot() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = PrefsStore.getPrefs();

        // Cancelling leaves the flag unset, so the request can come again.
        showDialog(a).cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("rate_us_done", false));

        showDialog(a).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("rate_us_done", false));
        // Refusing opens nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Clearing the preferences first means the flag checked below can only come from the rate
        // button.
        prefs.edit().clear().commit();
        showDialog(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("rate_us_done", false));
        // Rating opens the store page for the app's package through the market scheme.
        assertEquals("market://details?id=sa.lorvono.boost.superantivirus",
                shadowOf(a).getNextStartedActivity().getDataString());
    }
}
