package unnamed;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Key of ColorStateListCache: the resources and the theme (or none) a colour state list was
 * inflated with. Two keys are equal when both are the same objects.
 */
public final class ResourcesKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourcesKey)) {
            return false;
        }
        ResourcesKey key = (ResourcesKey) other;
        return resources.equals(key.resources) && Objects.equals(theme, key.theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resources, theme);
    }
}
