package com.lanravik.adapter.cloud.classify;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * Shared pieces of the classify call: the JSON media type, the HTTP client, the JSON serializer
 * and the response type.
 */
public abstract class ClassifyApiConstants {

    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    public static final OkHttpClient httpClient = new OkHttpClient();
    public static final Gson serializer = new Gson();
    /** The classify response: package name to category id. */
    public static final Type listType = new TypeToken<Map<String, String>>() {}.getType();
}
