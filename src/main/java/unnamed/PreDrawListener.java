package unnamed;

import android.view.ViewTreeObserver;

/**
 * Keeps a blurred background lined up with its view before each frame: kind 2 for the app
 * library page, 3 for the library's category grid, 4 for a blur overlay view, 5 for a popup
 * menu, 6 for the search widget, 7 for the wallpaper zoom view, 8 for a widget stack, 9 for a
 * background blur overlay. Drawing always goes on.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object owner;

    public PreDrawListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 2:
                ((AppLibrarySearchPage) owner).syncOverlayTranslation();
                break;
            case 3: {
                // The library's category grid: when its place on screen moves, the previews'
                // blurred backgrounds follow it.
                CloudCategoryEntryManager manager = (CloudCategoryEntryManager) owner;
                int[] location = manager.locationBuffer;
                manager.gridView.getLocationOnScreen(location);
                if (location[0] != manager.lastMeasuredX || location[1] != manager.lastMeasuredY) {
                    manager.lastMeasuredX = location[0];
                    manager.lastMeasuredY = location[1];
                    manager.refreshItemIcons();
                }
                break;
            }
            case 4: {
                // A blur overlay redraws when its place on screen moved since its last draw.
                BlurOverlayView overlay = (BlurOverlayView) owner;
                overlay.getLocationOnScreen(overlay.location);
                if (overlay.location[0] != overlay.lastX || overlay.location[1] != overlay.lastY) {
                    overlay.invalidate();
                }
                break;
            }
            case 5:
                ((PopupMenuController) owner).updateBackground();
                break;
            case 6: {
                SearchWidgetView widget = (SearchWidgetView) owner;
                if (widget.contentView != null) {
                    AppUtils3.updateBlurPosition(widget.background, ((SearchWidgetLayoutBinding) widget.contentView).searchBox);
                }
                break;
            }
            case 7:
                ((ZoomedBitmapView) owner).updateTransform();
                break;
            case 8: {
                WidgetStackView stack = (WidgetStackView) owner;
                AppUtils3.updateBlurPosition(stack.frostedBackground, stack);
                break;
            }
            default:
                ((BackgroundBlurController) owner).syncOverlayPosition();
                break;
        }
        return true;
    }
}
