// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which is not served here. There is no
// ad network, so every load fails: onAdFailedToLoad is posted to the main thread and isLoaded()
// stays false.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    // Reported for every load: no ad network answers here
    private static final int ERROR_NO_AD = 3;

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_NO_AD);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing, unlike the SDK, which displays a loaded ad.
     */
    public void show() {
    }
}
