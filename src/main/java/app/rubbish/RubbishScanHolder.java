/*
 * Keeps a reference to the junk-scan fragment and nothing else.
 */
package app.rubbish;

import sa.lorvono.boost.superantivirus.clean_rubbish.RubbishScanFragment;

/**
 * The scan listener a ScannerView holds: its scan end goes back to this junk page.
 */
public class RubbishScanHolder {

    public final RubbishScanFragment fragment;

    /**
     * The fragment is kept for as long as the holder lives.
     */
    public RubbishScanHolder(RubbishScanFragment fragment) {
        this.fragment = fragment;
    }
}
