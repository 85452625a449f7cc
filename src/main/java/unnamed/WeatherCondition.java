package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The weather fetched for one place: the current weather code and temperatures, the daily
 * forecast, and when it was fetched. WeatherCache keeps it as JSON between runs.
 */
public final class WeatherCondition {
    public final int conditionCode;
    public final int temperature;
    public final int feelsLike;
    public final int high;
    public final int low;
    public final String location;
    public final long fetchedAt;
    public final List<DailyForecast> dailyForecasts;

    public WeatherCondition(int conditionCode, int temperature, int feelsLike, int high, int low,
            String location, long fetchedAt, List<DailyForecast> dailyForecasts) {
        this.conditionCode = conditionCode;
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.high = high;
        this.low = low;
        this.location = location == null ? "" : location;
        this.fetchedAt = fetchedAt;
        this.dailyForecasts = dailyForecasts == null
                ? Collections.<DailyForecast>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(dailyForecasts));
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", conditionCode);
        json.put("temp", temperature);
        json.put("feels", feelsLike);
        json.put("high", high);
        json.put("low", low);
        json.put("location", location);
        json.put("fetched_at", fetchedAt);
        JSONArray days = new JSONArray();
        for (DailyForecast day : dailyForecasts) {
            JSONObject entry = new JSONObject();
            entry.put("date", day.date);
            entry.put("code", day.condition);
            entry.put("high", day.high);
            entry.put("low", day.low);
            days.put(entry);
        }
        json.put("daily", days);
        return json;
    }

    /**
     * Reads what toJson wrote. Null for a null object or one without a code or fetch time; a
     * malformed forecast day is skipped.
     */
    public static WeatherCondition fromJson(JSONObject json) {
        if (json == null || !json.has("code") || json.optLong("fetched_at", 0L) <= 0L) {
            return null;
        }
        ArrayList<DailyForecast> days = new ArrayList<>();
        JSONArray daily = json.optJSONArray("daily");
        if (daily != null) {
            for (int i = 0; i < daily.length(); i++) {
                JSONObject entry = daily.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                days.add(new DailyForecast(entry.optString("date", ""), entry.optInt("code"),
                        entry.optInt("high"), entry.optInt("low")));
            }
        }
        return new WeatherCondition(json.optInt("code"), json.optInt("temp"), json.optInt("feels"),
                json.optInt("high"), json.optInt("low"), json.optString("location", ""),
                json.optLong("fetched_at"), days);
    }

    /**
     * The icon drawn for a weather code, read as a WMO weather interpretation code: 0 clear,
     * 1 partly cloudy, 2 cloudy, 3 fog, 4 rain, 5 snow, 6 thunder; -1 for an unknown code.
     */
    public static int toIconType(int code) {
        if (code == 0) return 0;
        if (code == 1 || code == 2) return 1;
        if (code == 3) return 2;
        if (code == 45 || code == 48) return 3;
        if ((code >= 51 && code <= 67) || (code >= 80 && code <= 82)) return 4;
        if ((code >= 71 && code <= 77) || code == 85 || code == 86) return 5;
        if (code >= 95 && code <= 99) return 6;
        return -1;
    }
}
