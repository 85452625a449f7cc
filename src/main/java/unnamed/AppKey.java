package unnamed;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

import java.util.Objects;

/**
 * Identity of one launcher activity: its component and the user profile it belongs to.
 */
public final class AppKey {
    public final ComponentName component;
    public final UserHandle user;

    public AppKey(ComponentName component, UserHandle user) {
        this.component = component;
        this.user = user;
    }

    public AppKey(LauncherActivityInfo info) {
        this(info.getComponentName(), info.getUser());
    }

    public String getPackageName() {
        return component.getPackageName();
    }

    /** "flattened component|user hash", e.g. "com.example/.Main|0". */
    public String toKeyString() {
        return component.flattenToString() + "|" + (user == null ? 0 : user.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppKey)) {
            return false;
        }
        AppKey key = (AppKey) other;
        return component.equals(key.component) && Objects.equals(user, key.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(component, user);
    }

    @Override
    public String toString() {
        return toKeyString();
    }
}
