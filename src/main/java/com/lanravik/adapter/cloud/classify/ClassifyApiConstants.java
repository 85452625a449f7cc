package com.lanravik.adapter.cloud.classify;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ClampUtils;
import unnamed.JsonCodec;
import unnamed.MediaType;

/**
 * Static initializers run in source order, so the block above makes MediaType initialize before
 * jsonMediaType is parsed.
 */
public abstract class ClassifyApiConstants {

    static {
        // 先触发 MediaType 的静态初始化
        Pattern pattern = MediaType.PATTERN;
    }

    public static final MediaType jsonMediaType = ClampUtils.parseMediaType("application/json; charset=utf-8");
    public static final JsonCodec gson = new JsonCodec();
    public static final Gson serializer = new Gson();
    /** The classify response: package name to category id. */
    public static final Type listType = new TypeToken<Map<String, String>>() {}.getType();
}
