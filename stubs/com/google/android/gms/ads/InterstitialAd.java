// Stand-in for Google Mobile Ads' InterstitialAd, a library not served on any reachable registry.
// Loading and showing do nothing; no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
