package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** The "user" part of an EventPayload: the user's local id and locale. */
public final class User implements JsonSerializable {
    public String localId;
    public String locale;

    @Override
    public final void readFromJson(JSONObject json) {
        // A missing key leaves the field null.
        this.localId = json.optString("localId", null);
        this.locale = json.optString("locale", null);
    }

    @Override
    public final void writeToJson(JSONStringer json) throws JSONException {
        AnimatorListenerBase.writeValue(json, "localId", this.localId);
        AnimatorListenerBase.writeValue(json, "locale", this.locale);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || User.class != o.getClass()) {
            return false;
        }
        User that = (User) o;
        if (localId == null ? that.localId != null : !localId.equals(that.localId)) {
            return false;
        }
        return locale == null ? that.locale == null : locale.equals(that.locale);
    }

    @Override
    public final int hashCode() {
        int result = (localId != null ? localId.hashCode() : 0) * 31;
        return result + (locale != null ? locale.hashCode() : 0);
    }
}
