/*
 * Swaps the shown page into mFragmentContentId through onFragmentInteraction, which pages call as
 * their FragmentListener. A subclass sets the container in initLayoutIdAndPage and puts its own
 * pages after super.onCreate, then shows its first page. mCurrentTab keeps the key last shown, so
 * back handling can ask that page whether it is working.
 */
package sa.lorvono.boost.superantivirus.base;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.ui.callbacks.BusinessBackClickListener;

import clean.one.tap.ui.AbstractActivity;

import internal.app.core.feature.callback.FragmentListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sa.lorvono.boost.superantivirus.R;

/**
 * Base of the feature activities: shows their pages (mFragments by key) in mFragmentContentId,
 * ending on the two done pages under keys 100 and 101.
 */
public abstract class AbsBussinessActivity extends AbstractActivity implements FragmentListener {

    public static final int DONE_BEFORE_FRAGMENT = 100;
    public static final int DONE_FRAGMENT = 101;

    public Map<Integer, BaseFragment> mFragments = new HashMap<>();
    /**
     * Key of the page last committed; subclasses read it to find the current fragment.
     */
    public int mCurrentTab;
    public boolean isBack;
    public int mFragmentContentId;

    /**
     * Sets mFragmentContentId, the container that shows the pages.
     */
    public abstract void initLayoutIdAndPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the done pages are put; subclass pages are put after super.onCreate, so a
        // subclass key of 100 or 101 would replace a done page.
        initLayoutIdAndPage();
        mFragments.put(DONE_BEFORE_FRAGMENT, new CommonDoneBeforeFragment());
        mFragments.put(DONE_FRAGMENT, new CommonDoneFragment());
    }

    /**
     * Call after setContentView: the layout's toolbar becomes the action bar, its back arrow
     * leaves unless the current page is working.
     */
    public void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BusinessBackClickListener(this));
    }

    /**
     * Shows the page under key; a result (what the job did) goes to that page as its "result"
     * argument.
     */
    @Override
    public void onFragmentInteraction(String result, int key, List<View> sharedViews) {
        // The key must have been put in mFragments; an unknown key gives null here.
        BaseFragment fragment = mFragments.get(key);
        if (result != null) {
            Bundle args = new Bundle();
            args.putString("result", result);
            // Replaces any earlier arguments; with a null result the page keeps whatever arguments
            // it already had.
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (sharedViews != null) {
            for (View view : sharedViews) {
                // Each view is paired with its transition name so the incoming page can match it.
                transaction.addSharedElement(view, ViewCompat.getTransitionName(view));
            }
        }
        // commitAllowingStateLoss lets the swap go through even after onSaveInstanceState, but the
        // swap is lost if the activity is then recreated.
        transaction.replace(mFragmentContentId, fragment).commitAllowingStateLoss();
        // Updated once the transaction is queued; the transaction itself runs later.
        mCurrentTab = key;
    }
}
