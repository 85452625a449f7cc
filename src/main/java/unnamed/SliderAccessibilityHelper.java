/*
 * Exposes the retro keyboard view to accessibility services as a flat list of virtual keys: a
 * screen title, a selected-favorite area, visible list rows, three soft keys and the keyboard's
 * own key regions. refreshVirtualViews rebuilds that list from the current layout and stores it in
 * state as an unmodifiable snapshot. Hit testing, node filling and click handling read only that
 * snapshot, so they show the layout as of the last refresh. Clicks go back out as
 * RetroKeyboardView.dispatchKey calls or, for list rows, as a selection on the game state.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class SliderAccessibilityHelper extends VirtualViewHelper {
    /**
     * Set to 1 by the only constructor. Every override handles all modes in its default branch;
     * only onPopulateNodeForHost treats mode 1 specially.
     */
    public final int mode;
    /**
     * Holds a List of VirtualKey that refreshVirtualViews replaces as a whole. Ids are 500 for the
     * title, 600 for the favorite area, 1000 + row index for list rows, 100 to 102 for soft keys,
     * and the plain list index for keyboard regions.
     */
    public Object state;
    public final View view;

    /**
     * Returns the id of the first key whose half-open rectangle [left, right) x [top, bottom)
     * contains the point, or -1 if none does. Returns Integer.MIN_VALUE when the point lies on the
     * visible search input. Keys are checked in snapshot order, so where rectangles overlap, the
     * title wins, then the favorite area, rows, soft keys and keyboard regions.
     */
    @Override
    public final int getVirtualViewAt(float x, float y) {
        switch (this.mode) {
            default:
                View searchInput = ((RetroKeyboardView) this.view).searchInput;
                // A hidden search input is ignored, so keys beneath
                // it can still be hit.
                if (searchInput == null || searchInput.getVisibility() != View.VISIBLE) {
                    searchInput = null;
                }
                if (searchInput == null || !(x >= searchInput.getLeft()) || !(x < searchInput.getRight())
                        || !(y >= searchInput.getTop()) || !(y < searchInput.getBottom())) {
                    VirtualKey found = null;
                    // Coordinates are truncated toward zero, so 10.9 is tested as pixel 10.
                    int pointX = (int) x;
                    int pointY = (int) y;
                    for (VirtualKey key : (List<VirtualKey>) this.state) {
                        if (pointX >= key.left && pointX < key.right && pointY >= key.top && pointY < key.bottom) {
                            found = key;
                            break;
                        }
                    }
                    if (found == null) {
                        return -1;
                    }
                    return found.id;
                }
                return Integer.MIN_VALUE;
        }
    }

    /**
     * Reports ids in snapshot order, the same order used for hit testing.
     */
    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        switch (this.mode) {
            default:
                Iterator it = ((List) this.state).iterator();
                while (it.hasNext()) {
                    list.add(Integer.valueOf(((VirtualKey) it.next()).id));
                }
                return;
        }
    }

    /**
     * Handles only action 16, the value of AccessibilityNodeInfo.ACTION_CLICK. Any other action,
     * an unknown id or a disabled key returns false.
     */
    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        switch (this.mode) {
            default:
                VirtualKey target = null;
                if (action != 16) {
                    return false;
                }
                Iterator it = ((List) this.state).iterator();
                while (true) {
                    if (it.hasNext()) {
                        VirtualKey next = (VirtualKey) it.next();
                        if (next.id == virtualViewId) {
                            target = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (target == null) {
                    return false;
                }
                String key = target.key;
                if (!target.enabled) {
                    return false;
                }
                int kind = target.kind;
                // Kind 3 is the title and cannot be clicked. Kind 4, the favorite area, presses
                // the center key. Kind 2, a list row, selects the row's key on the game state. Any
                // other kind, including keyboard regions (0) and soft keys (1), sends its own key
                // name to dispatchKey.
                if (kind != 3) {
                    View view2 = this.view;
                    if (kind != 2) {
                        if (kind != 4) {
                            return ((RetroKeyboardView) view2).dispatchKey(key);
                        }
                        return ((RetroKeyboardView) view2).dispatchKey("center");
                    }
                    PauseState pauseState = ((RetroKeyboardView) view2).pauseState;
                    // A row click is refused while a pause state exists but is not active; with no
                    // pause state at all the click goes ahead.
                    if (pauseState != null && !pauseState.isActive()) {
                        return false;
                    }
                    Renderer drawerController = ((RetroKeyboardView) view2).gameState;
                    if (drawerController == null) {
                        return false;
                    }
                    drawerController.selectItem(key);
                    return true;
                }
                return false;
        }
    }

    /**
     * In mode 1 the host node gets a fixed description from resources; otherwise it is left
     * untouched.
     */
    @Override
    public void onPopulateNodeForHost(NodeInfoWrapper node) {
        switch (this.mode) {
            case 1:
                node.setContentDescription(((RetroKeyboardView) this.view).getContext().getString(R.string.retro_a11y_body));
                return;
            default:
                return;
        }
    }

    /**
     * Fills a node from the snapshot entry with the given id: its description, enabled flag, class
     * name and bounds, plus a click action when the entry can be clicked.
     */
    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node) {
        switch (this.mode) {
            default:
                VirtualKey target = null;
                Iterator it = ((List) this.state).iterator();
                while (it.hasNext()) {
                    VirtualKey next = (VirtualKey) it.next();
                    if (next.id == virtualViewId) {
                        target = next;
                        break;
                    }
                }
                // An id that is not in the snapshot, for example one a refresh removed, still gets
                // a node, with an empty description and a non-empty 1x1 rectangle.
                if (target == null) {
                    node.setContentDescription("");
                    node.setBoundsInParent(new Rect(0, 0, 1, 1));
                    return;
                }
                boolean enabled = target.enabled;
                String label = target.label;
                String key = target.key;
                // Entries without a label, such as keyboard regions, have known key names mapped
                // to string resources. An unknown name is read out as the key string itself.
                if (label == null) {
                    int labelRes;
                    switch (key) {
                        case "soft_left":
                            labelRes = R.string.retro_a11y_soft_left;
                            break;
                        case "center":
                            labelRes = R.string.retro_a11y_center;
                            break;
                        case "up":
                            labelRes = R.string.retro_a11y_up;
                            break;
                        case "end":
                            labelRes = R.string.retro_a11y_end;
                            break;
                        case "call":
                            labelRes = R.string.retro_a11y_call;
                            break;
                        case "down":
                            labelRes = R.string.retro_a11y_down;
                            break;
                        case "hash":
                            labelRes = R.string.retro_a11y_hash;
                            break;
                        case "left":
                            labelRes = R.string.retro_a11y_left;
                            break;
                        case "star":
                            labelRes = R.string.retro_a11y_star;
                            break;
                        case "right":
                            labelRes = R.string.retro_a11y_right;
                            break;
                        case "soft_right":
                            labelRes = R.string.retro_a11y_soft_right;
                            break;
                        default:
                            labelRes = 0;
                            break;
                    }
                    if (labelRes == 0) {
                        label = key;
                    } else {
                        label = ((RetroKeyboardView) this.view).getContext().getString(labelRes);
                    }
                }
                node.setContentDescription(label);
                node.node.setEnabled(enabled);
                // The title (kind 3) appears as a TextView and never gets a click action. Every
                // other kind is a Button, clickable only while enabled.
                boolean isText = target.kind == 3;
                node.setClassName((isText ? TextView.class : Button.class).getName());
                node.setBoundsInParent(new Rect(target.left, target.top, target.right, target.bottom));
                if (enabled && !isText) {
                    node.addActionId(16);
                }
                return;
        }
    }

    /**
     * Rebuilds the snapshot from the keyboard view's current layout, then invalidates the virtual
     * views. Title, favorite area, rows and soft keys take their geometry from the LCD view's
     * position plus grid coordinates. Keyboard regions come from layoutResult.keys, shifted by
     * windowOffset.
     */
    public void refreshVirtualViews() {
        RetroKeyboardView retroKeyboardView = (RetroKeyboardView) this.view;
        KeyboardLayoutResult gridLayoutResult = retroKeyboardView.layoutResult;
        List list;
        // With no layout result the snapshot becomes empty, so no virtual keys are reported.
        if (gridLayoutResult == null) {
            list = Collections.EMPTY_LIST;
        } else {
            ArrayList<KeyArea> softKeys = new ArrayList<>(3);
            ArrayList<KeyArea> listItems = new ArrayList<>();
            RetroView retroView = retroKeyboardView.lcdView;
            int left = retroView.getLeft();
            int[] bounds = retroView.buttonBounds;
            int top = retroView.getTop();
            int width = retroView.getWidth();
            int height = retroView.getHeight();
            // Soft keys and rows are built only while a drawer is attached and the view has a
            // non-zero size; otherwise both lists stay empty.
            if (retroView.drawer != null && width > 0 && height > 0) {
                CellGrid grid = retroView.computeLayout();
                int softKeyTop = grid.rowToY(grid.footerRow) + top;
                // The soft key strip runs from the footer row to the view bottom and is cut into
                // thirds by rounding. For example, width 100 gives third 33, so the keys are 33,
                // 33 and 34 pixels wide, with the right key taking the remainder.
                int third = Math.round(width / 3.0f);
                int leftLabel = ClampUtils.leftSoftKeyLabel(retroView.drawer);
                int leftEnd = left + third;
                int bottom = top + height;
                retroView.addSoftKey(softKeys, "soft_left", leftLabel, left, softKeyTop, leftEnd, bottom);
                int centerLabel = ClampUtils.centerKeyLabel(retroView.drawer);
                int centerEnd = third * 2 + left;
                retroView.addSoftKey(softKeys, "center", centerLabel, leftEnd, softKeyTop, centerEnd, bottom);
                int rightLabel = ClampUtils.rightSoftKeyLabel(retroView.drawer);
                int right = left + width;
                retroView.addSoftKey(softKeys, "soft_right", rightLabel, centerEnd, softKeyTop, right, bottom);
                // Rows are skipped while a clear confirmation is showing or while rowWidth, used
                // here as the row height, is not positive.
                if (retroView.hasListContent() && !retroView.isConfirmingClear() && retroView.rowWidth > 0) {
                    for (int index = 0; index < retroView.drawer.visibleItems.size(); index++) {
                        if (retroView.drawer != null && retroView.hasListContent()) {
                            int rowHeight = retroView.rowWidth;
                            if (rowHeight > 0) {
                                int listTop = retroView.listTop;
                                // Rows shift up by scrollOffset, and only those overlapping
                                // [listTop, listBottom) are kept, clipped to that range. Example:
                                // rowWidth 40, listTop 100, scrollOffset 30, listBottom 300. Row 0
                                // has rowTop 70, overlaps because 110 > 100, and is clipped to
                                // 100..110. bounds, the view's buttonBounds array, is only scratch
                                // space here and below.
                                int rowTop = index * rowHeight + listTop - retroView.drawer.scrollOffset;
                                if (rowHeight + rowTop > listTop && rowTop < retroView.listBottom) {
                                    bounds[0] = Math.max(rowTop, listTop);
                                    bounds[1] = Math.min(rowTop + retroView.rowWidth, retroView.listBottom);
                                    CellInfo cellInfo = (CellInfo) retroView.drawer.visibleItems.get(index);
                                    String itemKey = cellInfo.key;
                                    int itemTop = top + bounds[0];
                                    int itemBottom = top + bounds[1];
                                    String itemTitle = cellInfo.label;
                                    String itemLabel = itemTitle == null ? itemKey : itemTitle;
                                    // Rows whose cell kind is 5 are exposed as disabled; a row
                                    // without a label is read out by its key.
                                    boolean itemEnabled = cellInfo.kind != 5;
                                    listItems.add(new KeyArea(itemKey, left, itemTop, right, itemBottom, itemLabel, index, itemEnabled));
                                }
                            }
                        }
                    }
                }
            }
            List keys = (List) gridLayoutResult.keys;
            int[] windowOffset = retroKeyboardView.windowOffset;
            int offsetX = windowOffset[0];
            int offsetY = windowOffset[1];
            int viewLeft = retroView.getLeft();
            int viewTop = retroView.getTop();
            int viewWidth = retroView.getWidth();
            KeyArea titleArea;
            findTitle:
            {
                // A title exists only with a status text (RetroKeyboardView.showStatus) or in
                // viewState 8. In viewState 8, menu mode 2 shows the assign title and a null menu
                // title shows "".
                if (retroView.drawer != null && viewWidth > 0 && retroView.getHeight() > 0) {
                    String text;
                    if (retroView.subtitle != null) {
                        text = retroView.subtitle;
                    } else {
                        Renderer drawerController = retroView.drawer;
                        int viewState = drawerController.viewState;
                        if (viewState != 8) {
                            titleArea = null;
                            break findTitle;
                        }
                        if (viewState == 8) {
                            text = drawerController.menuState.value;
                        } else {
                            text = null;
                        }
                        if ((viewState == 8 ? drawerController.menuState.count : 0) == 2) {
                            text = retroView.resolveString(R.string.retro_assign_title);
                        } else if (text == null) {
                            text = "";
                        }
                    }
                    CellGrid titleGrid = retroView.computeLayout();
                    int titleRow = titleGrid.headerRow;
                    int titleTop = titleGrid.rowToY(titleRow) + viewTop;
                    // The title band starts at the header row, ends 12 rows lower, and spans the
                    // whole view width.
                    int titleBottom = titleGrid.rowToY(titleRow + 12) + viewTop;
                    titleArea = new KeyArea(null, viewLeft, titleTop, viewLeft + viewWidth, titleBottom, text, 0, true);
                } else {
                    titleArea = null;
                }
            }
            int menuBaseLeft = retroView.getLeft();
            int menuBaseTop = retroView.getTop();
            int[] textBounds = retroView.tabBounds;
            KeyArea menuArea;
            // The favorite area needs favorites mode, a non-zero view size and a selected
            // favorite; otherwise it is left out.
            if (retroView.isFavorites() && retroView.getWidth() > 0 && retroView.getHeight() > 0) {
                CellInfo currentItem = retroView.drawer.selectedFavorite();
                if (currentItem == null) {
                    menuArea = null;
                } else {
                    CellGrid menuGrid = retroView.computeLayout();
                    // Fills textBounds for the selected favorite, passing 72 for the FINE grid
                    // style and 56 for any other.
                    ImageLoader.computeLayout(menuGrid, retroView.gridStyle == ImageQuality.FINE ? 72 : 56, textBounds);
                    String menuTitle = currentItem.label;
                    if (menuTitle == null) {
                        menuTitle = currentItem.key;
                    }
                    int columns = menuGrid.columns;
                    // The title's width in cells is capped at columns - 4 and centered. For
                    // example, 40 columns and a 10-cell title give a start of 15.
                    int textWidth = Math.min(columns - 4, retroView.painter.textWidth(1, menuTitle));
                    int textStart = (columns - textWidth) / 2;
                    int minX = Math.min(textBounds[0], textStart);
                    // The area covers both the textBounds span and the centered title
                    // horizontally. Example: textBounds x 12, width 8, title at 15..25 give minX
                    // 12, maxX 25 and a width of 13 cells. Its height starts at textBounds[1] and
                    // runs textBounds[3] + 7 - textBounds[1] cells.
                    int maxX = Math.max(textBounds[0] + textBounds[2], textStart + textWidth);
                    bounds[0] = minX;
                    bounds[1] = textBounds[1];
                    bounds[2] = maxX - minX;
                    bounds[3] = textBounds[3] + 7 - textBounds[1];
                    int menuLeft = menuGrid.columnToX(minX) + menuBaseLeft;
                    int menuTop = menuGrid.rowToY(bounds[1]) + menuBaseTop;
                    Renderer drawerController = retroView.drawer;
                    // Position is favoriteIndex in view state 3 and -1 otherwise, raised to at
                    // least 0. The label adds the 1-based position and the item count, e.g. "Clock
                    // 3/7" for index 2 of 7.
                    int position = Math.max(0, drawerController.viewState == 3 ? drawerController.favoriteIndex : -1);
                    String menuKey = currentItem.key;
                    int widthCells = bounds[2];
                    int cellSize = menuGrid.cellSize;
                    int menuBottom = bounds[3] * cellSize + menuTop;
                    String menuLabel = ConcatHelpers.builderOf(menuTitle, " ").append(position + 1).append("/").append(retroView.drawer.itemCount()).toString();
                    menuArea = new KeyArea(menuKey, menuLeft, menuTop, widthCells * cellSize + menuLeft, menuBottom, menuLabel, position, true);
                }
            } else {
                menuArea = null;
            }
            ArrayList<VirtualKey> virtualKeys = new ArrayList<>();
            // The title is always enabled. The favorite area is enabled only while "center" is
            // allowed, and each soft key or keyboard region only while its own key is allowed.
            if (titleArea != null) {
                virtualKeys.add(new VirtualKey(500, 3, null, titleArea.left, titleArea.top, titleArea.right, titleArea.bottom, true, titleArea.label));
            }
            if (menuArea != null) {
                virtualKeys.add(new VirtualKey(600, 4, menuArea.key, menuArea.left, menuArea.top, menuArea.right, menuArea.bottom, retroKeyboardView.isKeyAllowed("center"), menuArea.label));
            }
            for (KeyArea item : listItems) {
                virtualKeys.add(new VirtualKey(item.index + 1000, 2, item.key, item.left, item.top, item.right, item.bottom, item.enabled, item.label));
            }
            for (KeyArea softKey : softKeys) {
                String softKeyName = softKey.key;
                int slot;
                if ("soft_left".equals(softKeyName)) {
                    slot = 0;
                } else if ("center".equals(softKeyName)) {
                    slot = 1;
                } else {
                    if (!"soft_right".equals(softKeyName)) {
                        // A soft key with any name other than the three expected ones is logged
                        // and ends the refresh before state is assigned. The previous snapshot
                        // then stays in place and no invalidation happens.
                        Logger3.logError(ConcatHelpers.concatTwo("动作标签只对应三枚软键，不是 ", softKeyName));
                        return;
                    }
                    slot = 2;
                }
                virtualKeys.add(new VirtualKey(slot + 100, 1, softKey.key, softKey.left, softKey.top, softKey.right, softKey.bottom, retroKeyboardView.isKeyAllowed(softKey.key), softKey.label));
            }
            if (keys != null) {
                for (int index = 0; index < keys.size(); index++) {
                    KeyInfo keyRegion = (KeyInfo) keys.get(index);
                    KeyBounds regionBounds = keyRegion.bounds;
                    String regionKey = keyRegion.name;
                    // Keyboard regions keep their list index as id and have no label, so their
                    // spoken text comes from the key-name lookup in onPopulateNodeForVirtualView.
                    // Their bounds are moved by minus windowOffset.
                    virtualKeys.add(new VirtualKey(index, 0, regionKey, regionBounds.left - offsetX, regionBounds.top - offsetY, regionBounds.right - offsetX, regionBounds.bottom - offsetY, retroKeyboardView.isKeyAllowed(regionKey), null));
                }
            }
            list = Collections.unmodifiableList(virtualKeys);
        }
        // The snapshot is stored before invalidating, so the invalidation below refers to the new
        // keys.
        this.state = list;
        invalidateVirtualView(-1, 1);
    }

    /**
     * The base helper is given iconView, while key geometry comes from retroKeyboardView. state
     * starts empty, so every query reports no keys until the first refresh.
     */
    public SliderAccessibilityHelper(RetroKeyboardView retroKeyboardView, IconView iconView) {
        super(iconView);
        this.mode = 1;
        this.state = Collections.EMPTY_LIST;
        this.view = retroKeyboardView;
    }
}
