/*
 * Opens MainActivity from the done fragment and then finishes the fragment's activity, so pressing
 * back does not return to the done page.
 */
package app.ui.callbacks;

import android.content.Intent;

import sa.lorvono.boost.superantivirus.base.MainActivity;

public class OpenMainTask implements Runnable {

    public final DoneFragmentAnimationEndListener owner;

    public OpenMainTask(DoneFragmentAnimationEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.startActivity(new Intent(owner.fragment.getActivity(), MainActivity.class));
        owner.fragment.getActivity().finish();
    }
}
