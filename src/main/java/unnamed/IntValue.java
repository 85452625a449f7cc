/*
 * A mutable int holder, changed through set or the public field.
 */
package unnamed;

public final class IntValue {
  public int value;
  public IntValue(int value) {
    this.value = value;
  }

  public final void set(int value) {
    this.value = value;
  }
}
