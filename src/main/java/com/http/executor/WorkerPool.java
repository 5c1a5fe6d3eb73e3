package com.http.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fixed pool that runs the downloads; extra requests wait in arrival order.
 */
public final class WorkerPool extends ThreadPoolExecutor {

    WorkerPool(int threads, ThreadFactory threadFactory) {
        // Core and maximum sizes are equal and the queue is unbounded: the pool never grows past
        // threads and queues everything.
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }
}
