package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One corner of an icon shape: its type ("round", "squircle" or "cut") and its size as a fraction
 * of the half side (0..1). The three-argument form also carries a mode, 0 for a plain corner.
 */
public final class CornerModel {
    public final String type;
    public final float size;
    public final int mode;

    public CornerModel(String type, float size) {
        this(type, size, 0);
    }

    public CornerModel(String type, float size, int mode) {
        this.type = type;
        this.size = size;
        this.mode = mode;
    }

    /** Reads {"type", "size"}; a missing object or field falls back to the given defaults. */
    public static CornerModel fromJson(JSONObject json, String defaultType, float defaultSize) {
        if (json == null) {
            return new CornerModel(defaultType, defaultSize);
        }
        String type = json.optString("type", defaultType);
        if (type == null || type.isEmpty()) {
            type = defaultType;
        }
        float size = (float) json.optDouble("size", defaultSize);
        if (Float.isNaN(size)) {
            size = defaultSize;
        }
        return new CornerModel(type, Math.max(0f, Math.min(1f, size)));
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("size", (double) size);
        return json;
    }

    @Override
    public String toString() {
        return type + ":" + size;
    }
}
