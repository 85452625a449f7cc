package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A layer of the launcher's window stack (BaseLauncherView and its home containers): children are
 * added to it during layout, and getView is the view that stands for the layer on screen.
 */
public interface LayoutListener {
    void addChildView(View view, int index, ViewGroup.LayoutParams params);

    View getView();
}
