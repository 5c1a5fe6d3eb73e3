package com.http.cache;

import java.util.List;

/**
 * Store of the downloads in progress, keyed by the request's id.
 */
public interface Cache {

    /**
     * Answers null when no record has that id.
     */
    CacheEntry getEntry(int requestHash);

    /** Records the bytes written so far and when. */
    void updateEntry(int requestHash, long now, long sizeBytes);

    /**
     * An entry whose id already exists replaces that record in SqliteCache.
     */
    void putEntry(CacheEntry entry);

    void removeEntry(int requestHash);

    /** The entries last updated more than the given number of days ago. */
    List<CacheEntry> getEntries(int days);
}
