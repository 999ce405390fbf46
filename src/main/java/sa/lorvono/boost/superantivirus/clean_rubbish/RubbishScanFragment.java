/*
 * Starts a background walk over external storage, the internal cache and the external cache when
 * the view is created. Meanwhile ScannerView sweeps and lists each file name found. On the main
 * thread the walk's result replaces scanResult and stops the sweep; onScanAnimationEnd then calls
 * showResult. Clean deletes the found files off the main thread and sends the freed size to done
 * page 100. isWorking is false only between showResult and a tap on Clean.
 */
package sa.lorvono.boost.superantivirus.clean_rubbish;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.rubbish.RubbishScanHolder;

import core.app.kit.tasks.TaskScheduler;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.AbsBussinessActivity;
import sa.lorvono.boost.superantivirus.base.BaseFragment;
import sa.lorvono.boost.superantivirus.view.ScannerView;

/**
 * Scans external storage and the app's caches for junk files while the ScannerView sweeps, shows
 * their total, and Clean deletes them.
 */
public class RubbishScanFragment extends BaseFragment {

    /**
     * Compared with the lower-cased name, so "App.APK" matches ".apk".
     */
    public static final String[] JUNK_ENDINGS = {".tmp", ".temp", ".log", ".apk"};

    public View rootView;
    public ScannerView scannerView;
    public TextView totalText;
    public Button cleanButton;
    /**
     * Replaced as a whole on the main thread when the walk ends, never filled in place.
     */
    public ScanResult scanResult = new ScanResult();

    /**
     * The junk files a scan found and their total size in bytes.
     */
    public static class ScanResult {
        /**
         * A set, so a file reached twice is counted once; LinkedHashSet keeps the order found.
         */
        public Set<File> files = new LinkedHashSet<>();
        public long trashSize;

        public long getTrashSize() {
            return trashSize;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rubbish_scan, container, false);
        scannerView = rootView.findViewById(R.id.rubbish_scanner);
        totalText = rootView.findViewById(R.id.rubbish_scan_total);
        cleanButton = rootView.findViewById(R.id.rubbish_scan_clean);
        cleanButton.setOnClickListener(v -> clean());

        // Working from the start, so back is ignored until showResult.
        isWorking = true;
        scannerView.scanListener = new RubbishScanHolder(this);
        scannerView.startScan();
        Context context = getContext();
        // getCacheDir and getExternalCacheDir end in a folder named cache, so everything under
        // them counts as junk.
        File[] roots = {Environment.getExternalStorageDirectory(), context.getCacheDir(), context.getExternalCacheDir()};
        // The roots are gathered here on the main thread because they need the context; only the
        // walk runs in the background.
        TaskScheduler.runInBackground(() -> scan(roots));
        return rootView;
    }

    /**
     * Runs in the background; the result ends the sweep's looping.
     */
    public final void scan(File[] roots) {
        // A fresh result, so a rescan never mixes with the one shown.
        ScanResult result = new ScanResult();
        for (File root : roots) {
            // no external cache without mounted storage
            if (root != null) {
                // Example: a cache root starts with inCache true; the external storage root starts
                // with false.
                walk(root, isCacheDir(root), result);
            }
        }
        // Both are set on the main thread, so the code run at the sweep's end reads the complete
        // scanResult.
        TaskScheduler.postDelayed(0, () -> {
            scanResult = result;
            scannerView.stopScan();
        });
    }

    /**
     * Files under a cache folder are all junk; elsewhere their name tells.
     */
    public final void walk(File dir, boolean inCache, ScanResult result) {
        // listFiles returns null for unreadable folders or on I/O errors; those are skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, inCache || isCacheDir(file), result);
            } else if ((inCache || isJunkName(file.getName())) && result.files.add(file)) {
                result.trashSize += file.length();
                String name = file.getName();
                // The name is copied to a local for the posted lambda; each find is shown on the
                // UI thread.
                scannerView.post(() -> scannerView.addScanItem(name));
            }
        }
    }

    public static boolean isCacheDir(File dir) {
        // Matches a folder named cache or .cache at any depth, ignoring case.
        return dir.getName().equalsIgnoreCase("cache") || dir.getName().equalsIgnoreCase(".cache");
    }

    public static boolean isJunkName(String name) {
        // Locale.US keeps lower-casing independent of the device language.
        String lower = name.toLowerCase(Locale.US);
        for (String ending : JUNK_ENDINGS) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    /**
     * After the last sweep: the total and the Clean button.
     */
    public final void showResult() {
        // formatSize returns the number and the unit as two strings, which are joined here without
        // a space.
        String[] size = ScannerView.formatSize(scanResult.trashSize);
        totalText.setText(getString(R.string.rubbish_found, size[0] + size[1]));
        cleanButton.setVisibility(View.VISIBLE);
        isWorking = false;
    }

    /**
     * Deletes the junk in the background, then the done pages show the freed size.
     */
    public final void clean() {
        isWorking = true;
        // Disabled so a second tap cannot start a second delete.
        cleanButton.setEnabled(false);
        // The set is captured now; a later scan result does not change what this deletes.
        Set<File> files = scanResult.files;
        TaskScheduler.runInBackground(() -> {
            long freed = 0;
            for (File file : files) {
                // The length is read before deleting, because a deleted file reports 0; only files
                // actually deleted add to the freed total.
                long length = file.length();
                if (file.delete()) {
                    freed += length;
                }
            }
            String[] size = ScannerView.formatSize(freed);
            // getString runs on the main thread after the deletes, so the fragment must still be
            // attached.
            TaskScheduler.postDelayed(0, () -> mListener.onFragmentInteraction(
                    getString(R.string.rubbish_cleaned, size[0] + size[1]), AbsBussinessActivity.DONE_BEFORE_FRAGMENT, null));
        });
    }

    // for ScannerEndListener
    public static ScanResult getScanResult(RubbishScanFragment fragment) {
        return fragment.scanResult;
    }

    public static void onScanAnimationEnd(RubbishScanFragment fragment) {
        fragment.showResult();
    }
}
