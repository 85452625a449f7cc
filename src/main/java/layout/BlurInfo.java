package layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * A container that can take children without a layout pass for each (FastFrameLayout): the views
 * are added in layout, and refreshLayout shows the change.
 */
public interface BlurInfo {
    void addViewFast(View target);

    void addViewFastWithParams(View target, ViewGroup.LayoutParams params);

    void addViewFastAt(View target, int index);

    void refreshLayout();
}
