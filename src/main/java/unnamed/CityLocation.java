/*
 * Parses a city or device-location record from JSON, checks its coordinates and writes it back
 * out. fromJsonString unwraps the "city" object and passes it to fromJsonObject. fromJsonObject
 * rejects records whose coordinates are missing, not numeric or out of range, and blanks every
 * name field in "location" mode. The constructor rounds both coordinates to two decimals, so
 * toJson writes the rounded values rather than the parsed ones.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityLocation {
    public final String admin1;
    public final String country;
    public final boolean isLocation;
    public final double latitude;
    public final double longitude;
    public final String name;

    public CityLocation(String name, String admin1, String country, double lat, double lon, boolean isLocationMode) {
        this.name = name;
        this.admin1 = admin1;
        this.country = country;
        // Rounds to two decimals, for example 48.8566 becomes 4885.66, then 4886, then 48.86.
        this.latitude = ((double) Math.round(lat * 100.0d)) / 100.0d;
        this.longitude = ((double) Math.round(lon * 100.0d)) / 100.0d;
        this.isLocation = isLocationMode;
    }

    public static CityLocation fromJsonString(String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) {
            return null;
        }
        try {
            // Any parse failure yields null instead of an exception. A missing "city" key reaches
            // fromJsonObject as null and also returns null.
            return fromJsonObject(new JSONObject(jsonString).optJSONObject("city"));
        } catch (JSONException e) {
            return null;
        }
    }

    public static CityLocation fromJsonObject(JSONObject obj) {
        if (obj == null || !obj.has("lat") || !obj.has("lon")) {
            return null;
        }
        // A value that cannot be read as a number becomes NaN, and the next check rejects it.
        double lat = obj.optDouble("lat", Double.NaN);
        double lon = obj.optDouble("lon", Double.NaN);
        // The bounds are inclusive, so a latitude of exactly 90 or a longitude of exactly -180 is
        // accepted.
        if (Double.isNaN(lat) || Double.isNaN(lon) || lat < -90.0d || lat > 90.0d || lon < -180.0d || lon > 180.0d) {
            return null;
        }
        boolean isLocationMode = "location".equals(obj.optString("mode", ""));
        return new CityLocation(isLocationMode ? "" : obj.optString("name", ""), isLocationMode ? "" : obj.optString("admin1", ""), isLocationMode ? "" : obj.optString("country", ""), lat, lon, isLocationMode);
    }

    public final String getDisplayName() {
        // In location mode admin1 is empty, so the result is the empty name.
        if (this.admin1.isEmpty()) {
            return this.name;
        }
        return ConcatHelpers.concatThree(this.name, ", ", this.admin1);
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // In location mode the name fields are left out, which matches fromJsonObject ignoring
        // them for that mode.
        if (this.isLocation) {
            obj.put("mode", "location");
        } else {
            obj.put("name", this.name);
            obj.put("admin1", this.admin1);
            obj.put("country", this.country);
        }
        obj.put("lat", this.latitude);
        obj.put("lon", this.longitude);
        return obj;
    }
}
