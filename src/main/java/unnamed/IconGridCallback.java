package unnamed;

import java.util.concurrent.Callable;

/**
 * Background step of an IconGridView load (TaskDispatcher2 kind 2 runs it off the main thread and
 * hands the result to the main-thread step): reads the grid item's spec ("type_rows*columns/
 * key1,key2,...", LauncherItemEntity.intentSpec). Kind 0 feeds the layout step (updateLayout),
 * kind 1 the badge page step (loadBadge, PageLoadCallback). Null when the view has no item or
 * the spec has no key list.
 */
public final class IconGridCallback implements Callable<ParsedSpec> {
    public final IconGridView view;
    public final int kind;

    public IconGridCallback(IconGridView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final ParsedSpec call() {
        LauncherItemEntity item = this.view.itemData;
        if (item == null || item.intentSpec == null) {
            return null;
        }
        return ParsedSpec.parse(item.intentSpec);
    }
}
