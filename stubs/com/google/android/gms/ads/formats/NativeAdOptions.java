// Stand-in for Google Mobile Ads (play-services-ads 17.x): formats.NativeAdOptions.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    public static final int ORIENTATION_LANDSCAPE = 2;

    private NativeAdOptions() {
    }

    public static final class Builder {

        /**
         * The orientation is ignored; built options keep nothing.
         */
        public Builder setImageOrientation(int orientation) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
