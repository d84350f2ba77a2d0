package com.brinoza.utils;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.e;

/**
 * The app's one interstitial ad: loaded ahead, shown when a screen asks, then loaded again.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;

    private final InterstitialAd interstitialAd;

    private InterstitialAdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
    }

    public static synchronized InterstitialAdManager getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new InterstitialAdManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Loads the ad unless one is already loaded. */
    public void loadAd() {
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new e.a_2().a());
        }
    }

    /** Shows the loaded ad, then loads the next; does nothing when none is loaded. */
    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Loads the next ad right after showing, so the following showAd finds one ready.
            loadAd();
        }
    }
}
