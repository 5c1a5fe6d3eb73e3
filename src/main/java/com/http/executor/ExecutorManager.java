/*
 * Lazily creates one process-wide manager that owns the default executors.
 */
package com.http.executor;

public class ExecutorManager {

    private static ExecutorManager instance = null;
    public final TaskExecutors executors;

    private ExecutorManager() {
        executors = new DefaultTaskExecutors();
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // construct only one instance.
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

}
