package unnamed;

import android.content.ComponentName;

import java.util.Collections;
import java.util.List;

/**
 * Description of one widget to place: its provider (a flattened component), the id it had in a
 * legacy layout, its label and user hint, its rank and cell, and its span (at least 1x1). kind
 * tells where the spec came from (3: migrated from a legacy layout). category names a special
 * behaviour of the widget (e.g. "scroll_canvas" for a canvas that takes scroll gestures), null for
 * none; extraOptions and extraSizes list the widget's extra option keys and supported sizes.
 */
public final class WidgetSpec {
    public final int kind;
    public final String label;
    public final String provider;
    public final String widgetId;
    public final long userHint;
    public final int rank;
    public final int cellX;
    public final int cellY;
    public final int spanX;
    public final int spanY;
    public final List extraOptions;
    public final List extraSizes;
    public String category;

    public WidgetSpec(int kind, String label, String provider, String widgetId, long userHint, int rank,
            int cellX, int cellY, int spanX, int spanY, List extraOptions, List extraSizes) {
        this.kind = kind;
        this.label = label;
        this.provider = provider;
        this.widgetId = widgetId;
        this.userHint = userHint;
        this.rank = rank;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = Math.max(1, spanX);
        this.spanY = Math.max(1, spanY);
        this.extraOptions = extraOptions == null ? Collections.EMPTY_LIST : extraOptions;
        this.extraSizes = extraSizes == null ? Collections.EMPTY_LIST : extraSizes;
    }

    /** The provider as a component, or null when it is not a flattened component name. */
    public ComponentName getProviderComponent() {
        return provider == null ? null : ComponentName.unflattenFromString(provider);
    }

    public boolean hasCategory(String name) {
        return name != null && name.equals(category);
    }
}
