package unnamed;

import android.content.Context;

/**
 * A settings row whose switch needs a permission: it remembers whether the permission was asked
 * for and shows the status it was last given.
 */
public final class ToggleHolder {
    public final Context hostContext;
    public final Object binding;
    public boolean permissionRequested;
    public int state;

    public ToggleHolder(Context hostContext, Object binding) {
        this.hostContext = hostContext;
        this.binding = binding;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public void updateState(int value) {
        state = value;
        if (binding instanceof SwitchHolder) {
            ((SwitchHolder) binding).root.setActivated(value != 0);
        }
    }
}
