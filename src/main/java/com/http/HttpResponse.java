/*
 * Plain mutable holder for one HTTP result: body, error, status code, headers, and success and
 * cache flags.
 */
package com.http;

import java.util.List;
import java.util.Map;

public final class HttpResponse {
    public String body;
    public Throwable error;
    public int statusCode;
    public Map<String, List<String>> headers;
    public boolean successful;
    public boolean fromCache;
}
