/*
 * Numbered enum where UNRECOGNIZED has no usable number: getNumber reports an error and returns 0
 * for it, not its stored -1.
 */
package unnamed;

public enum ArrayConfigMode implements NumberedEnum {
  ARRAY_CONFIG_UNSPECIFIED(0),
	CONTAINS(1),
	UNRECOGNIZED(-1);
  public final int number;

  ArrayConfigMode(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    if (this != UNRECOGNIZED) {
      return number;
    }
    ErrorReporter.report("Can't get the number of an unknown enum value.");
    return 0;
  }
}
