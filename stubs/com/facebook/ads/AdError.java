// Stand-in for Facebook Audience Network: a load error with its code.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int code;

    public AdError(int code, String message) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
