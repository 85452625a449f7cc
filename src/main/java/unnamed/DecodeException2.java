/*
 * Checked exception with a no-argument constructor and one taking an int code.
 */
package unnamed;

public final class DecodeException2 extends Exception {
  public DecodeException2() {
  }

  public DecodeException2(int code) {
  }
}
