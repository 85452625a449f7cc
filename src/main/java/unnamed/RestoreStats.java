package unnamed;

import java.util.ArrayList;

/**
 * Counts of what a database restore wrote, plus the widget ids it found in place and the ones
 * it bound.
 */
public final class RestoreStats {
    public final ArrayList<Integer> existingWidgetIds = new ArrayList<>();
    public final ArrayList<Integer> boundWidgetIds = new ArrayList<>();
    public int itemsRestored;
    public int appsUpdated;
    public int widgetsBound;
    public int themesRestored;
    public int groupsRestored;
    public int groupsSkipped;
}
