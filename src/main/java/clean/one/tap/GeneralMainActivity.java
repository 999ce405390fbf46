/*
 * Adds a startActivity overload that builds an explicit intent for a given activity class.
 */
package clean.one.tap;

import android.content.Intent;

import clean.one.tap.ui.AbstractActivity;

/**
 * Base of the home screen.
 */
public class GeneralMainActivity extends AbstractActivity {

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
