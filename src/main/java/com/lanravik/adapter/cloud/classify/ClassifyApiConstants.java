package com.lanravik.adapter.cloud.classify;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

import unnamed.AdsConfigLock;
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
    public static final AdsConfigLock serializer = new AdsConfigLock();
    public static final Type listType = new ClassifyApi$1().getType();
}
