package unnamed;

import android.view.View;

/**
 * Position and length pair; the kind decides how it is printed.
 */
public final class ViewSpan {
  /**
   * Default empty instance representing no offset and zero length.
   */
  public static final ViewSpan EMPTY = new ViewSpan(0, 0, 0);

  public final int kind;

  public int position;

  public int length;

  public ViewSpan(int length) {
    this.kind = 15;
    this.position = 2;
    this.length = length;
  }

  /**
   * Stores the left and top of the holder's view as position and length.
   *
   * @param vh the view holder to read bounds from
   */
  public void captureBounds(ViewHolderBase vh) {
    View v = vh.itemView;
    position  = v.getLeft();
    length = v.getTop();
    v.getRight();
    v.getBottom();
  }

  @Override
  public String toString() {
    switch (this.kind) {
      case 0:
        StringBuilder sb = new StringBuilder();
        sb.append(ViewSpan.class.getSimpleName())
          .append("[position = ")
          .append(position)
          .append(", length = ");
        sb.append(length);
        sb.append("]");
        return sb.toString();
    }
        return super.toString();

  }

  public ViewSpan(int kind, byte marker) {
    this.kind = kind;
  }

  public ViewSpan() {
    this.kind = 1;
    this.position = 1;
    this.length = -1;
  }

  public ViewSpan(int position, int length, int kind) {
    this.kind = kind;
    this.position = position;
    this.length = length;
  }

}
