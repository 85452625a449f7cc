package unnamed;

import android.graphics.Rect;

/** Gives the padding that a panel keeps around its content. */
public interface PaddingProvider {
    Rect getPadding();
}
