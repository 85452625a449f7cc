/*
 * Describes a view that reports its bounds, padding and icon bitmap, toggles its icon and redraws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface CardContentView extends SourceIconProvider {
  Rect getBounds();
  int getPaddingTop();
  float getValidPaddingHorizontal();
  Bitmap getIcon2();
  void setIconVisibility(boolean visible);
  void invalidate();
}
