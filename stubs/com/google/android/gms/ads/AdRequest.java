// Stand-in for Google Mobile Ads' AdRequest (an ad service, not served here): a request that
// asks for nothing. Only the members that RoleCast calls.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
