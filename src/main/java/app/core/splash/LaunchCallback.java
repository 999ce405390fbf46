/*
 * InterstitialLoader.start calls onComplete on a successful load and onError on a failed one.
 */
package app.core.splash;

/**
 * Told how the splash's launch check ended.
 */
public interface LaunchCallback {

    void onComplete();

    void onError();
}
