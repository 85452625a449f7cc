/*
 * Immutable pair of a WeatherCache event and a MultiRoleAdapter clock.
 */
package unnamed;

public final class EventPair {
  public final WeatherCache event;
  public final MultiRoleAdapter clock;

  public EventPair(WeatherCache event, MultiRoleAdapter clock) {
    this.event = event;
    this.clock = clock;
  }
}
