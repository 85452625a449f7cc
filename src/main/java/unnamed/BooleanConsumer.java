/*
 * Takes a value as Boolean and discards it. Both modes cast the same way, so a non-null,
 * non-Boolean argument throws ClassCastException.
 */
package unnamed;

/** Consumer of Boolean values that does nothing. */
public final class BooleanConsumer implements Consumer2 {
  public final int mode;

  public BooleanConsumer(int mode){
    this.mode = mode;
  }

  @Override
  public final void accept(Object value) {
    switch (mode) {
      default: {
        Boolean b = (Boolean) value;
      } break;

      case 0: {
        Boolean b = (Boolean) value;
      } break;
    }
  }
}
