package unnamed;

/** One day of a forecast: its date (yyyy-MM-dd), weather code, and high and low temperatures. */
public final class DailyForecast {
    public final String date;
    public final int condition;
    public final int high;
    public final int low;

    public DailyForecast(String date, int condition, int high, int low) {
        this.date = date == null ? "" : date;
        this.condition = condition;
        this.high = high;
        this.low = low;
    }
}
