/*
 * Exposes the worker pool, the I/O executor and the main-thread executor as one set.
 */
package com.http.executor;

import java.util.concurrent.Executor;

public interface TaskExecutors {

    WorkerPool getPool();

    Executor getIoExecutor();

    Executor getMainExecutor();

}
