package app.core;

/**
 * Build-wide switches.
 */
public class AppFlags {

    /**
     * Turns on the ad managers' debug logging.
     */
    public static boolean debug = false;
}
