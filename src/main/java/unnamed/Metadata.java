package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Metadata carried with a call or an event. Call headers are kept flat in entries (name, value,
 * name, value, ...; a bare tag such as "noop" stands alone). As the "metadata" part of an
 * {@link EventPayload} it keeps the raw JSON object and writes its keys back unchanged.
 */
public final class Metadata implements JsonSerializable {
    public final ArrayList entries = new ArrayList();
    public JSONObject json;

    @Override
    public void readFromJson(JSONObject object) throws JSONException {
        json = object;
    }

    @Override
    public void writeToJson(JSONStringer writer) throws JSONException {
        if (json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            writer.key(key).value(json.get(key));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != Metadata.class) {
            return false;
        }
        Metadata other = (Metadata) o;
        // JSONObject has no value equality, so the parts compare by their text.
        String text = json != null ? json.toString() : null;
        String otherText = other.json != null ? other.json.toString() : null;
        return entries.equals(other.entries) && (text != null ? text.equals(otherText) : otherText == null);
    }

    @Override
    public int hashCode() {
        return entries.hashCode() * 31 + (json != null ? json.toString().hashCode() : 0);
    }
}
