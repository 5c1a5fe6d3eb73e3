/*
 * Cache that stores nothing: every lookup misses and every write or removal does nothing.
 */
package com.http.cache;

import java.util.List;

public final class EmptyCache implements Cache {
    @Override
    public CacheEntry getEntry(final int requestHash) {
        return null;
    }

    @Override
    public void updateEntry(int requestHash, long now, long sizeBytes) {

    }

    @Override
    public void putEntry(CacheEntry entry) {

    }

    @Override
    public void removeEntry(int requestHash) {

    }

    @Override
    public List<CacheEntry> getEntries(int requestHash) {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }
}
