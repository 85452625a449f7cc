package com.lanravik.adapter.cloud.classify;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The subclass captures Map<String, String> as a runtime Type, which generic erasure would
 * otherwise lose.
 */
class StringMapTypeToken extends TypeToken<Map<String, String>> {
    public StringMapTypeToken() {
    }
}
