package com.lanravik.adapter.cloud.classify;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public abstract class ClassifyConstants {

    /**
     * Media type for JSON bodies encoded as UTF-8.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    public static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    public static final Gson CONVERTER = new Gson();

    /**
     * The full generic type, for reading a JSON object as a map from string to string.
     */
    public static final Type MAP_TYPE = new StringMapTypeToken().getType();

}
