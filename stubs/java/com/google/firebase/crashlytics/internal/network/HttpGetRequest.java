package com.google.firebase.crashlytics.internal.network;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. No request is sent from here:
// execute() fails with an IOException, which the callers treat as a failed request.
public class HttpGetRequest {
    private final String url;
    private final Map<String, String> queryParams;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpGetRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
    }

    public HttpGetRequest header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Object execute() throws IOException {
        throw new IOException("Crashlytics requests are not sent from this device: " + url);
    }
}
