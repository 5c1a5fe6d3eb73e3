package com.http;

import com.http.cache.Cache;
import com.http.cache.CacheEntry;
import com.http.registry.ComponentHolder;

import java.util.List;

/**
 * Removes the cache entries not touched for the given number of days, with their unfinished
 * temp files.
 */
public final class CleanupTask implements Runnable {
    private final int days;

    /**
     * days 0 selects every entry modified up to now.
     */
    public CleanupTask(int days) {
        this.days = days;
    }

    @Override
    public void run() {
        // The cache is read at run time, so this uses whichever cache is installed then.
        final Cache cache = ComponentHolder.getInstance().cache;
        final List<CacheEntry> old = cache.getEntries(days);
        // EmptyCache answers null.
        if (old == null) return;
        for (CacheEntry entry : old) {
            // The delete result is ignored, so a missing temp file does not keep the record.
            entry.tempFile().delete();
            cache.removeEntry(entry.id);
        }
    }
}
