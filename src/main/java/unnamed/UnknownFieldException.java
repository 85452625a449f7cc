package unnamed;

/** Thrown when an unknown field is encountered. */
public class UnknownFieldException extends SerializationException {
  public UnknownFieldException(int i) {
    // Builds the message from the given index and the fixed text.
    super(ConcatHelpers.concatIntString(i, "An unknown field for index "));
  }

  public UnknownFieldException(String str) {
    super(str);
  }
}
