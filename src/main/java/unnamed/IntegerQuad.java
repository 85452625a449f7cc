package unnamed;

/**
 * Four optional integers. Check each for null before unboxing.
 */
public final class IntegerQuad {
  // Can be null
  public final Integer first;

  // Can be null
  public final Integer second;

  // Can be null
  public final Integer third;

  // Can be null
  public final Integer fourth;

  public IntegerQuad(Integer first, Integer second, Integer third, Integer fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
}
