package unnamed;

import android.view.View;

/**
 * A panel of the launcher that finds its child views by key and follows a state flag.
 */
public interface LauncherPanel {
    void updateState(boolean state);

    View findChildView(String key);
}
