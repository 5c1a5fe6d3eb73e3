package com.http.cache;

import java.io.File;

/**
 * One download's record: where it comes from, where it goes, how far it got and when.
 */
public final class CacheEntry {
    /**
     * RequestInfo's id: the same url, dirPath and fileName always give the same record.
     */
    public final int id;
    public final String url;
    public final String dirPath;
    public final String fileName;
    public long sizeBytes;
    /**
     * Epoch milliseconds, from System.currentTimeMillis().
     */
    public long lastModified;

    public CacheEntry(int id, String url, String dirPath, String fileName, long sizeBytes, long lastModified) {
        this.id = id;
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.sizeBytes = sizeBytes;
        this.lastModified = lastModified;
    }

    /** The file the download writes into before it is renamed to fileName. */
    public File tempFile() {
        // Built on each call; dirPath /d and fileName a.mp4 give /d/a.mp4.temp.
        return new File(dirPath, fileName + ".temp");
    }
}
