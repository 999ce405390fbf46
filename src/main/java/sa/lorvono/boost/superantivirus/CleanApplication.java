/*
 * Publishes itself as a static instance, sets up PrefsStore and the global DatabaseManager, then
 * posts a sticky EventMessage. getInstance and getContext return null until onCreate has run.
 */
package sa.lorvono.boost.superantivirus;

import android.content.Context;

import app.common.base.analytics.prefs.PrefsStore;
import app.ui.storage.DatabaseManager;

import clean.one.tap.XApplication;

import core.app.kit.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * The application: sets up the preferences, then tells a waiting splash that the config values
 * are ready.
 */
public class CleanApplication extends XApplication {

    /**
     * True while the home screen exists, between MainActivity.initViews and its onDestroy.
     */
    public static boolean mainScreenActive;

    private static CleanApplication instance;

    public static CleanApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the stores start, so code reached from them can already use getInstance or
        // getContext.
        instance = this;
        PrefsStore.init(this);
        DatabaseManager.instance = new DatabaseManager(this);
        // Sticky, so a splash that registers later still receives it.
        EventBus.getDefault().postSticky(new EventMessage());
    }
}
