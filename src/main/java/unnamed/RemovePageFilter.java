package unnamed;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Matches the removed folder page in FolderModule's page bookkeeping: kind 0 tests the entries of
 * pendingPages by their page key, kind 1 the pages of boundPages. A page matches when it is the
 * page found for the removed one, or when its page meta carries the removed page's id.
 */
public final class RemovePageFilter implements Predicate {
    public final FolderModule module;
    public final DockGridLayout page;
    public final long id;
    public final int kind;

    public RemovePageFilter(FolderModule module, DockGridLayout page, long id, int kind) {
        this.module = module;
        this.page = page;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        Object candidate = this.kind == 0 ? ((Map.Entry) value).getKey() : value;
        if (candidate == null) {
            return false;
        }
        return (this.page != null && candidate == this.page)
                || FolderModule.isPageForId((DockGridLayout) candidate, this.id);
    }
}
