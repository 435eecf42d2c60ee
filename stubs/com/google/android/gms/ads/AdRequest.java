// Stand-in for Google Mobile Ads' AdRequest, a library not served on any reachable registry.
// It carries nothing; no ad is ever shown.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
