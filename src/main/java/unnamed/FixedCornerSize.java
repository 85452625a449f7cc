/*
 * Corner sizing that ignores the bounds and always returns the size given at construction; two
 * instances are equal when their sizes compare equal with ==.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/** Constant value corner size. */
public final class FixedCornerSize implements CornerSizing {
  public final float size;

  public FixedCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FixedCornerSize)) {
      return false;
    }
    FixedCornerSize that = (FixedCornerSize) o;
    return size == that.size;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {size});
  }

  @Override
  public final String toString() {
    // Prints just the float value, e.g. 8.0 for a size of 8.
    return size + "";
  }
}
