package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel whose content slides up into view from below its bottom edge.
 */
public final class SlideInPanel extends FrameLayout {
    public View contentView;
    public boolean closing;

    public SlideInPanel(Context context) {
        super(context);
    }

    public void setContent(View content) {
        removeAllViews();
        contentView = content;
        addView(content);
    }

    /**
     * How far down the content sits while hidden: its own height, or the panel's before it is
     * laid out.
     */
    public float getHiddenOffset() {
        View content = contentView;
        int height = content != null ? content.getHeight() : 0;
        return height > 0 ? height : getHeight();
    }
}
