/*
 * Stand-in for Play services' LifecycleCallback (outside code that can't be had here). It holds
 * only what DialogLifecycleHelper inherits: a no-arg constructor and a cancel handler that does
 * nothing.
 */
package com.google.android.gms.common.api.internal;

import android.content.DialogInterface;

public abstract class LifecycleCallback {

    public LifecycleCallback() {
    }

    public void onCancel(DialogInterface dialog) {
    }
}
