package com.http.registry;

import com.http.executor.ExecutorManager;
import com.http.request.RequestInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests queued or running, by id. A finished request leaves the map.
 */
public final class RequestRegistry {
    private static RequestRegistry instance;
    public final Map<Integer, RequestInfo> requests = new ConcurrentHashMap<>();

    private RequestRegistry() {
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized RequestRegistry getInstance() {
        if (instance == null) {
            instance = new RequestRegistry();
        }
        return instance;
    }

    /**
     * Creates the instance ahead of the first request.
     */
    public static void initialize() {
        getInstance();
    }

    /** Queues the request on the worker pool, unless one with the same id is already there. */
    public void add(RequestInfo request) {
        // putIfAbsent checks and inserts in one step, so the same id is never queued twice. A
        // duplicate is dropped, and its listener is never called.
        if (requests.putIfAbsent(request.id, request) == null) {
            // Set before execute, so QUEUED cannot overwrite the worker's RUNNING.
            request.status = RequestInfo.QUEUED;
            ExecutorManager.getInstance().executors.getPool().execute(request);
        }
    }
}
