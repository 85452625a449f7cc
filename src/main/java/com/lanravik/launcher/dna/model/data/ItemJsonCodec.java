package com.lanravik.launcher.dna.model.data;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns a home screen item's contents (the ScreenItem subclasses: AppItem, WidgetItem, FolderItem,
 * ...) into the JSON string CommonItemData keeps in its data field, and back. Plain Gson: transient
 * fields (an AppItem's LauncherActivityInfo and drag preview state) are left out and come back
 * unset. The codec holds no state, so the one instance serves every thread.
 */
public final class ItemJsonCodec {
    public static final ItemJsonCodec instance = new ItemJsonCodec();

    private final Gson gson = new Gson();

    private ItemJsonCodec() {
    }

    /** The item as JSON, written as its own class; "null" for null. */
    public String encode(Object item) {
        return gson.toJson(item);
    }

    /** The item as JSON, written as the given type (the class CommonItemData picks from its item type). */
    public String encodeWithType(Object item, Type type) {
        return gson.toJson(item, type);
    }

    /** The item read back from JSON as the given type; null for null or empty JSON. */
    public <T> T decode(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, type);
    }
}
