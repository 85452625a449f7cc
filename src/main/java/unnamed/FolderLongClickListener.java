/*
 * Handles long presses for several views by switching on a type code fixed at construction,
 * casting the container, target and info objects to whatever that branch expects. The folder-card
 * branch remembers the card and claims an action slot in the controller's state. It then fills the
 * controller's pending-action fields and shows a popup menu anchored to the card. The other
 * branches start a rename or open a recommendation menu. Each branch returns true, so the press is
 * consumed even when nothing is shown.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class FolderLongClickListener implements View.OnLongClickListener {
    /**
     * Picks the branch in onLongClick; any value other than 0 and 3 takes the recommendation
     * branch.
     */
    public final int type;
    public final LinearLayout container;
    /**
     * Target and info are cast without checks, so objects that do not match the type throw
     * ClassCastException when the press happens.
     */
    public final Object target;
    public final Object info;

    public FolderLongClickListener(LinearLayout container, Object target, Object info, int type) {
        this.type = type;
        this.container = container;
        this.target = target;
        this.info = info;
    }

    /**
     * Type 0: a card of FolderWindow (target the CardInfo2, info its ItemInfo) opens the folder
     * item popup. Type 1: a RecommendView tile (target the RecentAppEntry, info the IconTextTile)
     * opens the desk's item menu. Type 3: a MetroFolderView's name field (target the view).
     */
    @Override
    public final boolean onLongClick(View v) {
        int i = this.type;
        Object obj = info;
        Object obj2 = target;
        LinearLayout linearLayout = container;
        switch (i) {
            case 0: {
                final FolderWindow homeEditController = (FolderWindow) linearLayout;
                final CardInfo2 folderIconChipView = (CardInfo2) obj2;
                final ItemInfo folderItemInfo = (ItemInfo) obj;
                final String iconPath = folderItemInfo.shortcutId;
                final String packageName = folderItemInfo.title;
                // Set before the modal check, so the card is remembered even when the popup is
                // then suppressed.
                homeEditController.activeChip = folderIconChipView;
                final View editPanel = homeEditController.controller.editPanel;
                if (homeEditController.controller.isModal()) {
                    return true;
                }
                final ConnectionStateMachine state = homeEditController.controller.state;
                final long id = folderItemInfo.id;
                final int itemType = folderItemInfo.itemType;
                // The key "folder:" plus the item id, e.g. "folder:42", is offered to the state
                // machine. A false result means it would not take this action, so the state is
                // refreshed and the press ends without a popup.
                final boolean trySetText = state.trySetText("folder:" + id);
                final boolean b = true;
                if (!trySetText) {
                    homeEditController.controller.refreshState(false);
                    return true;
                }
                // Earlier action fields are cleared before the new folder action is recorded, so
                // nothing from a previous action leaks into this one.
                homeEditController.controller.clearActionState();
                homeEditController.controller.actionKey = "folder";
                homeEditController.controller.actionSection = packageName;
                homeEditController.controller.actionAnchor = folderIconChipView;
                homeEditController.controller.pendingFolderItem = folderItemInfo;
                final Rect anchorRect = new Rect();
                // Anchor to the chip when it is laid out inside the controller, else to the edit panel.
                boolean anchored = false;
                // A zero width means the card has not been laid out, so its rectangle would be
                // empty. The parent walk confirms that the controller is an ancestor, which
                // offsetDescendantRectToMyCoords requires.
                if (folderIconChipView.getWidth() > 0) {
                    for (ViewParent parent = folderIconChipView.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent == homeEditController.controller) {
                            folderIconChipView.getDrawingRect(anchorRect);
                            homeEditController.controller.offsetDescendantRectToMyCoords(folderIconChipView, anchorRect);
                            anchored = true;
                            break;
                        }
                    }
                }
                if (!anchored) {
                    // The fallback uses the edit panel's bounds as given in its parent's
                    // coordinates.
                    anchorRect.set(editPanel.getLeft(), editPanel.getTop(), editPanel.getRight(), editPanel.getBottom());
                }
                // Item type 2 is treated as a folder, and anything else as a single app entry.
                final boolean folder = itemType == 2;
                String folderDisplayName;
                Drawable drawableRelease;
                if (folder) {
                    folderDisplayName = UiUtils.getFolderDisplayName(homeEditController.controller.getContext(), folderItemInfo);
                } else if (TextUtils.isEmpty(iconPath)) {
                    folderDisplayName = homeEditController.controller.getLabel(packageName);
                } else {
                    folderDisplayName = iconPath;
                }
                if (folder) {
                    drawableRelease = homeEditController.controller.tintedIcon(R.drawable.ic_app_drawer_create_folder);
                } else {
                    // The stored icon from the pages view wins, and the app icon for the title is
                    // used only when that lookup yields null.
                    drawableRelease = homeEditController.controller.pagesView.getIconDrawable(folderItemInfo.iconPath);
                    if (drawableRelease == null) {
                        drawableRelease = homeEditController.controller.getAppIcon(packageName);
                    }
                }
                // Every menu starts with Open, and all entries are enabled. Folders add rename,
                // move-out, dissolve and remove; apps add move-out, remove and app info.
                final ArrayList<MenuEntry> list = new ArrayList<MenuEntry>();
                list.add(new MenuEntry(DesktopMenuItem.OPEN, b, null));
                if (folder) {
                    list.add(new MenuEntry(DesktopMenuItem.RENAME, b, null));
                    list.add(new MenuEntry(DesktopMenuItem.MOVE_OUT, b, null));
                    list.add(new MenuEntry(DesktopMenuItem.DISSOLVE_FOLDER, b, null));
                    list.add(new MenuEntry(DesktopMenuItem.REMOVE_FROM_FOLDER, b, null));
                }
                else {
                    list.add(new MenuEntry(DesktopMenuItem.MOVE_OUT, b, null));
                    list.add(new MenuEntry(DesktopMenuItem.REMOVE_FROM_FOLDER, b, null));
                    list.add(new MenuEntry(DesktopMenuItem.APP_INFO, b, null));
                }
                homeEditController.controller.showFolderPopup(folderDisplayName, drawableRelease, list, anchorRect);
                // Refreshed with true after the popup is shown, whereas the rejected path above
                // refreshes with false.
                homeEditController.controller.refreshState(true);
                return true;
            }
            case 3:
                // A metro folder's name field: a long press starts renaming, as a tap does.
                ((MetroFolderView) obj2).startEditing();
                return true;
            // The menu is tagged with the "recommend" section and the entry's package name, and
            // anchored at the tile's icon view.
            default: {
                final RecommendView recommendationChipView = (RecommendView) linearLayout;
                final RecentAppEntry builtinWidgetInfo = (RecentAppEntry) obj2;
                final IconTextTile customLayoutEditHost = (IconTextTile) obj;
                recommendationChipView.actions.showItemMenu("recommend", builtinWidgetInfo.packageName, customLayoutEditHost.iconView);
                return true;
            }
        }
    }
}
