package com.lanravik.adapter.cloud.classify;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

import unnamed.ClampUtils;
import unnamed.JsonCodec;
import unnamed.JsonConverter;
import unnamed.MediaType;

public abstract class ClassifyConstants {

    static {
        // loads the media type class before the fields below are set up
        Pattern pattern = MediaType.PATTERN;
    }

    /**
     * Media type for JSON bodies encoded as UTF-8.
     */
    public static final MediaType JSON_MEDIA_TYPE = ClampUtils.parseMediaType("application/json; charset=utf-8");

    public static final JsonCodec GSON = new JsonCodec();

    public static final JsonConverter CONVERTER = new JsonConverter();

    /**
     * The full generic type, for reading a JSON object as a map from string to string.
     */
    public static final Type MAP_TYPE = new StringMapTypeToken().getType();

}
