package com.cytetor.tamilvideostatus;

import android.app.Application;

import com.facebook.ads.InterstitialAd;

/**
 * The application: holds the one Facebook interstitial that the screens share. Screens call
 * createWallAd and requestNewFbInterstitial ahead of time, and on an ad tap show it when
 * isFbAdLoaded, setting their own listener on interstitialAd; otherwise they take their own
 * fallback.
 */
public class MyApplication extends Application {

    private static final String FB_INTERSTITIAL_PLACEMENT_ID = "tamilvideostatus_interstitial";

    public InterstitialAd interstitialAd;

    /**
     * Creates the shared interstitial once; later calls keep the one there, so an ad that has
     * loaded is not thrown away.
     */
    public void createWallAd() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this, FB_INTERSTITIAL_PLACEMENT_ID);
        }
    }

    /** Asks for a new interstitial unless one is loaded and waiting to be shown. */
    public void requestNewFbInterstitial() {
        // Makes sure the field is set before it is used below.
        createWallAd();
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public boolean isFbAdLoaded() {
        // False before createWallAd has ever run.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    public void showFbInterstitial() {
        if (isFbAdLoaded()) {
            // When no ad is loaded nothing happens and the caller is not told; check isFbAdLoaded
            // first to take a fallback.
            interstitialAd.show();
        }
    }
}
