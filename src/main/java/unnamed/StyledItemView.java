package unnamed;

import android.view.ViewParent;

/**
 * An item view that follows the home page's item style; a bubble parent, when given, is restyled
 * with it.
 */
public interface StyledItemView {
    void applyStyle(StyleConfig style, BubbleView parent);

    ViewParent getParent();
}
