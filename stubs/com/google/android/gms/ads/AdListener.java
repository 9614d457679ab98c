// Stand-in for the Google Mobile Ads SDK's AdListener, which is not served here: the callbacks
// that an ad reports to, doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
