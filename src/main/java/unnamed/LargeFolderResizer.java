/*
 * Adds a resize entry to an item's popup menu, shows a two-column dialog of grid sizes, and
 * applies a chosen span pair to a folder. requestResize may first ask the user to confirm before
 * it opens the size dialog. Each size card hands its size and the dialog to a tagged click
 * listener. applyFolderSize either lays the folder's child views out again for a multi-cell size,
 * or checks that the area is free and resizes the item. For folders that LayoutUtils flags,
 * syncSmallLayoutSnapshot saves the folder's page layout as JSON inside the folder's core string
 * before a multi-cell size, and restores or redistributes that layout when the folder is resized
 * the other way. The JSON key in core is the only state shared between the saving and restoring
 * branches.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanravik.launcher.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads everything through the inherited contextHolder, which is cast to Context, WindowHost or
 * LauncherHost depending on the call.
 */
public final class LargeFolderResizer extends HostController {
    public LargeFolderResizer(WindowHost host) {
        super(host);
    }

    /**
     * Member name under which the page-layout snapshot sits inside the folder's core JSON, next to
     * any other extras the folder already holds.
     */
    private static final String SMALL_LAYOUT_SNAPSHOT_KEY = "home_large_folder_small_layout_snapshot";
    /**
     * CacheStore flag read by requestResize with a FALSE fallback. Once it is true, the
     * confirmation dialog is skipped. Nothing in this class sets it.
     */
    static final String SMALL_LAYOUT_CONFIRM_SHOWN_KEY =
            "home_large_folder_small_layout_confirm_shown";
    /**
     * Written into every stored snapshot. The restore branch accepts a snapshot only when its
     * "version" reads back as exactly this number. A missing or non-integer version counts as 0
     * and is treated as no snapshot.
     */
    private static final int SNAPSHOT_VERSION = 1;

    /**
     * Appends one entry to the caller's popup list. The entry uses the resize string and icon and
     * closes the popup on click. Its action is a TaggedWrapper holding this controller with code
     * 18.
     */
    public void addResizeMenuItem(ArrayList infos) {
        PopupMenuEntry item = new PopupMenuEntry();
        PopupMenuItemModel model = item.model;
        model.kind = 0;
        Context context = (Context) this.contextHolder;
        model.label = context.getString(R.string.resize_widget);
        item.setIcon(context, R.drawable.ic_resize);
        model.dismissOnClick = true;
        model.onClick = new TaggedWrapper(18, this);
        infos.add(item);
    }

    /**
     * Shows a confirmation first only when the item is a special event, is not already a
     * multi-cell event, and the CacheStore flag is still false. The continue button gets a
     * TaggedDialogListener with code 3 that carries the resizer and data, and cancel just closes
     * the dialog. In every other case the size dialog opens at once.
     */
    public static void requestResize(LargeFolderResizer resizer, ImageInfo data) {
        LauncherItemEntity itemInfo = data.item;
        if (LayoutUtils.isSpecialEvent(
                itemInfo) && !LayoutUtils.isMultiCellEvent(itemInfo)
                && !(Boolean) CacheStore.getInstance().getWithFallback(
                        Boolean.FALSE, SMALL_LAYOUT_CONFIRM_SHOWN_KEY)) {
            new AlertDialog.Builder((Context) resizer.contextHolder)
                    .setTitle(R.string.large_folder_small_layout_confirm_title)
                    .setMessage(R.string.large_folder_small_layout_confirm_message)
                    .setPositiveButton(
                            R.string.large_folder_small_layout_confirm_continue,
                            new TaggedDialogListener(3, resizer, data))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            // Returning here means the size dialog is not opened alongside the confirmation. Going
            // on from the confirmation is left to the dialog listener.
            return;
        }
        resizer.showResizeDialog(data);
    }

    /**
     * Builds the picker from LayoutUtils.gridSizes, placing two cards per row in list order. Each
     * card shows a preview of the spans, the size's text and a "current" marker. It is marked
     * selected when the item's spanH and spanV equal the size's width and height. For example,
     * five sizes give three rows, and the last row holds one card plus a spacer.
     */
    public void showResizeDialog(ImageInfo data) {
        List<Dimensions> sizes =
                LayoutUtils.gridSizes;
        int padH = LauncherUtils.dpToPxInt(24f);
        int padTop = LauncherUtils.dpToPxInt(4f);
        int padBottom = LauncherUtils.dpToPxInt(20f);
        int cellGap = LauncherUtils.dpToPxInt(5f);

        // Uses a one-element array because each card's listener is created before the dialog
        // exists. Index 0 is filled once create() returns, so a listener holding the array can
        // reach the dialog later.
        AlertDialog[] dialogRef = new AlertDialog[1];
        Context context = (Context) this.contextHolder;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padH, padTop, padH, padBottom);

        TextView subtitle = new TextView(context);
        subtitle.setText(R.string.large_folder_size_dialog_subtitle);
        subtitle.setTextColor(context.getColor(R.color.panel_subtitle_color));
        subtitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 13.5f);
        subtitle.setIncludeFontPadding(false);
        LinearLayout.LayoutParams subtitleParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        subtitleParams.setMargins(0, 0, 0, LauncherUtils.dpToPxInt(14f));
        root.addView(subtitle, subtitleParams);

        // Steps two entries per row. The inner loop below reads index rowStart and rowStart + 1.
        for (int rowStart = 0; rowStart < sizes.size(); rowStart += 2) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setBaselineAligned(false);
            LinearLayout.LayoutParams rowParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only rows after the first get a 10dp top margin. The first row sits directly under
            // the subtitle's 14dp bottom margin.
            if (rowStart > 0) {
                rowParams.setMargins(0, LauncherUtils.dpToPxInt(10f), 0, 0);
            }
            root.addView(row, rowParams);

            for (int column = 0; column < 2; column++) {
                int index = rowStart + column;
                // When the list has an odd length, the spacer keeps the last card at half width.
                // The spacer has the same zero width, weight 1 and 112dp height as a card, so the
                // card cannot stretch across the whole row.
                if (index >= sizes.size()) {
                    View spacer = new View(context);
                    LinearLayout.LayoutParams spacerParams =
                            new LinearLayout.LayoutParams(
                                    0,
                                    LauncherUtils.dpToPxInt(112f),
                                    1f);
                    // The left column gets cellGap on its right side and the right column gets it
                    // on its left side, so neighbouring cards end up 2 × 5dp = 10dp apart.
                    spacerParams.setMargins(
                            column == 0 ? 0 : cellGap,
                            0,
                            column == 0 ? cellGap : 0,
                            0);
                    row.addView(spacer, spacerParams);
                    continue;
                }
                Dimensions size = sizes.get(index);
                LauncherItemEntity item = data.item;
                // Both spans must match for a card to be marked current. A null item leaves every
                // card unselected and every marker blank.
                boolean selected = item != null
                        && Math.round(((int) item.spanH)) == size.width
                        && Math.round(((int) item.spanV)) == size.height;

                LinearLayout card = new LinearLayout(context);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setGravity(Gravity.CENTER);
                card.setPadding(
                        LauncherUtils.dpToPxInt(10f),
                        LauncherUtils.dpToPxInt(10f),
                        LauncherUtils.dpToPxInt(10f),
                        LauncherUtils.dpToPxInt(8f));
                card.setClickable(true);
                card.setFocusable(true);

                int primary = context.getColor(R.color.primary);
                int radius = LauncherUtils.dpToPxInt(16f);
                GradientDrawable stroke = DrawHelper
                        .createShape(
                                GradientDrawable.RECTANGLE);
                // The selected card gets a primary fill at 12% alpha with a 1.5dp primary stroke.
                // Other cards get a grey100 fill with a 1dp grey300 stroke.
                stroke.setColor(selected
                        ? ColorUtils.withAlpha(primary, 0.12f)
                        : context.getColor(R.color.grey100));
                stroke.setStroke(selected
                        ? LauncherUtils.dpToPxInt(1.5f)
                        : LauncherUtils.dpToPxInt(1f),
                        selected
                                ? primary
                                : context.getColor(R.color.grey300));
                // The mask only limits the ripple to the card's rounded shape. Its colour just
                // needs to be opaque.
                GradientDrawable mask = new GradientDrawable();
                mask.setShape(GradientDrawable.RECTANGLE);
                mask.setColor(Color.WHITE);
                mask.setCornerRadius(radius);
                // The same 16dp radius is set on both the background and the mask, so the ripple's
                // edge follows the visible corners.
                stroke.setCornerRadius(radius);
                card.setBackground(new RippleDrawable(
                        ColorStateList.valueOf(
                                ColorUtils.withAlpha(primary, 0.16f)),
                        stroke,
                        mask));
                // The listener receives the item data, this card's size and the dialog holder,
                // with tag 5. The dialog itself is reached through dialogRef once it has been
                // created.
                card.setOnClickListener(new TaggedClickListener(this, data, size, dialogRef, 5));

                SizePreviewView preview = new SizePreviewView(context);
                // Clamps the spans to at least 1, so a size with a zero or negative width or
                // height still draws a one-cell preview.
                preview.spanX = Math.max(1, size.width);
                preview.spanY = Math.max(1, size.height);
                preview.selected = selected;
                preview.invalidate();
                LinearLayout.LayoutParams previewParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                LauncherUtils.dpToPxInt(48f));
                previewParams.setMargins(
                        0, 0, 0, LauncherUtils.dpToPxInt(7f));
                card.addView(preview, previewParams);

                TextView label = new TextView(context);
                label.setText(size.toString());
                label.setGravity(Gravity.CENTER);
                label.setTypeface(Typeface.DEFAULT_BOLD);
                label.setIncludeFontPadding(false);
                label.setTextColor(context.getColor(
                        selected ? R.color.primary
                                : R.color.panel_title_color));
                label.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 20f);
                card.addView(label, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView marker = new TextView(context);
                // Unselected cards show a single space instead of an empty string, so every card
                // keeps a marker line of the same height and the labels line up across cards.
                marker.setText(selected
                        ? context.getString(R.string.large_folder_size_current)
                        : " ");
                marker.setGravity(Gravity.CENTER);
                marker.setIncludeFontPadding(false);
                marker.setTextColor(context.getColor(R.color.primary));
                marker.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 11f);
                LinearLayout.LayoutParams markerParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                markerParams.setMargins(
                        0, LauncherUtils.dpToPxInt(4f), 0, 0);
                card.addView(marker, markerParams);

                LinearLayout.LayoutParams cardParams =
                        new LinearLayout.LayoutParams(
                                0,
                                LauncherUtils.dpToPxInt(112f),
                                1f);
                cardParams.setMargins(
                        column == 0 ? 0 : cellGap,
                        0,
                        column == 0 ? cellGap : 0,
                        0);
                row.addView(card, cardParams);
            }
        }

        // The dialog has no positive button. A size is chosen only by tapping a card, and cancel
        // just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.resize_large_folder)
                .setView(root)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The reference is stored before show(), so any click made once the dialog is visible
        // finds it filled.
        dialogRef[0] = dialog;
        dialog.show();
        // The window is read after show(). A null window keeps the default background. Otherwise
        // the background becomes a white panel with 24dp corners.
        Window window = dialog.getWindow();
        if (window != null) {
            GradientDrawable panel =
                    DrawHelper.createShape(
                            GradientDrawable.RECTANGLE);
            panel.setColor(context.getColor(R.color.white));
            panel.setCornerRadius(
                    LauncherUtils.dpToPxInt(24f));
            window.setBackgroundDrawable(panel);
        }
    }

    /**
     * Has two paths. The first path runs when a special-event folder that is not yet a multi-cell
     * event moves to a multi-cell size and has a view on screen. It computes a grid placement,
     * saves the snapshot, and moves and resizes the child views. The second path covers every
     * other case. There, a multi-cell size needs a free area, then the snapshot is synced and the
     * item is resized through its view or its stored entity.
     */
    public static void applyFolderSize(LargeFolderResizer resizer,
            ImageInfo data, int spanX, int spanY) {
        WindowHost host = (WindowHost) resizer.contextHolder;
        LauncherItemEntity info = data.item;
        // The view-side target is looked up from the host, the item and the currently open folder,
        // if there is one. It can be null, and then the first path is never taken.
        Deletable occupiedTarget = DeleteDialogUtils.findDeleteTarget(host,
                        info,
                        resizer.getOpenFolder());
        // isMultiCell on the requested spans decides the small-layout flag used by both paths and
        // passed to syncSmallLayoutSnapshot.
        boolean useSmallLayout = LayoutUtils.isMultiCell(
                spanX, spanY);
        if (useSmallLayout
                && LayoutUtils.isSpecialEvent(info)
                && !LayoutUtils.isMultiCellEvent(info)
                && occupiedTarget != null) {
            SharedState layout = CommonUtils3.computeGridPlacement(
                    occupiedTarget, spanX, spanY);
            // Because && binds tighter than ||, the placement is rejected when it is null, when
            // its holder's shutdown flag is false, or when its holder's secondary list is
            // non-empty while store is null. An empty secondary list passes even with no store.
            if (layout == null || !((ObjectContainer) layout.holder).shutdown
                    || !((ObjectContainer) layout.holder).secondary.isEmpty()
                    && layout.store == null) {
                ApkSigningBlockVerifier.dispatchIntEvent(
                        R.string.large_folder_size_unavailable);
                return;
            }
            // The snapshot is written into info.core before anything moves, and then the placement
            // is computed and checked again with the same rule. If this second check fails, the
            // method returns with the snapshot already in info.core and no child view changed.
            resizer.syncSmallLayoutSnapshot(info, true);
            layout = CommonUtils3.computeGridPlacement(
                    occupiedTarget, spanX, spanY);
            if (layout == null || !((ObjectContainer) layout.holder).shutdown
                    || !((ObjectContainer) layout.holder).secondary.isEmpty()
                    && layout.store == null) {
                ApkSigningBlockVerifier.dispatchIntEvent(
                        R.string.large_folder_size_unavailable);
                return;
            }
            HashMap itemViews =
                    (HashMap) layout.secondary;
            PageContainer folder = (PageContainer) layout.store;
            ObjectContainer state = (ObjectContainer) layout.holder;
            View view = (View) layout.primary;
            // Each placement gives its child view a new metaIndex from position and a new size.
            // The height is passed before the width, the same order used by
            // occupiedTarget.resize(spanY, spanX) below.
            for (PlacedItem placement
                    : (List<PlacedItem>) state.primary) {
                Deletable child = (Deletable) itemViews.get(placement.id);
                // Placements whose id has no view in itemViews, or whose view has no metadata, are
                // skipped without stopping the loop.
                if (child == null || child.getMetaData() == null) {
                    continue;
                }
                child.getMetaData().metaIndex = placement.position;
                child.resize(placement.height, placement.width);
            }
            // Invalidated once, after every placed child has been updated.
            view.invalidate();
            ArrayList<Deletable> pathChildren =
                    new ArrayList<>();
            // Entries in the holder's secondary list are matched to views through their durationMs
            // value used as the itemViews key. Entries without a view are dropped.
            for (SpanConfig2 path : (List<SpanConfig2>) state.secondary) {
                Deletable child = (Deletable) itemViews.get(path.durationMs);
                if (child != null) {
                    pathChildren.add(child);
                }
            }
            if (!pathChildren.isEmpty()) {
                // The collected children are placed in pages starting after the view's own index.
                // For example, container data with metaIndex 2 starts placement at 3, and no
                // container data starts it at 0. Nothing is placed when no child was found.
                folder.placePages(
                        ((ChildRefreshable) view).getContainerData() == null
                                ? 0
                                : ((ChildRefreshable) view).getContainerData().metaIndex + 1,
                        pathChildren,
                        null);
            }
            view.requestLayout();
            return;
        }
        // On this path a multi-cell size is refused with the same message when the area at the
        // target is not free. The check also runs when occupiedTarget is null, and its result then
        // depends on CommonUtils3.
        if (useSmallLayout && !CommonUtils3.isAreaFree(occupiedTarget, spanX, spanY)) {
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.large_folder_size_unavailable);
            return;
        }
        // Runs before the resize. A true flag may save a snapshot and a false flag may restore
        // one. Non-special folders return from it unchanged.
        resizer.syncSmallLayoutSnapshot(info, useSmallLayout);
        // With a view on screen, the resize goes through the view, height first. Without one, the
        // spans are written straight to the entity and saved through the repository with a null
        // second argument.
        if (occupiedTarget != null) {
            occupiedTarget.resize(spanY, spanX);
        } else {
            info.spanH = spanX;
            info.spanV = spanY;
            AppContainer.instance.get(HomeMetadataRepository.class).saveMeta(info, null);
        }
    }

    /**
     * Builds a circular drag preview for the item. The preview is a square whose side is the
     * shorter side of the bounds. It is centred horizontally on the bounds and aligned to their
     * top edge. For example, bounds of 200×120 at (10,40) give a diameter of 120, a centre at
     * (110,100) and a top-left corner at (50,40). A missing position or missing bounds give a
     * zero-size preview at (0,0).
     */
    public static DragPreview buildDragPreview(LargeFolderResizer resizer, ImageInfo data) {
        Point position = data.position;
        Rect rect = data.bounds;
        int diameter = 0;
        int centerX = 0;
        int centerY = 0;
        if (position != null && rect != null) {
            diameter = Math.min(rect.width(), rect.height());
            centerX = rect.width() / 2 + position.x;
            centerY = diameter / 2 + position.y;
        }
        float r = diameter / 2f;
        DragPreview preview = new DragPreview(data.item, centerX, centerY,
                diameter, Math.round(centerX - r), Math.round(centerY - r),
                diameter, diameter);

        // The preview's shape comes from the folder shape setting, the fallback folder shape, the
        // icon shape and whether the applied icon pack has a background. When ClassicSettings does
        // not resolve, both shape keys are null.
        AppComponents2 components = AppComponents.components;
        IconPackManager settings2 = components.serviceContainer.resolve(IconPackManager.class);
        ClassicSettings settings = components.serviceContainer.resolve(ClassicSettings.class);
        IconPack pack = components.get(IconPackRegistry.class).find(settings2.getAppliedIconPackPkg(false));
        String shapeKey = settings == null ? null : (String) settings.folderShape.getValue();
        String fallback = settings != null ? (String) settings.fallbackFolderShape.getValue() : null;
        preview.iconPath = LauncherUtils4.resolveShape(shapeKey, fallback, settings2.getIconShape(false),
                pack != null && pack.ensureBackground() != null);
        return preview;
    }

    /**
     * Returns the host's current page only when it is a DraggableItem, otherwise null.
     * applyFolderSize passes the result along as the open folder.
     */
    public DraggableItem getOpenFolder() {
        Object page = ((LauncherHost) contextHolder).getCurrentPage();
        return page instanceof DraggableItem ? (DraggableItem) page : null;
    }

    /**
     * Searches the view tree depth-first, checking each view before its children. It returns the
     * first current page of a PageManagementView that is a BubbleView whose container data has
     * itemType 1000, resolved true and enabled false. Children are searched only when the view
     * itself does not match.
     */
    public static BubbleView findLargeFolderPage(View root) {
        if (root == null) {
            return null;
        }
        if (root instanceof PageManagementView) {
            PageView page = ((PageManagementView) root).getCurrentPageSafely();
            if (page instanceof BubbleView) {
                BubbleView folderPage = (BubbleView) page;
                LauncherItemEntity folderInfo = folderPage.getContainerData();
                if (folderInfo != null
                        && folderInfo.itemType == 1000
                        && folderInfo.resolved
                        && !folderInfo.enabled) {
                    return folderPage;
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int index = 0; index < group.getChildCount(); index++) {
                BubbleView result = findLargeFolderPage(group.getChildAt(index));
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * For an item inside a container, first looks for the item's view inside that container's
     * page. This happens only when the container has itemType 5000 and itself sits in a positive
     * containerId, and the container's page is looked up by that id's string form. In every other
     * case, including a miss, it falls back to a global lookup by the item's key.
     */
    public View findViewForItem(LauncherItemEntity info) {
        if (info == null) {
            return null;
        }
        View view = null;
        if (info.containerId > 0L) {
            WorkspaceManager data = LauncherUtils2.
                    getWorkspaceModel(
                            (WindowHost) contextHolder,
                            "HomePageImpl.resolveSourceFolderPage",
                            false);
            LauncherItemEntity folder;
            // A missing workspace model leaves folder null, so only the repository fallback below
            // can still find it.
            if (data == null) {
                folder = null;
            } else {
                long containerId = info.containerId;
                folder = data.deskIndex.get(containerId);
            }
            // The repository is read only when the in-memory deskIndex misses and the call is not
            // on the main thread. On the main thread, a miss leaves the item on the global key
            // lookup.
            if (folder == null && !ThreadUtils.isMainThread()) {
                HomeMetadataRepository dao = AppContainer.instance.get(HomeMetadataRepository.class);
                long containerId = info.containerId;
                folder = dao.getById(containerId);
            }
            if (folder != null && folder.itemType == 5000) {
                long containerId = folder.containerId;
                if (containerId > 0L) {
                    View page = findViewByKey(String.valueOf(containerId));
                    if (page instanceof PageView) {
                        view = ((PageView) page)
                                .findViewByKey(info.getKey());
                    }
                }
            }
        }
        if (view != null) {
            return view;
        }
        return findViewByKey(info.getKey());
    }

    public View findViewByKey(String key) {
        // A null or empty key returns null without touching the workspace.
        if (key == null || key.length() == 0) {
            return null;
        }
        // The workspace's item index (as DialogUtils.findDeleteTarget reads it), newest last.
        List items = ((LauncherHost) contextHolder).getWorkspace().getLauncherItemFactory().findItems(key);
        // Walks the list from its end and returns the first entry with a non-null view. A null
        // list starts the index at -1, so the loop is skipped and null is returned.
        for (int index = items == null ? -1 : items.size() - 1; index >= 0; index--) {
            View view = ((Deletable) items.get(index)).getView();
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Reads a folder's direct children and, for each non-null child, that child's own children,
     * keyed by child id, all copied into new lists. A missing workspace model gives an empty list
     * and an empty map instead of null. Null children stay in the list but get no map entry.
     */
    public FolderContents loadFolderSnapshot(
            long folderId) {
        WorkspaceManager data = LauncherUtils2.getWorkspaceModel(
                (WindowHost) contextHolder,
                "HomePageImpl.loadFolderSnapshotContent",
                true);
        if (data == null) {
            return new FolderContents(
                    new ArrayList<>(), new HashMap<>());
        }
        ArrayList<LauncherItemEntity> children =
                new ArrayList<>(data.getChildren(folderId));
        HashMap<Long, ArrayList<LauncherItemEntity>> grandchildren =
                new HashMap<>();
        for (LauncherItemEntity child : children) {
            if (child != null) {
                grandchildren.put(
                        child.id,
                        new ArrayList<>(data.getChildren(child.id)));
            }
        }
        return new FolderContents(children, grandchildren);
    }

    public void saveFolderLayout(long folderId,
            ArrayList<LauncherItemEntity> changed,
            ArrayList<Long> smallLayoutItemIds) {
        // An empty change list returns before anything is saved, so no change notification goes
        // out either.
        if (changed.isEmpty()) {
            return;
        }
        // All changed entities are saved in one call with a null second argument. Change
        // notifications are sent afterwards, and only when the workspace model resolves.
        AppContainer.instance.get(HomeMetadataRepository.class)
                .saveAllMeta(changed, null);
        WorkspaceManager data = LauncherUtils2.getWorkspaceModel(
                (WindowHost) contextHolder,
                "HomePageImpl.persistFolderLayoutChanges",
                true);
        if (data != null) {
            // Each non-null child id gets its own notification, and the folder id is notified
            // last, after its pages.
            for (Long childId : smallLayoutItemIds) {
                if (childId != null) {
                    data.notifyChanged(childId);
                }
            }
            data.notifyChanged(folderId);
        }
    }

    /**
     * Saves or restores a special folder's page layout, depending on the folder's current state
     * and the requested flag. A non-multi-cell-event folder with smallLayout true has its layout
     * written into core. A multi-cell-event folder with smallLayout false has the stored layout
     * restored or redistributed, and then the snapshot key is removed. Every other combination
     * returns with core untouched.
     */
    public void syncSmallLayoutSnapshot(LauncherItemEntity folder,
            boolean smallLayout) {
        if (folder == null || !LayoutUtils.isSpecialEvent(folder)) {
            return;
        }
        if (LayoutUtils.isSpecialEvent(folder)
                && !LayoutUtils.isMultiCellEvent(folder)
                && smallLayout) {
            // Store the current page layout so it can be restored later
            FolderContents snapshot =
                    loadFolderSnapshot(folder.id);
            FolderSnapshot current =
                    FolderSnapshot.fromItems(
                            snapshot.items,
                            snapshot.childrenById);
            // Other members already in core are kept. Only the snapshot key is added or
            // overwritten, so an older snapshot is replaced.
            JsonObject root =
                    FolderSnapshot.parseExtras(
                            folder.core);
            if (root == null) {
                root = new JsonObject();
            }
            JsonObject snapshotJson =
                    new JsonObject();
            snapshotJson.addProperty(
                    "version", SNAPSHOT_VERSION);
            JsonArray pagesJson =
                    new JsonArray();
            // Each page keeps its index and its entries' metaType, user, component and core, in
            // the page order and item order of FolderSnapshot.fromItems.
            for (FolderSnapshot.Page page : current.pages) {
                JsonObject pageJson =
                        new JsonObject();
                pageJson.addProperty("pageIndex", page.index);
                JsonArray itemsJson =
                        new JsonArray();
                for (MetaEntry entryData : page.items) {
                    JsonObject itemJson = new JsonObject();
                    itemJson.addProperty("metaType", entryData.metaType);
                    itemJson.addProperty("user", entryData.user);
                    itemJson.addProperty("component", entryData.component);
                    itemJson.addProperty("core", entryData.core);
                    itemsJson.add(itemJson);
                }
                pageJson.add("items", itemsJson);
                pagesJson.add(pageJson);
            }
            snapshotJson.add("pages", pagesJson);
            root.add(SMALL_LAYOUT_SNAPSHOT_KEY, snapshotJson);
            // Only the in-memory entity's core string changes here. Nothing is saved to the
            // repository in this branch.
            folder.core = FolderSnapshot.gson.toJson(root);
            return;
        }
        // From here on the folder is a multi-cell event and smallLayout is false, which is the
        // only case that restores a layout.
        if (!LayoutUtils.isMultiCellEvent(folder)
                || smallLayout) {
            return;
        }
        FolderContents snapshot =
                loadFolderSnapshot(folder.id);
        ArrayList<LauncherItemEntity> currentItems =
                snapshot.items;
        JsonObject root =
                FolderSnapshot.parseExtras(
                        folder.core);
        JsonElement snapshotElement =
                root == null
                        ? null
                        : root.get(
                                SMALL_LAYOUT_SNAPSHOT_KEY);
        JsonObject snapshotJson =
                snapshotElement != null
                        && snapshotElement
                        instanceof JsonObject
                        ? snapshotElement.getAsJsonObject()
                        : null;
        // A snapshot counts only when its version reads as SNAPSHOT_VERSION. A missing key, a
        // non-object value or an unreadable version sends the folder straight to the default
        // redistribution.
        boolean hasSnapshot = false;
        if (snapshotJson != null) {
            JsonElement versionElement = snapshotJson.get("version");
            int version;
            if (versionElement != null) {
                try {
                    version = versionElement.getAsInt();
                } catch (RuntimeException e) {
                    version = 0;
                }
            } else {
                version = 0;
            }
            hasSnapshot = version == SNAPSHOT_VERSION;
        }
        boolean restored = false;
        if (hasSnapshot) {
            // Read the stored snapshot back from the extras
            JsonObject storedRoot = FolderSnapshot.parseExtras(folder.core);
            JsonElement storedElement =
                    storedRoot == null
                            ? null
                            : storedRoot.get(SMALL_LAYOUT_SNAPSHOT_KEY);
            JsonObject storedJson =
                    storedElement != null
                            && storedElement instanceof JsonObject
                            ? storedElement.getAsJsonObject()
                            : null;
            ArrayList<FolderSnapshot.Page> storedPages = new ArrayList<>();
            if (storedJson != null) {
                JsonElement versionElement = storedJson.get("version");
                int version;
                if (versionElement != null) {
                    try {
                        version = versionElement.getAsInt();
                    } catch (RuntimeException e) {
                        version = 0;
                    }
                } else {
                    version = 0;
                }
                if (version == SNAPSHOT_VERSION) {
                    JsonElement pagesElement = storedJson.get("pages");
                    JsonArray pagesJson =
                            pagesElement != null && pagesElement instanceof JsonArray
                                    ? pagesElement.getAsJsonArray()
                                    : null;
                    if (pagesJson != null) {
                        // Page entries that are not JSON objects are skipped. Item fields that are
                        // missing or unreadable default to 0 for numbers and "" for strings, so a
                        // damaged entry still becomes a MetaEntry.
                        for (int pageIndex = 0; pageIndex < pagesJson.size(); pageIndex++) {
                            JsonElement pageElement = pagesJson.get(pageIndex);
                            JsonObject pageJson =
                                    pageElement != null && pageElement instanceof JsonObject
                                            ? pageElement.getAsJsonObject()
                                            : null;
                            if (pageJson == null) {
                                continue;
                            }
                            ArrayList<MetaEntry> entries = new ArrayList<>();
                            JsonElement itemsElement = pageJson.get("items");
                            JsonArray itemsJson =
                                    itemsElement != null && itemsElement instanceof JsonArray
                                            ? itemsElement.getAsJsonArray()
                                            : null;
                            if (itemsJson != null) {
                                for (int itemIndex = 0; itemIndex < itemsJson.size(); itemIndex++) {
                                    JsonElement itemElement = itemsJson.get(itemIndex);
                                    JsonObject itemJson =
                                            itemElement != null && itemElement instanceof JsonObject
                                                    ? itemElement.getAsJsonObject()
                                                    : null;
                                    if (itemJson == null) {
                                        continue;
                                    }
                                    JsonElement metaTypeElement = itemJson.get("metaType");
                                    int metaType;
                                    if (metaTypeElement != null) {
                                        try {
                                            metaType = metaTypeElement.getAsInt();
                                        } catch (RuntimeException e) {
                                            metaType = 0;
                                        }
                                    } else {
                                        metaType = 0;
                                    }
                                    JsonElement userElement = itemJson.get("user");
                                    long user = 0L;
                                    if (userElement != null) {
                                        try {
                                            user = userElement.getAsLong();
                                        } catch (RuntimeException e) {
                                            // unreadable value keeps 0
                                        }
                                    }
                                    JsonElement componentElement = itemJson.get("component");
                                    String component;
                                    if (componentElement != null) {
                                        try {
                                            component = componentElement.getAsString();
                                        } catch (RuntimeException e) {
                                            component = "";
                                        }
                                    } else {
                                        component = "";
                                    }
                                    JsonElement coreElement = itemJson.get("core");
                                    String core;
                                    if (coreElement != null) {
                                        try {
                                            core = coreElement.getAsString();
                                        } catch (RuntimeException e) {
                                            core = "";
                                        }
                                    } else {
                                        core = "";
                                    }
                                    entries.add(new MetaEntry(metaType, user, component, core));
                                }
                            }
                            // A missing or unreadable pageIndex falls back to the page's position
                            // in the array. For example, the third stored page with no index
                            // becomes page 2.
                            JsonElement indexElement = pageJson.get("pageIndex");
                            int index;
                            if (indexElement != null) {
                                try {
                                    index = indexElement.getAsInt();
                                } catch (RuntimeException e) {
                                    index = pageIndex;
                                }
                            } else {
                                index = pageIndex;
                            }
                            storedPages.add(new FolderSnapshot.Page(index, entries));
                        }
                    }
                }
            }
            FolderSnapshot expected = new FolderSnapshot(storedPages);
            FolderSnapshot current =
                    FolderSnapshot.fromItems(
                            currentItems,
                            snapshot.childrenById);
            // The stored layout is used only when FolderSnapshot gives both layouts equal
            // layoutKey values. Otherwise the default redistribution below runs.
            if (expected.layoutKey.equals(
                    current.layoutKey)) {
                long folderId = folder.id;
                List<FolderSnapshot.Page> expectedPages = expected.pages;
                // Each stored page is written onto the current page at the same position, so there
                // must be at least as many current pages as stored pages. Extra current pages get
                // no items from the restore.
                if (currentItems.size()
                        >= expectedPages.size()) {
                    // Group current items by "type|user|component|extras"
                    HashMap<String, ArrayDeque<LauncherItemEntity>>
                            buckets = new HashMap<>();
                    for (LauncherItemEntity item
                            : snapshot.getItems()) {
                        if (item == null) {
                            continue;
                        }
                        String component = item.componentName;
                        String extras = item.core;
                        // Null component and core strings are treated as "", so they match the ""
                        // defaults used when reading stored entries.
                        if (component == null) {
                            component = "";
                        }
                        if (extras == null) {
                            extras = "";
                        }
                        String key = TextJoiner.appendAndBuild(new StringBuilder().append(item.itemType)
                                .append("|").append(item.userId).append("|"), component, "|", extras);
                        ArrayDeque<LauncherItemEntity>
                                queue = buckets.get(key);
                        if (queue == null) {
                            queue = new ArrayDeque<>();
                            buckets.put(key, queue);
                        }
                        // Identical items share one queue in encounter order, so duplicates are
                        // handed out first come, first served.
                        queue.addLast(item);
                    }
                    ArrayList<LauncherItemEntity> ordered =
                            new ArrayList<>();
                    boolean complete = true;
                    pageLoop:
                    for (FolderSnapshot.Page page
                            : expectedPages) {
                        for (MetaEntry item
                                : page.items) {
                            ArrayDeque<LauncherItemEntity>
                                    queue = buckets.get(
                                            item.key);
                            // If any stored entry has no item left to match it, the whole restore
                            // is abandoned and the default redistribution runs instead. Nothing
                            // has been changed at this point.
                            if (queue == null || queue.isEmpty()) {
                                complete = false;
                                break pageLoop;
                            }
                            ordered.add(queue.removeFirst());
                        }
                    }
                    if (complete) {
                        ArrayList<LauncherItemEntity> changed =
                                new ArrayList<>();
                        ArrayList<Long> childIds =
                                new ArrayList<>();
                        // nextItemIndex walks ordered in the same page-then-item order in which it
                        // was filled, so each page takes exactly its own stored entries.
                        int nextItemIndex = 0;
                        for (int page = 0;
                                page < expectedPages.size();
                                page++) {
                            LauncherItemEntity target =
                                    currentItems.get(page);
                            FolderSnapshot.Page snapshotPage =
                                    expectedPages.get(page);
                            // The page entity takes the metaIndex stored for it and is saved only
                            // when that index changed. Every page id is still collected for a
                            // change notification.
                            if (target.metaIndex != snapshotPage.index) {
                                target.metaIndex = snapshotPage.index;
                                if (!changed.contains(target)) {
                                    changed.add(target);
                                }
                            }
                            if (!childIds.contains(
                                    target.id)) {
                                childIds.add(target.id);
                            }
                            for (int rank = 0;
                                    rank
                                            < snapshotPage.items
                                            .size();
                                    rank++) {
                                LauncherItemEntity item =
                                        ordered.get(
                                                nextItemIndex++);
                                // An item is saved only when its container or rank differs from
                                // the snapshot's. The contains checks keep each entity in the list
                                // once.
                                if (item.containerId != target.id
                                        || item.metaIndex != rank) {
                                    item.containerId = target.id;
                                    item.metaIndex = rank;
                                    if (!changed
                                            .contains(item)) {
                                        changed.add(item);
                                    }
                                }
                            }
                        }
                        saveFolderLayout(
                                folderId,
                                changed,
                                childIds);
                        restored = true;
                    }
                }
            }
        }
        // Runs when there is no valid snapshot or the restore failed. Items are spread across the
        // current pages in order, up to a per-page capacity, and the last page takes any overflow.
        // With no current pages, nothing is moved or saved.
        if (!restored) {
            long folderId = folder.id;
            if (!currentItems.isEmpty()) {
                AppComponents.components.serviceContainer
                        .resolve(FolderCapacity.class).getClass();
                // The capacity is clamped to at least 1, so the divisions below never divide by
                // zero.
                int defaultPageSize = Math.max(1,
                        FolderCapacity.getFolderCapacity());
                ArrayList<LauncherItemEntity> items =
                        snapshot.getItems();
                ArrayList<LauncherItemEntity> changed =
                        new ArrayList<>();
                ArrayList<Long> childIds = new ArrayList<>();
                for (int index = 0;
                        index < items.size();
                        index++) {
                    // For example, with capacity 4, three pages and 14 items, index 5 goes to page
                    // 1 at rank 1. Index 13 gives 13/4 = 3, which is capped to page 2, and its
                    // rank is 13 − 2×4 = 5. So the last page's ranks continue past the capacity.
                    int pageIndex = Math.min(
                            index / defaultPageSize,
                            currentItems.size() - 1);
                    LauncherItemEntity page =
                            currentItems.get(pageIndex);
                    int rank = pageIndex
                            == currentItems.size() - 1
                            ? index - pageIndex
                            * defaultPageSize
                            : index % defaultPageSize;
                    LauncherItemEntity item =
                            items.get(index);
                    if (!childIds.contains(page.id))
                        childIds.add(page.id);
                    if (item.containerId != page.id
                            || item.metaIndex != rank) {
                        item.containerId = page.id;
                        item.metaIndex = rank;
                        if (!changed.contains(item))
                            changed.add(item);
                    }
                }
                saveFolderLayout(
                        folderId, changed, childIds);
            }
        }
        // Removes the snapshot key in every restore case, whether or not anything was restored. If
        // other members remain, core is written again without the key. If the key was the only
        // member, core becomes "". If core does not parse or has no key, it is kept as it is, and
        // a null core becomes "".
        String extras = folder.core;
        String cleaned = "";
        JsonObject extrasRoot =
                FolderSnapshot.parseExtras(extras);
        Map<String, JsonElement> members;
        // Gson's asMap is a live view of the object, so removing the key from members also removes
        // it from extrasRoot before it is serialized.
        if (extrasRoot != null
                && (members = extrasRoot.asMap()).containsKey(
                SMALL_LAYOUT_SNAPSHOT_KEY)) {
            members.remove(
                    SMALL_LAYOUT_SNAPSHOT_KEY);
            if (!members.entrySet().isEmpty()) {
                cleaned = FolderSnapshot.gson.toJson(extrasRoot);
            }
        } else if (extras != null) {
            cleaned = extras;
        }
        folder.core = cleaned;
    }

}
