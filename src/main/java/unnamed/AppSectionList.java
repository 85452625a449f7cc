package unnamed;

import java.util.List;

/**
 * A sectioned app list that keeps its app labels: they can be added, refreshed and removed, and
 * the rows of a label found by key.
 */
public interface AppSectionList {
    int getSpanCount();

    void insertLabel(LauncherAppItem info);

    List getLabels();

    void refreshLabel(LauncherAppItem info);

    void removeLabel(LauncherAppItem info);

    int indexOf(String key);
}
