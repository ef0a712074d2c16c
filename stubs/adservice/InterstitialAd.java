// Stand-in for the interstitial ad service (an ad network is not rebuilt here): it loads nothing
// and never shows an ad.
package adservice;

import android.app.Activity;

public class InterstitialAd {
    private boolean loaded;

    /** Asks for an ad; the stand-in has none to give. */
    public void load(Activity activity) {
        loaded = false;
    }

    /** Shows a loaded ad and returns true; with no ad it returns false. */
    public boolean show(Activity activity) {
        return loaded;
    }
}
