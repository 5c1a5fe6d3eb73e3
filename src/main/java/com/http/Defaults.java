package com.http;

/**
 * Values used until the Application's config replaces them.
 */
public final class Defaults {
    /** Status of a request the registry does not know (never queued, or already finished). */
    public static final int DEFAULT_STATUS = 0;
    /**
     * Milliseconds; RequestInfo passes the timeouts with TimeUnit.MILLISECONDS, so 20000 is 20 s.
     */
    public static final int READ_TIMEOUT = 20000;
    public static final int CONNECT_TIMEOUT = 20000;
    public static final String USER_AGENT = "com.http";
}
