package unnamed;

import java.util.function.Predicate;

/**
 * Kind 0 matches the items that are not on the given page (screen), so removeIf keeps one page's
 * items, as CompositeHolder.getSortedItems does.
 */
public final class PagePredicate implements Predicate {
    public final int kind;
    public final long pageId;

    public PagePredicate(int kind, long pageId) {
        this.kind = kind;
        this.pageId = pageId;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            default:
                return ((LauncherItemEntity) obj).screen != pageId;
        }
    }
}
