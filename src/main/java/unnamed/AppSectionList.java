package unnamed;

import java.util.List;

/**
 * A sectioned app list that keeps its app labels: they can be added, refreshed and removed, and
 * the rows of a label found by key.
 */
public interface AppSectionList extends LabelChangeCallback {
    default void onLabelInserted(LauncherAppItem info) { insertLabel(info); }

    default void onLabelUpdated(LauncherAppItem info) { refreshLabel(info); }

    default void onLabelDeleted(LauncherAppItem info) { removeLabel(info); }

    int getSpanCount();

    void insertLabel(LauncherAppItem info);

    List getLabels();

    void refreshLabel(LauncherAppItem info);

    void removeLabel(LauncherAppItem info);

    int indexOf(String key);
}
