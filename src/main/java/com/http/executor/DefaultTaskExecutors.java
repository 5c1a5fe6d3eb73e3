/*
 * Builds the executors handed out through TaskExecutors: a worker pool whose threads run at
 * background priority, a single-thread executor for I/O work, and an executor for the main thread.
 */
package com.http.executor;

import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutors implements TaskExecutors {

    private final WorkerPool pool;
    private final Executor ioExecutor;
    private final Executor mainExecutor;

    DefaultTaskExecutors() {
        final PriorityThreadFactory priorityFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
        pool = new WorkerPool(threadNum, priorityFactory);
        // A single thread means I/O tasks run one at a time, in the order they were submitted.
        ioExecutor = Executors.newSingleThreadExecutor();
        mainExecutor = new MainThreadExecutor();
    }

    /**
     * Twice the core count plus one, so 4 cores give 9 worker threads. Being static, it is set
     * before the constructor runs even though it is declared below it.
     */
    private static final int threadNum = Runtime.getRuntime().availableProcessors() * 2 + 1;

    @Override
    public WorkerPool getPool() {
        return pool;
    }

    @Override
    public Executor getIoExecutor() {
        return ioExecutor;
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

}
