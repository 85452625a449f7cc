/*
 * Runnable that hands a loaded wallpaper category list to a PagerController2 unless the controller
 * is paused. A non-empty list ends the loading state, is stored as cloudGroups and is passed to
 * onCategoriesLoaded. When keepSelection is set, the title of the selected category goes with it.
 * A null or empty list only shows the load-failed message, and only when showError is set.
 */
package unnamed;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperLoadTask implements Runnable {
    public final PagerController2 owner;
    public final List wallpapers;
    public final boolean showError;
    public final boolean keepSelection;

    public WallpaperLoadTask(PagerController2 viewPagerManager, List list, boolean showError, boolean keepSelection) {
        this.owner = viewPagerManager;
        this.wallpapers = list;
        this.showError = showError;
        this.keepSelection = keepSelection;
    }

    @Override
    public final void run() {
        if (!owner.paused) {
            if ((wallpapers != null) && (!wallpapers.isEmpty())) {
                owner.setLoadingState(false, null);
                owner.cloudGroups = wallpapers;
                String selectedId = null;
                if (keepSelection) {
                    ArrayList list = owner.categories;
                    // An out-of-range selectedIndex, such as -1, leaves selectedId null, so no
                    // selection is carried over.
                    if (owner.selectedIndex >= 0 && owner.selectedIndex < list.size()) {
                        selectedId = ((WallpaperCategory) list.get(owner.selectedIndex)).title;
                    }
                }
                owner.onCategoriesLoaded(selectedId, wallpapers);
            } else if (showError) {
                owner.setLoadingState(false, R.string.launcher_studio_wallpaper_load_failed);
            }
        }
    }
}
