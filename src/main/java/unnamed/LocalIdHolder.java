/*
 * Holds a nullable local id that is read from and written to JSON under the "localId" key, with
 * equality and hashing based on that id alone.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class LocalIdHolder implements JsonSerializable {
    public String localId;

    @Override
    public final void readFromJson(JSONObject jsonPayload) {
        // A missing key gives null.
        localId = jsonPayload.optString("localId", null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> type = o.getClass();
            // Requires the exact class; two holders with null ids are equal, and hashCode returns
            // 0 for both.
            if (LocalIdHolder.class == type) {
                final String id = localId;
                LocalIdHolder other = (LocalIdHolder) o;
                return id != null ? id.equals(other.localId) : other.localId == null;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final String id = localId;
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public final void writeToJson(JSONStringer writer) throws JSONException {
        AnimatorListenerBase.writeValue(writer, "localId", localId);
    }
}
