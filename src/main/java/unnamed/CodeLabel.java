package unnamed;

/** An {@code int} code paired with a string label. */
public final class CodeLabel {

  public static volatile CodeLabel EMPTY = new CodeLabel(0, "");

  public final int code;

  public final String label;

  public CodeLabel(int code, String label) {
    this.code = code;
    this.label = label;
  }
}
