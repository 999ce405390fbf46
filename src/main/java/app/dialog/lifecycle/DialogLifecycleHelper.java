package app.dialog.lifecycle;

/**
 * Adds only a static accessor; lifecycle and cancel handling are inherited.
 */
public class DialogLifecycleHelper extends BaseDialogLifecycleCallback {

    /**
     * Always throws a {@link NullPointerException}.
     */
    public static DialogLifecycleHelper getInstance() {
        throw null;
    }

}
