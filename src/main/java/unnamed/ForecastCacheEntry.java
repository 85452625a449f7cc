package unnamed;

/**
 * The cached forecast for one place: the last condition fetched, whether a request is in flight,
 * when the last one was sent, and the last error (null after a success).
 */
public final class ForecastCacheEntry {
    public WeatherCondition condition;
    public boolean loading;
    public long lastRequestAt;
    public String error;
}
