package launcher;

import android.view.View;

/**
 * A window as a node of the launcher's view tree: how it is sized on each axis and placed (the
 * modes), and the views it creates by tag name.
 */
public interface ViewNode {
    int getHeightMode();

    int getGravityMode();

    int getWidthMode();

    View onCreateView(String tagName);
}
