/*
 * Shared-element transition callback whose end hook does nothing, so the shared views keep
 * whatever state the transition leaves them in. The fragment argument is not stored.
 */
package app.ui.callbacks;

import android.support.v4.app.SharedElementCallback;
import android.view.View;

import java.util.List;

import sa.lorvono.boost.superantivirus.base.CommonDoneFragment;

public class SharedElementEndCallback extends SharedElementCallback {

    public SharedElementEndCallback(CommonDoneFragment fragment) {
    }

    @Override
    public void onSharedElementEnd(List<String> sharedElementNames,
                                   final List<View> sharedElements, List<View> sharedSnapshots) {
    }
}
