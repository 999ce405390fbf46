/*
 * Abstract base type joining a Play services lifecycle callback with dialog cancel listening.
 */
package app.dialog.lifecycle;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Declares no members of its own.
 */
public abstract class BaseDialogLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {
}
