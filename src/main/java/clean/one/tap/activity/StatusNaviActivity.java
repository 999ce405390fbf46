/*
 * Paints the status and navigation bars with colorPrimaryDark when an activity is created. A
 * subclass that styles its own bars overrides usesCustomStatusBar to return true, and both colours
 * are then left as the theme sets them.
 */
package clean.one.tap.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import clean.one.tap.ui.AbstractActivity;

import sa.lorvono.boost.superantivirus.R;

/**
 * Colours the status and navigation bars, unless the activity styles them itself.
 */
public class StatusNaviActivity extends AbstractActivity {

    /**
     * Subclasses return true to keep the bar colours unchanged.
     */
    public boolean usesCustomStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!usesCustomStatusBar()) {
            // Applied after super.onCreate, when the window exists and the theme has been set.
            int color = ContextCompat.getColor(this, R.color.colorPrimaryDark);
            getWindow().setStatusBarColor(color);
            getWindow().setNavigationBarColor(color);
        }
    }
}
