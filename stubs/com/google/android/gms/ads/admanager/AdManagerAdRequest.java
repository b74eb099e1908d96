// Stand-in for the ad service's AdManagerAdRequest (not served here; an ad service is not
// rebuilt): a request that carries nothing and goes to no network.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
