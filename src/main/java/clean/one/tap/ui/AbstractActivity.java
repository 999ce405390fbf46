/*
 * Base activity that ties EventBus registration to the activity's lifetime. registerEventBus may
 * be called more than once: the isRegistered check skips a repeat, and onDestroy unregisters only
 * an activity that did register.
 */
package clean.one.tap.ui;

import android.support.v7.app.AppCompatActivity;

import de.greenrobot.event.EventBus;

/**
 * Base activity: an activity that wants events calls registerEventBus, and is unregistered when
 * destroyed.
 */
public class AbstractActivity extends AppCompatActivity {

    /**
     * Sticky events already posted (EventMessage) are delivered at once.
     */
    public void registerEventBus() {
        // EventBus throws when a subscriber is registered twice, so the check makes repeat calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same check lets activities that never registered pass through onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
