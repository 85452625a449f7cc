package unnamed;

import java.util.function.Consumer;

/**
 * Refreshes one large folder (item type 2000) of the home page after a change behind it: kind 2
 * when the search bar is toggled (ClassicHomeView), kind 3 when the dock background is redrawn
 * (ClassicPageHost). The folder drops its frosted background and renders it again.
 */
public final class ItemRefresher implements Consumer<Object> {
    public final int kind;

    public ItemRefresher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object item) {
        switch (kind) {
            case 2:
            case 3:
                if (item instanceof LargeFolderIcon) {
                    ((LargeFolderIcon) item).refreshIcon();
                }
                break;
            default:
                break;
        }
    }
}
