package unnamed;

/** A class that pairs two boolean values. */
public final class BooleanPair {
  /** The first value of the pair. */
  public final boolean first;

  /** The second value of the pair. */
  public final boolean second;

  public BooleanPair(boolean first, boolean second) {
    this.first = first;
    this.second = second;
  }
}
