/*
 * Returns this app's package name from the application context.
 */
package device.optimizer.core.app.info;

import clean.one.tap.XApplication;

public class AppIdentity {

    /**
     * This app's package name.
     */
    public static String getAppId() {
        return XApplication.context.getPackageName();
    }
}
