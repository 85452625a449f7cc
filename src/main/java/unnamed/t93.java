package unnamed;

/** Thrown when an unknown field is encountered. */
public class t93 extends SerializationException {
  public t93(int i) {
    // Builds the message from the given index and the fixed text.
    super(ConcatHelpers.concatIntString(i, "An unknown field for index "));
  }

  public t93(String str) {
    super(str);
  }
}
