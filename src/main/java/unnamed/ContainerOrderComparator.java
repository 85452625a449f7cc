package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders items by the index that their container has in a given order (containers missing from
 * it go last), and items of one container by rank.
 */
public final class ContainerOrderComparator implements Comparator<Object> {
    public final int kind;
    public final Map containerOrder;

    public ContainerOrderComparator(int kind, Map containerOrder) {
        this.kind = kind;
        this.containerOrder = containerOrder;
    }

    @Override
    public int compare(Object a, Object b) {
        LauncherItemEntity first = (LauncherItemEntity) a;
        LauncherItemEntity second = (LauncherItemEntity) b;
        int byContainer = Integer.compare(indexOf(first.containerId), indexOf(second.containerId));
        if (byContainer != 0) {
            return byContainer;
        }
        return Integer.compare(first.rank, second.rank);
    }

    private int indexOf(long containerId) {
        Object index = containerOrder.get(containerId);
        return index instanceof Integer ? (Integer) index : Integer.MAX_VALUE;
    }
}
