/*
 * Converts dp to pixels using the application context's display density.
 */
package app.core.utils;

import clean.one.tap.XApplication;

public class DisplayUtils {

    /**
     * Converts dp to pixels at the screen's density, rounded to nearest.
     */
    public static int dpToPx(int dp) {
        float density = XApplication.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 3 dp at density 2.625 is 7.875, plus 0.5 is 8.375,
        // which gives 8.
        return (int) (dp * density + 0.5f);
    }
}
