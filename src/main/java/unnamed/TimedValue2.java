package unnamed;

/** A string value paired with a timestamp. */
public final class TimedValue2 {
  public final String value;
  public final long timestamp;

  /**
   * The id argument is stored as value, and timestampMs is stored unchanged.
   */
  public TimedValue2(String id, long timestampMs) {
    this.value = id;
    this.timestamp = timestampMs;
  }

}
