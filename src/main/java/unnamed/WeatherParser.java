/*
 * Turns a decoded weather map into a WeatherCondition. It reads the current conditions, builds one
 * DailyForecast per usable entry of the daily list and picks a timestamp. It then combines these
 * with the location given at construction. provide() never returns a value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parses a weather data map into a Weather.
 */
public final class WeatherParser implements ValueProvider4, ParamsResolver {

    public final String location;
    public final int kind;

    public WeatherParser(String location, int kind) {
        this.kind = kind;
        this.location = location;
    }

    @Override
    public final Object resolve(Map params) {
        Map current = MapValues.asMap(params.get("current"));
        // Missing or empty current data means no result: null is returned before anything else is
        // read.
        if (current.isEmpty()) {
            return null;
        }

        ArrayList<DailyForecast> forecast = new ArrayList<>();
        Object rawForecast = params.get("daily");
        // A daily value that is not a List is ignored, which leaves the forecast empty.
        if (rawForecast instanceof List) {
            for (Object entry : (List<?>) rawForecast) {
                Map day = MapValues.asMap(entry);
                // Entries that asMap turns into an empty map are skipped.
                if (day.isEmpty()) continue;
                Object dateObj = day.get("date");
                // A missing date becomes an empty string. Any other value is turned into text with
                // String.valueOf.
                String date = dateObj == null ? "" : String.valueOf(dateObj);
                forecast.add(new DailyForecast(
                        date,
                        MapValues.asInt(day.get("code")),
                        MapValues.asInt(day.get("")),
                        MapValues.asInt(day.get(""))
                ));
            }
        }

        // Validate timestamp
        long timestamp = 0;
        Object tsObj = params.get("updated_at");
        if (tsObj instanceof Number) {
            timestamp = ((Number) tsObj).longValue();
        }

        // A zero, negative, missing or non-numeric updated_at falls back to the current time.
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis();
        }

        return new WeatherCondition(
                MapValues.asInt(current.get("code")),
                MapValues.asInt(current.get("temp")),
                MapValues.asInt(current.get("feels")),
                MapValues.asInt(current.get("")),
                MapValues.asInt(current.get("")),
                location,
                timestamp,
                forecast
        );
    }

    @Override
    public Object provide() {
        switch (kind) {
            default:
                // Every kind reaches this branch, so provide always throws, carrying the location.
                throw new ValueUnavailableException(location);
        }
    }
}
