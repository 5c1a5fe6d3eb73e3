/*
 * Makes plain threads that set their own OS scheduling priority to the background level before
 * running the given task.
 */
package com.http.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    private final int priority;

    PriorityThreadFactory(int priority) {
        this.priority = Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                try {
                    // Set from inside the new thread, because this call applies to the calling
                    // thread; if it fails, the task still runs at the default priority.
                    Process.setThreadPriority(PriorityThreadFactory.this.priority);
                } catch (Throwable ignored) {
                }
                runnable.run();
            }
        };
        return new Thread(wrapper);
    }
}
