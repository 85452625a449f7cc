package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders folder items by the place of their page in the folder (kind 1: the map gives each
 * page id its index), then by their rank on the page. Items of unknown pages go last.
 */
public final class IndexMapComparator implements Comparator {
    public final int kind;
    public final Map indexByContainer;

    public IndexMapComparator(int kind, Map indexByContainer) {
        this.kind = kind;
        this.indexByContainer = indexByContainer;
    }

    @Override
    public final int compare(Object first, Object second) {
        LauncherItemEntity a = (LauncherItemEntity) first;
        LauncherItemEntity b = (LauncherItemEntity) second;
        Integer indexA = (Integer) indexByContainer.get(a.containerId);
        Integer indexB = (Integer) indexByContainer.get(b.containerId);
        int pageA = indexA == null ? Integer.MAX_VALUE : indexA;
        int pageB = indexB == null ? Integer.MAX_VALUE : indexB;
        if (pageA != pageB) {
            return Integer.compare(pageA, pageB);
        }
        return Integer.compare(a.rank, b.rank);
    }
}
