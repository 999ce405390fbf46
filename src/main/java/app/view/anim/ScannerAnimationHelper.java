/*
 * Adding code to one of these handlers changes every scanner listener that delegates that event;
 * handleRepeat is reached only from the end and loop listeners.
 */
package app.view.anim;

import android.animation.Animator;

import sa.lorvono.boost.superantivirus.view.ScannerView;

// Default no-op handlers shared by the scanner animator callbacks.
public final class ScannerAnimationHelper {
    public static void handleStart(ScannerView.ScannerAnimatorCallbacks listener, Animator animator) {}
    public static void handleRepeat(ScannerView.ScannerAnimatorCallbacks listener, Animator animator) {}
    public static void handleCancel(ScannerView.ScannerAnimatorCallbacks listener, Animator animator) {}
}
