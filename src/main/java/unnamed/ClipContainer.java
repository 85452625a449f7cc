package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical column (the app drawer preview's content: bar and list stacked, the list weighted) that
 * clips its content to rounded corners sized from its width; the outline is (re)set after each size
 * change by ObfuscatedTaskRunner kind 10 (radius 7.64% of the width).
 */
public class ClipContainer extends LinearLayout {
    public ClipContainer(Context context) {
        this(context, null);
    }

    public ClipContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(new ObfuscatedTaskRunner(10, this));
        }
    }
}
