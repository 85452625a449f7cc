package unnamed;

/**
 * The metro page's way to the weather data of its host; the page keeps it as given by
 * MetroModeHandler and reads weather through its own WeatherCache.
 */
public final class WeatherGateway {
    public final SlotStore2 host;

    public WeatherGateway(SlotStore2 host) {
        this.host = host;
    }
}
