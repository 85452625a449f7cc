/*
 * Sends a list of package names as a JSON POST and returns the response parsed into a
 * string-to-string map. classify builds the body from ClassifyReq and adds the App Check and
 * bearer headers only when they are non-empty. It then blocks on the shared OkHttpClient and
 * throws IOException for a non-2xx status.
 */
package com.lanravik.launcher.base.cloud.impl.classify;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class ClassifyApi {

    private static final String URL = "https://functions.example/classify";

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    /**
     * Shared across calls so that OkHttp can reuse its connection pool and threads.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();
    public static final Gson gson = new Gson();
    public static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    /**
     * SneakyThrows lets the checked IOException from execute or from the status check escape
     * without a throws clause.
     */
    @SneakyThrows
    public static Map classify(
            List<String> packages,
            String appCheckToken,
            String bearerToken
    ) {
        String json = gson.toJson(new ClassifyReq(packages));
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);

        Request.Builder builder = new Request.Builder()
                .url(URL)
                .post(body)
                .header("Content-Type", "application/json");

        // Add Firebase App Check token
        if (appCheckToken != null && !appCheckToken.isEmpty()) {
            builder.header("X-Firebase-AppCheck", appCheckToken);
        }

        // Add Bearer token
        if (bearerToken != null && !bearerToken.isEmpty()) {
            builder.header("Authorization", "Bearer " + bearerToken);
        }

        try (Response response = httpClient.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + ": " +
                        (response.body() != null ? response.body().string() : ""));
            }
            // A null body becomes {}, and an empty body makes Gson return null; both end in an
            // empty map below.
            String respJson = response.body() != null ? response.body().string() : "{}";
            Map result = gson.fromJson(respJson, MAP_TYPE);
            return result != null ? result : new HashMap<>();
        }
    }
}
