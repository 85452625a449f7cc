package drop;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.ui.BaseContainer;
import com.lanravik.launcher.dna.user.DockSettings;
import com.lanravik.launcher.home.config.Features;

/**
 * The dna home's drop rules: whether a page takes a dropped item, where the item goes, and whether
 * an item shows its label on a kind of page.
 */
public final class DropManager {
    private static final DropManager INSTANCE = new DropManager();

    public static DropManager getInstance() {
        return INSTANCE;
    }

    /** A full page takes no item, and a folder takes no folder. */
    public boolean isBlocked(CommonItemData data, BaseContainer container) {
        if (container.getChildCount() >= container.getMaxItemCount()) {
            return true;
        }
        return container.getScreenType() == ScreenType.FOLDER.type() && data.itemType == ItemType.TYPE_FOLDER.type();
    }

    /** The item moves onto the container's page, after its last item. */
    public void drop(CommonItemData data, BaseContainer container) {
        data.screenType = container.getScreenType();
        data.updateOrderIndex(container.getChildCount());
    }

    /** Dock labels follow the dock's setting, other pages' the home label setting. */
    public boolean getLabelVisibility(int screenType, int itemType) {
        if (screenType == ScreenType.DOCK.type()) {
            return DockSettings.getInstance().isLabelVisible();
        }
        return Features.isLabelVisible();
    }
}
