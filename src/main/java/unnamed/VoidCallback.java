package unnamed;

/**
 * setState only casts to Void, so any non-null argument throws ClassCastException.
 */
public final class VoidCallback extends SwipeDragCallback {

  public final int kind;

  public VoidCallback(int type, int kind) {
    super(type);
    this.kind = kind;
  }

  // Both kinds only accept a Void value and do nothing with it.
  @Override
  public final void setState(Object state) {
    switch (kind) {
      case 0: {
        Void value = (Void) state;
        return;
      }
      default: {
        Void value = (Void) state;
        return;
      }
    }
  }
}
