/*
 * Lets a fragment ask its host activity to open the next page.
 */
package internal.app.core.feature.callback;

import android.view.View;

import java.util.List;

/**
 * Implemented by the host activity: a fragment asks it to show the page under key, passing the
 * finished job's result (or null) and the views to share with the next page.
 */
public interface FragmentListener {
    void onFragmentInteraction(String result, int key, List<View> sharedViews);
}
