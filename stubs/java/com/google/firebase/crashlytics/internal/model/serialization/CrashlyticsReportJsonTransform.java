package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. The transform reads a stored report
// back from JSON; each part (a to i) reads one JSON value, objects as maps and arrays as lists.
public final class CrashlyticsReportJsonTransform {
    private CrashlyticsReportJsonTransform() {
    }

    public static Object a(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object b(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object c(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object d(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object e(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object f(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object g(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object h(JsonReader reader) throws IOException {
        return read(reader);
    }

    public static Object i(JsonReader reader) throws IOException {
        return read(reader);
    }

    /** Reads one JSON value. */
    public static Object read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER: {
                String number = reader.nextString();
                return number.contains(".") || number.contains("e") || number.contains("E")
                        ? (Object) Double.parseDouble(number) : (Object) Long.parseLong(number);
            }
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
