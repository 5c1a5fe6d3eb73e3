package com.http.registry;

import com.http.Defaults;
import com.http.cache.Cache;
import com.http.cache.EmptyCache;

import okhttp3.OkHttpClient;

/**
 * The settings and the cache every download reads; the Application fills them from its config.
 */
public final class ComponentHolder {
    /**
     * Created when the class loads; one instance for the process.
     */
    private static final ComponentHolder instance = new ComponentHolder();
    public int readTimeout = Defaults.READ_TIMEOUT;
    public int connectTimeout = Defaults.CONNECT_TIMEOUT;
    public String userAgent = Defaults.USER_AGENT;
    public OkHttpClient client = new OkHttpClient();
    /**
     * Until replaced, this EmptyCache is used; its getEntries answers null.
     */
    public Cache cache = new EmptyCache();

    private ComponentHolder() {
    }

    public static ComponentHolder getInstance() {
        return instance;
    }
}
