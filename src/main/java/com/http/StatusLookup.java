/*
 * Looks up a request's current status by id in the shared registry, returning a default status
 * when the id is unknown.
 */
package com.http;

import com.http.registry.RequestRegistry;
import com.http.request.RequestInfo;

public final class StatusLookup {

    public static int statusOf(int requestId) {
        final RequestInfo info = RequestRegistry.getInstance().requests.get(requestId);
        return info != null ? info.status : Defaults.DEFAULT_STATUS;
    }

}
