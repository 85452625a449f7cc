package unnamed;

import android.content.ComponentName;
import android.os.UserHandle;

import java.util.Objects;

/**
 * Key of a cached widget preview: the provider's component, its user and the preview size in px.
 * Value equality, so it can key the preview cache map.
 */
public final class PreviewKey {
    public final ComponentName componentName;
    public final UserHandle user;
    public final int width;
    public final int height;

    public PreviewKey(ComponentName componentName, UserHandle user, int width, int height) {
        this.componentName = componentName;
        this.user = user;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreviewKey)) {
            return false;
        }
        PreviewKey other = (PreviewKey) o;
        return width == other.width && height == other.height
                && Objects.equals(componentName, other.componentName) && Objects.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentName, user, width, height);
    }

    @Override
    public String toString() {
        return "PreviewKey(" + componentName + ", " + user + ", " + width + "x" + height + ")";
    }
}
