// Stand-in for Google Mobile Ads (play-services-ads 17.x): AdRequest and its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    /** The request code every failed load reports: no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
