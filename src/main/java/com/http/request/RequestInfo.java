/*
 * Runs one download on a worker thread. It records the request in the cache, fetches the URL
 * through a copy of the shared OkHttpClient set up with the ComponentHolder timeouts and user
 * agent, and streams the body into the temp file. The temp file is then moved onto the target.
 * Whether it succeeds or fails, the run removes its cache row and its RequestRegistry entry, then
 * posts the result to the listener through the main executor.
 */
package com.http.request;

import com.http.Defaults;
import com.http.cache.Cache;
import com.http.cache.CacheEntry;
import com.http.executor.ExecutorManager;
import com.http.registry.ComponentHolder;
import com.http.registry.RequestRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One download of url into dirPath/fileName. It writes fileName.temp and renames it when the
 * body is complete; the listener hears the outcome on the main thread.
 */
public final class RequestInfo implements Runnable {
    public static final int QUEUED = 1;
    public static final int RUNNING = 2;
    public static final int COMPLETED = 3;
    public static final int FAILED = 4;

    public interface Listener {
        void onComplete(File file);

        void onError(Exception error);
    }

    public final int id;
    public final String url;
    public final String dirPath;
    public final String fileName;
    /**
     * Written on the worker thread and read from others, hence volatile. It holds DEFAULT_STATUS
     * until RequestRegistry.add sets QUEUED.
     */
    public volatile int status = Defaults.DEFAULT_STATUS;
    private final Listener listener;

    public RequestInfo(String url, String dirPath, String fileName, Listener listener) {
        // The same url, dirPath and fileName always give the same id, which lets
        // RequestRegistry.add ignore a duplicate while the first one is still queued or running.
        this.id = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    public void run() {
        status = RUNNING;
        final ComponentHolder holder = ComponentHolder.getInstance();
        final Cache cache = holder.cache;
        // The cache row starts at size 0 and is stamped with the start time.
        final CacheEntry entry = new CacheEntry(id, url, dirPath, fileName, 0, System.currentTimeMillis());
        final File target = new File(dirPath, fileName);
        Exception error = null;
        try {
            cache.putEntry(entry);
            new File(dirPath).mkdirs();
            // newBuilder shares the base client's pools and applies this download's timeouts.
            // execute blocks the worker thread.
            Response response = holder.client.newBuilder()
                    .connectTimeout(holder.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(holder.readTimeout, TimeUnit.MILLISECONDS).build()
                    .newCall(new Request.Builder().url(url).header("User-Agent", holder.userAgent).build()).execute();
            long size = 0;
            try {
                // A non-2xx reply skips the copy and goes to the failure path, with the response
                // still closed.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(entry.tempFile());
                try {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks, and size adds up the bytes written.
                    for (int n; (n = in.read(buffer)) != -1; size += n) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                // Closing the response also releases the body stream being read.
                response.close();
            }
            cache.updateEntry(id, System.currentTimeMillis(), size);
            // An existing target is deleted first. The download fails if that delete or the rename
            // returns false.
            if ((target.exists() && !target.delete()) || !entry.tempFile().renameTo(target)) {
                throw new IOException("Cannot rename to " + target);
            }
            status = COMPLETED;
        } catch (Exception e) {
            error = e;
            status = FAILED;
            // Removes the partial temp file so nothing is left behind after a failure.
            entry.tempFile().delete();
        }
        cache.removeEntry(id);
        // After this line, a new add with the same id can queue the download again.
        RequestRegistry.getInstance().requests.remove(id);
        // A final copy is needed so the anonymous Runnable can capture the error.
        final Exception failure = error;
        ExecutorManager.getInstance().executors.getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    listener.onComplete(target);
                } else {
                    listener.onError(failure);
                }
            }
        });
    }
}
