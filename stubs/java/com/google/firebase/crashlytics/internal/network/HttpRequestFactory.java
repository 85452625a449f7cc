package com.google.firebase.crashlytics.internal.network;

import java.util.Map;

// Stand-in for Firebase Crashlytics: builds the (never sent) GET requests of HttpGetRequest.
public class HttpRequestFactory {
    public HttpGetRequest buildHttpGetRequest(String url, Map<String, String> queryParams) {
        return new HttpGetRequest(url, queryParams);
    }
}
