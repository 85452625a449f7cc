package unnamed;

import android.view.View;

/**
 * Deferred layout steps of the category views, picked by kind.
 * CategoryTabsView: 0 first layout after attach, 1 scroll the selected tab into view,
 * 2 the refresh posted after a size change.
 * FolderPreviewView2: 0 (pre-draw of the view) adds the item icons once the view has a size,
 * 1 (pre-draw of the grid) applies the background once the grid has a size, 2 (wallpaper
 * update) redraws the blurred background.
 * FolderPreviewView: the same three steps - 0 (layout of the view) binds the icons once it has a
 * size, 1 (layout of the grid) sets the background, 2 (wallpaper update) redraws it.
 */
public final class LayoutRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LayoutRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (target instanceof CategoryTabsView) {
            runTabs((CategoryTabsView) target);
        } else if (target instanceof FolderPreviewView) {
            runPreview((FolderPreviewView) target);
        } else {
            runFolderPreview((FolderPreviewView2) target);
        }
    }

    private void runPreview(FolderPreviewView view) {
        View grid = view.gridLayout;
        if (grid == null) {
            return;
        }
        switch (kind) {
            case 0:
                if (view.getWidth() > 0 && view.gridLayout.getChildCount() == 0 && view.items != null
                        && !view.items.isEmpty()) {
                    view.bindIcons(view.items);
                }
                return;
            case 1:
                if (grid.getWidth() > 0 && grid.getHeight() > 0) {
                    view.updateBackground();
                }
                return;
            default:
                if (view.background != null) {
                    view.background.invalidateSelf();
                }
                grid.invalidate();
        }
    }

    private void runTabs(CategoryTabsView view) {
        switch (kind) {
            case 0:
                if (view.tabContainer != null && !view.items.isEmpty()) {
                    view.updateLayout();
                }
                return;
            case 1:
                scrollToSelected(view);
                return;
            default:
                // Lets the next size change post again.
                view.refreshScheduled = false;
                view.requestLayout();
                view.invalidate();
        }
    }

    private static void scrollToSelected(CategoryTabsView view) {
        if (view.tabContainer == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < view.items.size(); i++) {
            ConfigSnapshot category = (ConfigSnapshot) view.items.get(i);
            if (category.settings.categoryId == view.selectedId) {
                index = i;
                break;
            }
        }
        if (index < 0 || index >= view.tabContainer.getChildCount()) {
            return;
        }
        View tab = view.tabContainer.getChildAt(index);
        if (view.horizontalScroll != null && !view.vertical) {
            // Centres the tab when the bar is wider than the viewport.
            int x = tab.getLeft() + tab.getWidth() / 2 - view.horizontalScroll.getWidth() / 2;
            view.horizontalScroll.smoothScrollTo(Math.max(0, x), 0);
        } else if (view.verticalScroll != null) {
            int y = tab.getTop() + tab.getHeight() / 2 - view.verticalScroll.getHeight() / 2;
            view.verticalScroll.smoothScrollTo(0, Math.max(0, y));
        }
    }

    private void runFolderPreview(FolderPreviewView2 view) {
        PlaceholderView grid = view.gridLayout;
        if (grid == null) {
            return;
        }
        switch (kind) {
            case 0:
                // Runs on every pre-draw: only the first one with a size fills the grid.
                if (view.getWidth() > 0 && grid.getChildCount() == 0 && view.items != null
                        && !view.items.isEmpty()) {
                    view.layoutItems(view.items);
                }
                return;
            case 1:
                if (grid.getWidth() > 0 && grid.getHeight() > 0 && grid.getBackground() == null) {
                    view.applyBackground();
                }
                return;
            default:
                if (view.background != null) {
                    view.background.invalidateSelf();
                }
                grid.invalidate();
        }
    }
}
