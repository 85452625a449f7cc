package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list shown inside a drop-down or menu popup. hijackFocus makes it report focus while the
 * popup owns the keyboard; a hidden selection draws no highlight.
 */
public class ScrollableList extends ListView {
    public final boolean hijackFocus;
    public boolean listSelectionHidden;

    public ScrollableList(Context context, boolean hijackFocus) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    public final void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public boolean isInTouchMode() {
        return (hijackFocus && listSelectionHidden) || super.isInTouchMode();
    }

    @Override
    public boolean hasWindowFocus() {
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }
}
