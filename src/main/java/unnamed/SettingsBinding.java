package unnamed;

import android.view.View;

/**
 * A view binding role of ManagerImpl, MultiTypeHolder, MultiTypeHolder2 and MultiDelegate: its
 * root view. (The settings pages that cast their binding to this name and read its views mean a
 * layout binding, another thing.)
 */
public interface SettingsBinding {
    View getRoot();
}
