package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** The "app" part of an EventPayload: the app's id, version, name, locale and user id. */
public final class App implements JsonSerializable {
    public String id;
    public String ver;
    public String name;
    public String locale;
    public String userId;

    @Override
    public final void readFromJson(JSONObject json) {
        // A missing key leaves the field null.
        this.id = json.optString("id", null);
        this.ver = json.optString("ver", null);
        this.name = json.optString("name", null);
        this.locale = json.optString("locale", null);
        this.userId = json.optString("userId", null);
    }

    @Override
    public final void writeToJson(JSONStringer json) throws JSONException {
        AnimatorListenerBase.writeValue(json, "id", this.id);
        AnimatorListenerBase.writeValue(json, "ver", this.ver);
        AnimatorListenerBase.writeValue(json, "name", this.name);
        AnimatorListenerBase.writeValue(json, "locale", this.locale);
        AnimatorListenerBase.writeValue(json, "userId", this.userId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || App.class != o.getClass()) {
            return false;
        }
        App that = (App) o;
        return same(id, that.id) && same(ver, that.ver) && same(name, that.name)
                && same(locale, that.locale) && same(userId, that.userId);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public final int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = result * 31 + (ver != null ? ver.hashCode() : 0);
        result = result * 31 + (name != null ? name.hashCode() : 0);
        result = result * 31 + (locale != null ? locale.hashCode() : 0);
        return result * 31 + (userId != null ? userId.hashCode() : 0);
    }
}
