/*
 * Reads NotificationCleanService's static map each time the page resumes, so clears made while the
 * page was away are included. It sums the counts and lists each app by its label.
 */
package sa.lorvono.boost.superantivirus.clean_notification;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.BaseFragment;

/**
 * Result page: how many notifications NotificationCleanService has cleared, and from which apps.
 */
public class BroadcastResultFragment extends BaseFragment {

    public TextView count;
    public TextView apps;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast_result, container, false);
        count = view.findViewById(R.id.broadcast_result_count);
        apps = view.findViewById(R.id.broadcast_result_apps);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getContext is non-null from onAttach to onDetach, which covers onResume.
        PackageManager pm = getContext().getPackageManager();
        int total = 0;
        StringBuilder names = new StringBuilder();
        // The LinkedHashMap gives apps in the order the service first cleared from them.
        for (Map.Entry<String, Integer> entry : NotificationCleanService.cleaned.entrySet()) {
            // Example: {a=2, b=3} gives a total of 5 and the lines "a: 2" and "b: 3", using labels
            // where found.
            total += entry.getValue();
            CharSequence label = entry.getKey();
            try {
                // Flags of 0 are enough to read the label.
                label = pm.getApplicationLabel(pm.getApplicationInfo(entry.getKey(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                // An app removed since keeps its package name.
            }
            // Every line ends with a newline, including the last.
            names.append(label).append(": ").append(entry.getValue()).append('\n');
        }
        // An empty map shows a total of 0 and no names.
        count.setText(getString(R.string.broadcast_result_count, total));
        apps.setText(names);
    }
}
