/*
 * Holds an optional provider name and reads and writes it as the "provider" key of a JSON object.
 * Two instances are equal when their names are equal, with null handled.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class ProviderInfo implements JsonSerializable {
    public String provider;

    @Override
    public final void readFromJson(JSONObject jSONObject) {
        // When the key is absent, provider becomes null and not an empty string.
        this.provider = jSONObject.optString("provider", null);
    }

    @Override
    public final void writeToJson(JSONStringer jsonStringer) throws JSONException {
        AnimatorListenerBase.writeValue(jsonStringer, "provider", this.provider);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ProviderInfo.class != obj.getClass()) {
            return false;
        }
        ProviderInfo providerInfo = (ProviderInfo) obj;
        String str = this.provider;
        String str2 = providerInfo.provider;
        // Two null providers count as equal, which matches hashCode returning 0 for null.
        if (str != null) {
            return str.equals(str2);
        }
        return str2 == null;
    }

    @Override
    public final int hashCode() {
        String str = this.provider;
        return str != null ? str.hashCode() : 0;
    }
}
