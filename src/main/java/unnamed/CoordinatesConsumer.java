package unnamed;

/**
 * Receives a location as {latitude, longitude}, each rounded to two decimals, or the "no
 * coordinates" value when no location is known.
 */
public interface CoordinatesConsumer {
    void accept(double[] coordinates);
}
