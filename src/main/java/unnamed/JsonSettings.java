/*
 * Holds a name/value string pair that can be written to JSON and read back from it, with equality
 * and hashing over both fields that tolerate nulls.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class JsonSettings implements JsonSerializable {
    public String name;
    public String value;

    @Override
    public final void writeToJson(JSONStringer json) throws JSONException {
        AnimatorListenerBase.writeValue(json, "name", this.name);
        AnimatorListenerBase.writeValue(json, "", this.value);
    }

    @Override
    public final void readFromJson(JSONObject json) {
        // optString with a null fallback leaves a field null when its key is absent, which equals
        // and hashCode below handle.
        this.name = json.optString("name", null);
        this.value = json.optString("", null);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, not just a compatible type.
        if (o == null || JsonSettings.class != o.getClass()) {
            return false;
        }
        JsonSettings that = (JsonSettings) o;
        String str = this.name;
        if (str == null ? that.name != null : !str.equals(that.name)) {
            return false;
        }
        String str2 = this.value;
        String str3 = that.value;
        if (str2 == null) {
            return str3 == null;
        }
        return str2.equals(str3);
    }

    public final int hashCode() {
        String str = this.name;
        // The hash is 31 times the name's hash plus the value's hash, with null counting as 0; a
        // null name and value "a" give 0 + 97 = 97.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        return result + (str2 != null ? str2.hashCode() : 0);
    }
}
