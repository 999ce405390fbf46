/*
 * Base page holding the working flag and the host as its FragmentListener; onAttach sets mListener
 * and onCreate then calls the initWindow hook.
 */
package sa.lorvono.boost.superantivirus.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import internal.app.core.feature.callback.FragmentListener;

/**
 * A page of a feature activity. isWorking blocks the activity's back while the page works.
 */
public class BaseFragment extends Fragment {

    public boolean isWorking;
    public FragmentListener mListener;

    /**
     * Sets up the host window for this page.
     */
    public void initWindow() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentListener or this cast throws; AbsBussinessActivity does.
        mListener = (FragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so overrides can already reach mListener and the activity.
        initWindow();
    }
}
