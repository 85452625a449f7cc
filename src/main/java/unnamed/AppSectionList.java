package unnamed;

import java.util.List;

/**
 * A sectioned app list that keeps its app labels: they can be added, refreshed and removed, and
 * the rows of a label found by key.
 */
public interface AppSectionList {
    int getSpanCount();

    void insertLabel(AppLabel info);

    List getLabels();

    void refreshLabel(AppLabel info);

    void removeLabel(AppLabel info);

    int indexOf(String key);
}
