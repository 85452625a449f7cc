package unnamed;

import java.util.ArrayList;

/**
 * Receives the weather data and forecasts once they are loaded.
 */
public interface ForecastLoadListener {
    void onDataLoaded(ForecastSchedule weatherData, ArrayList forecasts);
}
