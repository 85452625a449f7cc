package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Where a card's title text sits inside its layout: the text's start and end points in the
 * layout's own coordinates, the layout's offset in its parent, and the text's horizontal extent
 * (start..end) that a transition wraps cloned text to.
 */
public final class TextRange {
    public float startX;
    public float startY;
    // Start of the secondary line, used instead of startX for the alternate (backup) state.
    public float alternateStartX;
    public float endX;
    public float endY;
    public float offsetX;
    public float offsetY;
    public int start;
    public int end;

    public TextRange(int initial) {
        this.start = initial;
        this.end = initial;
    }

    /** Recomputes the offsets from the current layout of the title and the secondary text. */
    public final void computeOffsets(ViewGroup layout, TextView header, TextView secondaryText) {
        Rect headerRect = textRect(layout, header);
        startX = headerRect.left;
        startY = headerRect.top;
        endX = headerRect.right;
        start = headerRect.left;
        end = headerRect.right;
        if (secondaryText != null && secondaryText.getVisibility() != View.GONE) {
            Rect secondary = textRect(layout, secondaryText);
            alternateStartX = secondary.left;
            endY = Math.max(headerRect.bottom, secondary.bottom);
        } else {
            alternateStartX = startX;
            endY = headerRect.bottom;
        }
        offsetX = layout.getLeft();
        offsetY = layout.getTop();
    }

    // The text area (view bounds less its paddings) of a descendant, in the layout's coordinates.
    private Rect textRect(ViewGroup layout, TextView view) {
        Rect r = new Rect(view.getTotalPaddingLeft(), view.getTotalPaddingTop(),
                view.getWidth() - view.getTotalPaddingRight(), view.getHeight() - view.getTotalPaddingBottom());
        if ((View) view != layout && view.getParent() != null) {
            layout.offsetDescendantRectToMyCoords(view, r);
        }
        return r;
    }
}
