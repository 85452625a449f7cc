package unnamed;

import org.json.JSONObject;

/** One object of a JSON array, kept as read. */
public final class JsonEntry {
    public final JSONObject json;

    public JsonEntry(JSONObject json) {
        this.json = json;
    }
}
