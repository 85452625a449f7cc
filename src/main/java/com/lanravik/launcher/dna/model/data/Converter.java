/*
 * Turns Long and String sets into JSON text and back through the shared ItemJsonCodec instance.
 */
package com.lanravik.launcher.dna.model.data;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Set;

public class Converter {
    public String serializeSet(Set<Long> set) {
        return ItemJsonCodec.instance.encode(set);
    }

    public String serializeStringSet(Set<String> set) {
        return ItemJsonCodec.instance.encode(set);
    }

    public Set<Long> deserializeLongSet(String jsonString) {
        // The anonymous TypeToken subclass keeps the full generic Set type at runtime, so the
        // codec gets element types rather than a raw collection; the cast back is unchecked.
        Type setType = new TypeToken<Set<Long>>() {}.getType();
        return (Set<Long>) ItemJsonCodec.instance.decode(jsonString, setType);
    }

    public Set<String> deserializeStringSet(String jsonString) {
        Type setType = new TypeToken<Set<String>>() {}.getType();
        return (Set<String>) ItemJsonCodec.instance.decode(jsonString, setType);
    }
}
