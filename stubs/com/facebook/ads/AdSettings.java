// Stand-in for Facebook Audience Network: ad settings (no ad service is reached, so a test device changes nothing).
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
