package com.http;

import okhttp3.OkHttpClient;

/**
 * Downloader settings, built once and copied into the ComponentHolder by the Application.
 */
public final class HttpConfig {
    public final int readTimeout;
    public final int connectTimeout;
    public final String userAgent;
    /**
     * Base client; each download builds its own client from it with the holder's timeouts.
     */
    public final OkHttpClient client;
    /** true: request state is kept in the SQLite cache and old entries are cleaned up. */
    public final boolean databaseEnabled;

    private HttpConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        userAgent = builder.userAgent;
        client = builder.client;
        databaseEnabled = builder.databaseEnabled;
    }

    /**
     * Only databaseEnabled has a public setter. The other fields keep their Defaults values unless
     * set from this package.
     */
    public static final class Builder {
        int readTimeout = Defaults.READ_TIMEOUT;
        int connectTimeout = Defaults.CONNECT_TIMEOUT;
        String userAgent = Defaults.USER_AGENT;
        /**
         * Each Builder creates its own OkHttpClient.
         */
        OkHttpClient client = new OkHttpClient();
        /**
         * false unless set.
         */
        boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }
}
