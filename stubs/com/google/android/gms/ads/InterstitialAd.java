// Stand-in for Mobile Ads' interstitial ad (not served here), a plain stand-in of an ad service:
// a load succeeds at once with nothing fetched, and showing the ad writes one log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;

    /** The real ad shows over the context's app; this one shows nothing. */
    public InterstitialAd(Context context) {
    }

    /** Loads an ad for the request. */
    public void loadAd(e request) {
        loaded = true;
        Log.i("Ads", "Interstitial ad loaded");
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which is then used up. */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "Interstitial ad shown");
        }
    }
}
