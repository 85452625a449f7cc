package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Plain frame that components add their views to; base goes straight to the superclass.
 */
public class ContextWrapperView extends FrameLayout {

    public ContextWrapperView(Context base) {
        super(base);
    }
}
