// Stand-in for the ads SDK's InterstitialAd: ads are not rebuilt here; it never loads, so it never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is dropped, so onAdClosed is never called; in the SDK it fires when a shown ad
     * is dismissed.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
