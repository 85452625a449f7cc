package unnamed;

/** Told which city the user picked in the city search. */
public interface CityResultsListener {
    void onCitySelected(CityLocation city);
}
