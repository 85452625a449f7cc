package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Turns the JSON of a callable-function response (its result or an error's details) into plain
 * values: objects become maps, arrays lists, JSON null null; 64-bit integers, which the wire
 * format sends as typed string wrappers, become Long.
 */
public final class ConfigFlags {
    private static final String LONG_TYPE = "type.googleapis.com/google.protobuf.Int64Value";
    private static final String UNSIGNED_LONG_TYPE = "type.googleapis.com/google.protobuf.UInt64Value";

    /** The measurement flag: how long an engagement runs on screen before it is recorded. */
    public static final FlagFactory.Flag ENGAGEMENT_TIMEOUT_MS = ServerTokenHolder.CONFIG.longFlag(0, 3600000L, "measurement.engagement_timeout_ms");

    public static Object decode(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            if (object.has("@type")) {
                String type = object.optString("@type");
                String raw = object.optString("value");
                if (LONG_TYPE.equals(type)) {
                    try {
                        return Long.parseLong(raw);
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException("Invalid Long format:" + raw, e);
                    }
                }
                if (UNSIGNED_LONG_TYPE.equals(type)) {
                    try {
                        return Long.parseUnsignedLong(raw);
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException("Invalid Long format:" + raw, e);
                    }
                }
            }
            HashMap map = new HashMap();
            Iterator keys = object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                map.put(key, decode(object.opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                try {
                    list.add(decode(array.get(i)));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return list;
        }
        return value;
    }
}
