/*
 * Lays out desktop items on a grid with a fixed number of columns and as many 92dp rows as the
 * height allows, builds one child view per item, and handles the touch gestures on that grid. The
 * items list is the model: setItems and applyChange replace it, then rebuildItems recreates the
 * child views, and onMeasure and onLayout place them at a 16dp side inset plus whole cells below a
 * 22dp top bar. Touch handling runs in one of several modes, chosen in this priority: an
 * intercepted vertical swipe, handle resizing of the tile in pressedItemId, an item drag in
 * draggedView, tap-to-place for openFolderId, and plain presses fed to a gesture detector. Edits
 * are built as TaggedHolder2 plans against an ItemSnapshot from buildLayoutState, applied locally
 * by applyChange and sent on to the controller. Custom icons load on background tasks, tracked
 * through drawableCache, requestedIcons and failedIcons.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Child order matters: the overlay, the offscreen band and the name editor are added first, and
 * every item view is inserted just before the overlay, so items stay in model order and draw
 * beneath those three views.
 */
public final class DeskWorkspace extends ViewGroup {
    public DropHint dropFailure;
    public LabeledFrameLayout hoverTarget;
    public RectF highlightRect;
    public boolean dragStarted;
    /**
     * Id of the item being placed by tapping a target cell; 0 means none. While it is nonzero,
     * onInterceptTouchEvent claims every touch, onTouchEvent treats ACTION_UP as a cell choice,
     * and setItems refreshes the highlighted drop targets.
     */
    public long openFolderId;
    /**
     * Id of the tile whose resize handles are showing; 0 means none. While it is nonzero, every
     * touch goes to the handle-resize branch of onTouchEvent. closeFolder resets it together with
     * all the resize fields.
     */
    public long pressedItemId;
    /**
     * Span limits and axis flags for the selected tile. When it is null, the move branch never
     * proposes a resize, and planMove sees no allowed axis and rejects every change.
     */
    public ResizeBounds resizeState;
    /**
     * Cell of the tile when a handle was grabbed. A non-null value marks a resize gesture in
     * progress, and UP or CANCEL then ends it through commitMove.
     */
    public DeskCell dragSourceCell;
    /**
     * Latest proposed cell during a handle drag. It is kept even when invalid, because commitMove
     * plans it again before applying anything.
     */
    public DeskCell dragTargetCell;
    public IconTile touchedTile;
    public boolean swipeIntercepted;
    /**
     * Handle picked on ACTION_DOWN; 0 means the touch missed every handle.
     */
    public int resizeHandle;
    /**
     * Captured when an icon task starts and handed to the task along with its request.
     */
    public int iconCacheKey;
    /**
     * Number of whole rows that fit, set by onMeasure. Cells at or below this row count as off
     * screen.
     */
    public int rowCount;
    public boolean largeIcons;
    public float downX;
    public float downY;
    /**
     * Set on ACTION_DOWN in the plain-touch branch. ACTION_UP runs the swipe test only while it is
     * set.
     */
    public boolean pressTracked;
    /**
     * Cleared on ACTION_DOWN; when it is set, ACTION_UP skips the swipe test.
     */
    public boolean gestureConsumed;
    /**
     * Child that a move past touch slop turns into a drag. Each DOWN, UP or CANCEL clears it, as
     * does the drag attempt itself.
     */
    public LabeledFrameLayout pressedView;
    /**
     * Child being dragged. It stays in the layout at alpha 0 while the drag controller draws it,
     * and releaseDragged restores it.
     */
    public LabeledFrameLayout draggedView;
    /**
     * Top-level items. buildLayoutState, the offscreen count and every view are derived from this
     * list.
     */
    public final ArrayList<ItemInfo> items = new ArrayList<>();
    /**
     * Views built by rebuildItems, in items order. Items that get no view (apps the controller
     * lacks, unknown types, type 6 with fewer than two children) are simply absent, so indices do
     * not match items.
     */
    public final ArrayList<LabeledFrameLayout> itemViews = new ArrayList<>();
    /**
     * Loaded custom icons keyed by icon uri. resolveIcon and getIconDrawable return these once
     * present.
     */
    public final HashMap<String, Drawable> drawableCache = new HashMap<>();
    public final HashMap pendingIcons = new HashMap<>();
    public final HashSet<String> failedIcons = new HashSet<>();
    /**
     * Uris already handed to a background load. HashSet.add returning false is what stops
     * duplicate requests.
     */
    public final HashSet<String> requestedIcons = new HashSet<>();
    public final LayoutAnimator relayoutTask = new LayoutAnimator(this, 2);
    /**
     * Views whose running animation and translation clearDragState cancels and resets.
     */
    public final ArrayList<LabeledFrameLayout> animatingViews = new ArrayList<>();
    /**
     * Starts at -1, so the first measure always posts a relayout. updateOffscreenBand copies
     * rowCount here, so onMeasure posts again only when the row count changes.
     */
    public int lastRowCount = -1;
    public int columns = 4;
    /**
     * Top-left cell of the folder whose title is being edited; -1 in both fields means no edit is
     * open.
     */
    public int editColumn = -1;
    public int editRow = -1;
    /**
     * Replaced by setPalette; the accent color also sets the editor's border stroke.
     */
    public int accentColor = ColorScheme.of(-16221044, "light", false).seedColor;
    public ColorScheme palette = ColorScheme.of(-16221044, "light", false);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final DeskView controller;
    public final int touchSlop;
    public final MapSelectionState dragSession;
    public final CarouselMaskView overlay;
    public final TextView offscreenLabel;
    public final GestureDetector gestureDetector;
    public final EditText nameEditor;

    /**
     * Builds three permanent children that rebuildItems never removes: the overlay that draws
     * resize and drop-target shapes, a pill-shaped band that reports off-screen items, and a
     * single-line title editor for folders. Both the band and the editor start hidden.
     */
    public DeskWorkspace(Context context, DeskView controller) {
        super(context);
        this.controller = controller;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.dragSession = new MapSelectionState(new DragHelperFactory(0, this));
        this.overlay = new CarouselMaskView(context);
        TextView offscreenLabel = new TextView(context);
        this.offscreenLabel = offscreenLabel;
        UiUtils.applyFontWeight(offscreenLabel, 400);
        offscreenLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        offscreenLabel.setTextColor(-1);
        offscreenLabel.setGravity(Gravity.CENTER);
        offscreenLabel.setPadding(UiUtils.dpToPx(context, 14.0f), 0, UiUtils.dpToPx(context, 14.0f), 0);
        offscreenLabel.setBackground(UiUtils.createRoundedDrawable(14.0f, -1728053248, context));
        offscreenLabel.setVisibility(View.GONE);
        offscreenLabel.setOnClickListener(new ToolbarActionListener(controller, 1));
        this.gestureDetector = new GestureDetector(context, new DesktopGestureListener(this, controller));
        EditText editText = new EditText(context);
        this.nameEditor = editText;
        UiUtils.applyFontWeight(editText, 400);
        editText.setSingleLine(true);
        editText.setInputType(16385);
        editText.setImeOptions(268435462);
        // Folder titles are capped at 40 characters as they are typed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        editText.setTextColor(-1);
        editText.setGravity(Gravity.CENTER);
        editText.setSelectAllOnFocus(true);
        editText.setFocusableInTouchMode(true);
        editText.setPadding(UiUtils.dpToPx(context, 4.0f), UiUtils.dpToPx(context, 2.0f), UiUtils.dpToPx(context, 4.0f), UiUtils.dpToPx(context, 2.0f));
        editText.setContentDescription(context.getString(R.string.desk_folder_title_hint));
        editText.setVisibility(View.GONE);
        // The editor's action, key and focus listeners are built with this workspace, which is
        // where finishEditing lives.
        editText.setOnEditorActionListener(new EditorActionListener(1, this));
        editText.setOnKeyListener(new EditorKeyListener(this, 1));
        editText.setOnFocusChangeListener(new EditorFocusListener(2, this));
        addView(this.overlay);
        addView(offscreenLabel);
        addView(editText);
    }

    /**
     * Wraps a drawable in an IconShape using the path of the icon shape currently selected in
     * IconPackManager. For "custom", a ShapeConfig is built from the stored corners. If no custom
     * shape is stored, cfg stays null and the path cache gets "custom" with no config.
     */
    public static IconShape wrapIconShape(Drawable drawable, int accent) {
        IconPackManager prefs = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
        ShapeConfig cfg = null;
        String shape = prefs.getIconShape(false);
        if ("custom".equals(shape)) {
            // The selected custom shape (IconPackManager keeps it as a ShapeModel, the same corners).
            ShapeModel spec = prefs.getCustomIconShape();
            if (spec != null) {
                cfg = new ShapeConfig(0, new ShapeSpec(spec.id, spec.name, spec.topLeft, spec.topRight, spec.bottomRight, spec.bottomLeft));
            }
        }
        Path path = AnimatedIconDrawable.getPathCache().getPath(shape, cfg);
        return new IconShape(drawable, accent, path);
    }

    /**
     * Returning false tells the framework to show pressed state on children at once, without the
     * short delay used inside scrolling containers.
     */
    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }

    /**
     * Depth-first search for a type-1 item whose title equals packageName, descending into the
     * children of every type-2 item. It returns on the first match, so a match anywhere in a
     * nested folder is enough.
     */
    public static boolean containsComponent(String packageName, List<ItemInfo> children) {
        for (ItemInfo child : children) {
            if (child.itemType == 1 && packageName.equals(child.title)) {
                return true;
            }
            if (child.itemType == 2 && containsComponent(packageName, child.children)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A span below 1 counts as 1. With 4 columns, cellX 3 and spanX 2 gives 3 + 2 = 5 > 4, so the
     * item is off screen. Any negative cell is also off screen.
     */
    public final boolean isOnScreen(ItemInfo item) {
        return item.cellX >= 0 && item.cellX + Math.max(1, item.spanX) <= this.columns && item.cellY >= 0 && item.cellY + Math.max(1, item.spanY) <= this.rowCount;
    }

    public void setItems(List<ItemInfo> fresh) {
        // Any drag is dropped without animation first, because rebuildItems is about to remove the
        // dragged view.
        releaseDragged(false);
        this.items.clear();
        this.items.addAll(fresh);
        rebuildItems();
        // Pending icon work is handed to a background task as a copy, together with the current
        // cache key and the application context.
        if (!this.pendingIcons.isEmpty()) {
            HashMap snapshot = new HashMap<>(this.pendingIcons);
            int key = this.iconCacheKey;
            Context context = getContext().getApplicationContext();
            ThreadUtils.executeParallel(new TaskRunnable17(this, snapshot, context, key, 4));
        }
        // In tap-to-place mode, the highlighted target cells depend on the new layout, so they are
        // recomputed.
        if (this.openFolderId != 0) {
            updateDropTargets();
        }
    }

    public void setColumns(int columns) {
        // A count below 1 is ignored because cellWidth divides by columns.
        if (columns < 1 || columns == this.columns) {
            return;
        }
        this.columns = columns;
        requestLayout();
        // Posts the same task that onMeasure posts when the row count changes.
        post(new LayoutAnimator(this, 1));
    }

    public void setLargeIcons(boolean large) {
        if (large == this.largeIcons) {
            return;
        }
        this.largeIcons = large;
        requestLayout();
    }

    public void setPalette(ColorScheme scheme) {
        this.palette = scheme;
        this.accentColor = scheme.seedColor;
        // Masking with 16777215 keeps only the RGB part of the highlight color. Each overlay paint
        // then ORs in its own fixed alpha byte.
        int color = scheme.highlightColor & 16777215;
        CarouselMaskView ghost = this.overlay;
        ghost.innerFillPaint.setColor(color | 939524096);
        ghost.innerStrokePaint.setColor(-1207959552 | color);
        ghost.invalidate();
        updateEditorBackground();
        // Stacked cards take the palette directly. Widgets are rebound because their icon is
        // wrapped with the palette's seed color.
        for (LabeledFrameLayout child : this.itemViews) {
            if (child instanceof StackedCardsView) {
                ((StackedCardsView) child).setPalette(scheme);
            } else if (child instanceof WidgetItemView) {
                bindWidgetItem((WidgetItemView) child);
            }
        }
    }

    /**
     * Recreates every item view from items. Old views are removed, and pressedView is cleared so
     * it cannot point at a detached view.
     */
    public final void rebuildItems() {
        Iterator<LabeledFrameLayout> it = this.itemViews.iterator();
        while (it.hasNext()) {
            removeView(it.next());
        }
        this.itemViews.clear();
        this.pressedView = null;
        for (ItemInfo info : this.items) {
            int i = info.itemType;
            List<ItemInfo> group = info.children;
            DeskView controller = this.controller;
            LabeledFrameLayout view;
            // Chooses the view type by item type. Type 1 is an app view, built only if the
            // controller knows the title. Type 2 is a folder. Any type with an ItemKind is a
            // widget view, and this check comes before the 3/4/6 checks. Types 3 and 4 are hosted
            // tiles. Type 6 becomes stacked cards only with more than one child. Anything else is
            // skipped.
            if (i == 1) {
                if (!controller.hasApp(info.title)) {
                    continue;
                }
                view = new DeskFolderView(getContext(), info);
                bindAppItem((DeskFolderView) view);
                view.setOnClickListener(new DeskItemClickListener(this, info, 0));
            } else if (i == 2) {
                view = new FolderItemView(getContext(), info);
                bindFolderItem((FolderItemView) view);
                view.setOnClickListener(new DeskItemClickListener(this, info, 1));
            } else if (ItemKind.forType(i) != null) {
                view = new WidgetItemView(getContext(), info);
                bindWidgetItem((WidgetItemView) view);
                view.setOnClickListener(new DeskItemClickListener(this, info, 2));
            } else {
                int i2 = info.itemType;
                if (i2 == 3 || i2 == 4) {
                    view = new IconTile(getContext(), info);
                    controller.bindHostedView((IconTile) view, info);
                    view.setOnClickListener(new DeskItemClickListener(this, info, 3));
                } else if (i2 == 6 && group.size() > 1) {
                    StackedCardsView cards = new StackedCardsView(getContext(), info, this.palette, new TransportHost(18, this));
                    for (int i3 = 0; i3 < group.size(); i3++) {
                        ItemInfo plugin = group.get(i3);
                        // Tile i of the cards is bound to child i, so the cards must hold at least
                        // group.size() tiles, in child order.
                        IconTile tile = Collections.unmodifiableList(cards.children).get(i3);
                        controller.bindHostedView(tile, plugin);
                        tile.setOnClickListener(new DeskItemClickListener(this, plugin, 4));
                    }
                    view = cards;
                } else {
                    continue;
                }
            }
            // Long-press is handled by LongClickHandler, so the view's own haptic feedback is
            // turned off.
            view.setHapticFeedbackEnabled(false);
            view.setOnLongClickListener(new LongClickHandler(2, this, view));
            this.itemViews.add(view);
            // Inserting at the overlay's current index keeps item views in model order and below
            // the overlay, band and editor.
            addView(view, indexOfChild(this.overlay));
        }
        // After a rebuild, the tile selected for resizing gets its handles back on the new view.
        long folderId = this.pressedItemId;
        if (folderId != 0) {
            IconTile preview = findFolderView(folderId);
            if (preview != null) {
                preview.showHandles();
            }
        }
        // If the folder being renamed is gone, the edit is closed without saving. Otherwise its
        // new label is hidden again so only the editor shows.
        int column = this.editColumn;
        if (column >= 0) {
            LabeledFrameLayout editing = findFolderViewAt(column, this.editRow);
            if (editing == null) {
                finishEditing(false);
            } else {
                editing.label.setVisibility(View.INVISIBLE);
            }
        }
        updateOffscreenBand();
        requestLayout();
    }

    /**
     * Rebinds views in place without rebuilding. App views are rebound only when they have no
     * drawable yet or carry a custom icon path, which lets a newly cached custom icon replace the
     * app icon.
     */
    public final void refreshItemViews() {
        for (LabeledFrameLayout view : this.itemViews) {
            if (view instanceof DeskFolderView) {
                DeskFolderView appView = (DeskFolderView) view;
                if (appView.iconView.getDrawable() == null || !TextUtils.isEmpty(appView.itemInfo.iconPath)) {
                    bindAppItem(appView);
                }
            } else if (view instanceof FolderItemView) {
                bindFolderItem((FolderItemView) view);
            } else if (view instanceof WidgetItemView) {
                bindWidgetItem((WidgetItemView) view);
            }
        }
    }

    public final void bindAppItem(DeskFolderView view) {
        ItemInfo item = view.itemInfo;
        String custom = item.shortcutId;
        String pkg = item.title;
        // A non-empty shortcutId is shown as the label; otherwise the controller's label for the
        // package in title is used.
        String label = TextUtils.isEmpty(custom) ? this.controller.getLabel(pkg) : item.shortcutId;
        Drawable icon = resolveIcon(item);
        view.label.setText(label);
        view.setContentDescription(label);
        view.iconView.setImageDrawable(icon);
        view.setBadge(this.controller.getBadgeCount(pkg));
    }

    /**
     * Folder previews are built from the item's children, filtered through FilterPredicate and
     * wired to FolderOpener for taps.
     */
    public final void bindFolderItem(FolderItemView view) {
        ItemInfo item = view.itemInfo;
        String title = UiUtils.getFolderDisplayName(getContext(), item);
        ArrayList icons = FolderItemFactory.buildIcons(item, new FilterPredicate(2, this), new FolderOpener(this, 0));
        view.label.setText(title);
        view.setContentDescription(view.getContext().getString(R.string.desk_folder_items, title));
        view.preview.setIcons(icons);
    }

    public final void bindWidgetItem(WidgetItemView view) {
        ItemKind spec = ItemKind.forType(view.itemInfo.itemType);
        // A type without an ItemKind has nothing to show, so the view keeps whatever it had.
        if (spec == null) {
            return;
        }
        DeskView controller = this.controller;
        String label = controller.getContext().getString(spec.labelRes);
        Drawable fallback = controller.iconForType(spec);
        int accent = this.palette.seedColor;
        // The plain fallback icon is kept on the view; the displayed copy is clipped to the
        // current icon shape.
        view.fallbackIcon = fallback;
        view.label.setText(label);
        view.setContentDescription(label);
        view.iconView.setImageDrawable(wrapIconShape(fallback, accent));
    }

    /**
     * With a custom iconPath, a cached drawable wins. Otherwise a load is started, unless the uri
     * already failed, and the app icon for title is returned meanwhile. The first call therefore
     * shows the app icon, and a later bind picks up the cached one.
     */
    public final Drawable resolveIcon(ItemInfo item) {
        String uri = item.iconPath;
        if (!TextUtils.isEmpty(uri)) {
            Drawable cached = this.drawableCache.get(uri);
            if (cached != null) {
                return cached;
            }
            if (!this.failedIcons.contains(uri)) {
                requestIcon(uri);
            }
        }
        return this.controller.getAppIcon(item.title);
    }

    /**
     * Unlike resolveIcon there is no fallback: null is returned for an empty uri and for any icon
     * not loaded yet, though the load is still started.
     */
    public final Drawable getIconDrawable(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Drawable cached = this.drawableCache.get(uri);
        if (cached == null && !this.failedIcons.contains(uri)) {
            requestIcon(uri);
        }
        return cached;
    }

    /**
     * A uri that is already in requestedIcons returns here, so each uri gets at most one task
     * while it stays in the set. Thumbnails are requested at 44dp, the base icon size.
     */
    public final void requestIcon(String uri) {
        if (!this.requestedIcons.add(uri)) {
            return;
        }
        int key = this.iconCacheKey;
        Context context = getContext().getApplicationContext();
        int size = UiUtils.dpToPx(getContext(), 44.0f);
        ThreadUtils.executeParallel(new ThumbnailTask(this, context, uri, size, key, 4));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The full offered size is taken whatever the measure mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Rows come from the height in dp, less 22dp for the top bar and 80dp kept below the grid,
        // divided into 92dp rows and floored. A 700dp height gives 598 / 92 = 6.5, so 6 rows. If
        // 102dp or less is left, there are 0 rows.
        float usableDp = UiUtils.pxToDp(getContext(), height) - 22.0f;
        float gridDp = usableDp - 80.0f;
        this.rowCount = gridDp <= 0.0f ? 0 : (int) Math.floor(gridDp / 92.0f);
        if (this.rowCount != this.lastRowCount) {
            post(new LayoutAnimator(this, 1));
        }
        int cellWidth = cellWidth(width);
        int cellHeight = cellHeight();
        // Icon size for every item: 44dp, or larger when largeIcons is on.
        int rowHeight = computeRowHeight(cellWidth);
        for (LabeledFrameLayout view : this.itemViews) {
            int previous = view.sizePx;
            ItemInfo item = view.itemInfo;
            // Only views whose icon size changed get a new label margin and a forced layout.
            if (rowHeight != previous) {
                view.sizePx = rowHeight;
                FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) view.label.getLayoutParams();
                Context context = view.getContext();
                int space = rowHeight - UiUtils.dpToPx(context, 44.0f);
                // The label sits 60dp from the top plus the larger half of the icon growth beyond
                // 44dp. A growth of 11px gives 11 - 11/2 = 11 - 5 = 6px extra.
                labelParams.topMargin = UiUtils.dpToPx(context, 60.0f) + space - (space / 2);
                view.onStateChanged(rowHeight);
                view.forceLayout();
            }
            // Every item is measured at exactly its span in cells, spans below 1 counting as 1,
            // even if it is off screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(1, item.spanX) * cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(1, item.spanY) * cellHeight, View.MeasureSpec.EXACTLY));
        }
        this.overlay.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The band may use the width less 16dp on each side and is exactly 28dp tall.
        int labelWidth = width - (UiUtils.dpToPx(getContext(), 16.0f) * 2);
        int labelSpec = View.MeasureSpec.makeMeasureSpec(labelWidth, View.MeasureSpec.AT_MOST);
        this.offscreenLabel.measure(labelSpec, View.MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(getContext(), 28.0f), View.MeasureSpec.EXACTLY));
        int pad = UiUtils.dpToPx(getContext(), 4.0f) * 2;
        // The editor is a cell wide less 4dp on each side; its height is left to its text.
        this.nameEditor.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - pad), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int cellWidth = cellWidth(width);
        int cellHeight = cellHeight();
        int padding = UiUtils.dpToPx(getContext(), 16.0f);
        int barHeight = UiUtils.dpToPx(getContext(), 22.0f);
        for (LabeledFrameLayout view : this.itemViews) {
            ItemInfo item = view.itemInfo;
            // Off-screen items stay attached but get an empty frame, so they neither draw nor take
            // touches.
            if (!isOnScreen(item)) {
                view.layout(0, 0, 0, 0);
            } else {
                // With a 48px inset (16dp at 3x density), 246px cells and cellX 2, the left edge
                // is 48 + 2 * 246 = 540. Tops work the same way, from the 22dp bar in 92dp steps.
                int viewLeft = padding + (item.cellX * cellWidth);
                int viewTop = barHeight + (item.cellY * cellHeight);
                int viewWidth = Math.max(1, item.spanX) * cellWidth;
                int viewHeight = Math.max(1, item.spanY) * cellHeight;
                view.layout(viewLeft, viewTop, viewLeft + viewWidth, viewTop + viewHeight);
            }
        }
        this.overlay.layout(0, 0, width, height);
        LabeledFrameLayout editedFolder = this.editColumn < 0 ? null : findFolderViewAt(this.editColumn, this.editRow);
        EditText editText = this.nameEditor;
        if (editedFolder != null) {
            // The editor sits 4dp inside the edited cell and 3dp above the label position that
            // onMeasure computes, so its text lands over the hidden label.
            int cellLeft = padding + (this.editColumn * cellWidth);
            int editorLeft = UiUtils.dpToPx(getContext(), 4.0f) + cellLeft;
            int cellTop = barHeight + (this.editRow * cellHeight);
            Context context = getContext();
            int space = computeRowHeight(cellWidth) - UiUtils.dpToPx(context, 44.0f);
            int editorTop = UiUtils.dpToPx(context, 60.0f) + space - (space / 2) + cellTop - UiUtils.dpToPx(getContext(), 3.0f);
            editText.layout(editorLeft, editorTop, editText.getMeasuredWidth() + editorLeft, editText.getMeasuredHeight() + editorTop);
        } else {
            editText.layout(0, 0, 0, 0);
            // An edit is open but its folder is not on screen, so a follow-up task is posted to
            // run after this layout pass.
            if (this.editColumn >= 0) {
                post(new LayoutAnimator(this, 0));
            }
        }
        // The band's bottom edge is 65dp plus 2dp above the bottom, and it is centered
        // horizontally at its measured width.
        int cappedHeight = height - UiUtils.dpToPx(getContext(), 0.0f);
        int topAreaHeight = cappedHeight - UiUtils.dpToPx(getContext(), 65.0f);
        int bandHeight = topAreaHeight - UiUtils.dpToPx(getContext(), 2.0f);
        TextView band = this.offscreenLabel;
        int bandLeft = (width - band.getMeasuredWidth()) / 2;
        band.layout(bandLeft, bandHeight - band.getMeasuredHeight(), bandLeft + band.getMeasuredWidth(), bandHeight);
    }

    /**
     * A fresh background is built each time so the 1dp border follows the current accent color.
     */
    public final void updateEditorBackground() {
        GradientDrawable bg = MathUtils.filledDrawable(-1728053248);
        bg.setCornerRadius(UiUtils.dpToPx(getContext(), 3.0f));
        bg.setStroke(UiUtils.dpToPx(getContext(), 1.0f), this.accentColor);
        this.nameEditor.setBackground(bg);
    }

    /**
     * The same 92dp row height that onMeasure divides by, so hit-testing and layout agree.
     */
    public final int cellHeight() {
        return UiUtils.dpToPx(getContext(), 92.0f);
    }

    /**
     * Width less 16dp on each side, split evenly across columns with integer division and never
     * negative. At 3x density, 1080px gives (1080 - 96) / 4 = 246.
     */
    public final int cellWidth(int width) {
        return Math.max(0, (width - (UiUtils.dpToPx(getContext(), 16.0f) * 2)) / this.columns);
    }

    /**
     * 44dp normally. With largeIcons, 84% of the cell width clamped to the range 44dp to 55dp. At
     * 3x density a 246px cell gives floor(206.64) = 206, which is capped to 165px (55dp).
     */
    public final int computeRowHeight(int cellWidth) {
        int base = UiUtils.dpToPx(getContext(), 44.0f);
        if (!this.largeIcons) {
            return base;
        }
        int grown = (int) Math.floor(cellWidth * 0.84f);
        int ceiling = UiUtils.dpToPx(getContext(), 55.0f);
        return Math.max(base, Math.min(ceiling, grown));
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A new size changes cell geometry, so a running drag is dropped and any handle resize is
        // abandoned without a change.
        releaseDragged(false);
        if (this.dragSourceCell != null) {
            this.resizeHandle = 0;
            this.dragSourceCell = null;
            this.dragTargetCell = null;
            this.overlay.clearResize();
        }
    }

    /**
     * Closes the title editor and returns whether one was open. The edit fields are reset before
     * the editor loses focus, so any call made while it is closing returns false at once.
     */
    public final boolean finishEditing(boolean save) {
        if (this.editColumn < 0) {
            return false;
        }
        int col = this.editColumn;
        int row = this.editRow;
        this.editColumn = -1;
        this.editRow = -1;
        EditText editor = this.nameEditor;
        // The text is trimmed before use, so a title of only spaces counts as empty.
        String text = String.valueOf(editor.getText()).trim();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        }
        editor.clearFocus();
        editor.setVisibility(View.GONE);
        LabeledFrameLayout folder = findFolderViewAt(col, row);
        if (folder != null) {
            folder.label.setVisibility(View.VISIBLE);
        }
        requestLayout();
        // Only a save with non-empty text reaches the controller, as a FolderRequest for the
        // edited cell. An empty title leaves the folder name as it was.
        if (save && !text.isEmpty()) {
            DeskView controller = this.controller;
            FolderRequest request = new FolderRequest();
            request.column = col;
            request.row = row;
            request.name = text;
            controller.pendingFolder = request;
            controller.commitPendingFolder();
        }
        return true;
    }

    /**
     * Any other open edit is saved first. The edit starts only if a folder view has its top-left
     * corner at exactly this cell and is on screen.
     */
    public final void startEditing(int column, int row) {
        finishEditing(true);
        FolderItemView folder = findFolderViewAt(column, row);
        if (folder == null) {
            return;
        }
        TextView label = folder.label;
        this.editColumn = column;
        this.editRow = row;
        label.setVisibility(View.INVISIBLE);
        updateEditorBackground();
        String text = String.valueOf(label.getText());
        EditText editor = this.nameEditor;
        editor.setText(text);
        editor.setVisibility(View.VISIBLE);
        editor.requestFocus();
        editor.selectAll();
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        // Showing the keyboard is posted so it runs after the editor has taken focus.
        if (imm != null) {
            editor.post(new ShowKeyboardTask(17, this, imm));
        }
        requestLayout();
    }

    /**
     * Matches only a folder whose top-left cell is (col, row); a point inside a larger span does
     * not match.
     */
    public final FolderItemView findFolderViewAt(int col, int row) {
        for (LabeledFrameLayout view : this.itemViews) {
            if (view instanceof FolderItemView) {
                ItemInfo item = view.itemInfo;
                if (item.cellX == col && item.cellY == row && isOnScreen(item)) {
                    return (FolderItemView) view;
                }
            }
        }
        return null;
    }

    /**
     * Hit test in this view's coordinates for hosted tiles only. Views not laid out yet (width 0)
     * and off-screen items are skipped, and the first match in itemViews order wins.
     */
    public final IconTile findFolderAt(float x, float y) {
        for (LabeledFrameLayout view : this.itemViews) {
            if (view instanceof IconTile && isOnScreen(view.itemInfo) && view.getWidth() > 0 && x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom()) {
                return (IconTile) view;
            }
        }
        return null;
    }

    public final IconTile findFolderView(long folderId) {
        LabeledFrameLayout view = findItemView(folderId);
        if (view instanceof IconTile) {
            return (IconTile) view;
        }
        return null;
    }

    /**
     * Only on-screen views are returned, so an id whose item lies off the grid gives null.
     */
    public final LabeledFrameLayout findItemView(long itemId) {
        for (LabeledFrameLayout view : this.itemViews) {
            if (view.itemInfo.id == itemId && isOnScreen(view.itemInfo)) {
                return view;
            }
        }
        return null;
    }

    public final DeskFolderView findAppView(String packageName) {
        for (LabeledFrameLayout view : this.itemViews) {
            if ((view instanceof DeskFolderView) && isOnScreen(view.itemInfo) && view.itemInfo.title.equals(packageName)) {
                return (DeskFolderView) view;
            }
        }
        return null;
    }

    /**
     * Default folder name that no type-2 child of parentId already uses. Children with an empty
     * name count as the plain default. If the default is taken, the string
     * desk_folder_unique_suffix is formatted with 2, 3 and so on until a free name appears; with
     * the default and its 2-variant both taken, the 3-variant is returned.
     */
    public final String uniqueFolderName(long parentId) {
        String base = getContext().getString(R.string.desk_folder_default_name);
        DeskIndex index = DeskIndex.build(this.items);
        LinkedHashSet<String> taken = new LinkedHashSet<>();
        for (Long id : index.childIds(parentId)) {
            ItemInfo child = (ItemInfo) index.byId.get(id);
            if (child != null) {
                String name = child.intentData;
                if (child.itemType == 2) {
                    if (name == null || name.isEmpty()) {
                        name = base;
                    }
                    taken.add(name);
                }
            }
        }
        if (!taken.contains(base)) {
            return base;
        }
        int n = 2;
        while (true) {
            Object[] objArr = {base, Integer.valueOf(n)};
            String candidate = getContext().getString(R.string.desk_folder_unique_suffix, objArr);
            if (!taken.contains(candidate)) {
                return candidate;
            }
            n++;
        }
    }

    /**
     * Looks the id up anywhere in the item tree; an unknown id gives an empty string.
     */
    public final String getItemTitle(long itemId) {
        ItemInfo item = DeskIndex.build(this.items).find(itemId);
        if (item == null) {
            return "";
        }
        return this.controller.labelFor(item);
    }

    /**
     * Maps a drop failure reason to a user tip by its ordinal. Ordinal 6 names the item in
     * targetId. Ordinal 0 and any unlisted ordinal give null, meaning no tip.
     */
    public final String getFailureTip(DropHint result) {
        Context context = getContext();
        switch (MathUtils.ordinalOf(result.reason)) {
            case 1:
                return context.getString(R.string.desk_tip_no_room);
            case 2:
                return context.getString(R.string.desk_tip_desktop_full);
            case 3:
                return context.getString(R.string.desk_tip_window_chrome);
            case 4:
                return context.getString(R.string.desk_tip_taskbar);
            case 5:
                return context.getString(R.string.desk_tip_already_desktop);
            case 6:
                return context.getString(R.string.desk_tip_already_in, getItemTitle(result.targetId));
            case 7:
                return context.getString(R.string.desk_tip_widget_folder);
            case 8:
                return context.getString(R.string.desk_tip_descendant);
            default:
                return null;
        }
    }

    public final void updateOffscreenBand() {
        // Recording the row count here is what stops onMeasure from posting again until the number
        // of rows changes.
        this.lastRowCount = this.rowCount;
        int n = getOffscreenItems().size();
        TextView band = this.offscreenLabel;
        if (n > 0) {
            band.setText(getContext().getString(R.string.desk_offscreen_band, Integer.valueOf(n)));
            band.setContentDescription(band.getText());
            band.setVisibility(View.VISIBLE);
            return;
        }
        band.setVisibility(View.GONE);
    }

    /**
     * Every top-level item becomes a cell, off-screen ones included, so plans can see the whole
     * layout.
     */
    public final ItemSnapshot buildLayoutState() {
        ArrayList<DeskCell> cells = new ArrayList<>();
        for (ItemInfo item : this.items) {
            cells.add(ProviderUtils.toAdSlot(item));
        }
        return new ItemSnapshot(this.columns, this.rowCount, cells);
    }

    // Items that would be shown but do not fit into the visible grid.
    public final ArrayList<ItemInfo> getOffscreenItems() {
        // Counts the same types rebuildItems shows, with apps only if the controller knows them.
        // Type 6 counts even with fewer than two children, for which rebuildItems builds no view.
        ArrayList<ItemInfo> hidden = new ArrayList<>();
        for (ItemInfo item : this.items) {
            boolean onScreen = isOnScreen(item);
            int kind = item.itemType;
            if (!onScreen && (kind == 2 || kind == 3 || kind == 4 || kind == 6 || ItemKind.forType(kind) != null
                    || kind == 1 && this.controller.hasApp(item.title))) {
                hidden.add(item);
            }
        }
        return hidden;
    }

    /**
     * Decides when this view takes over a gesture from its children: always in tap-to-place and
     * resize modes, after slop for a pressed item, and for a large vertical swipe that starts on a
     * hosted tile.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                this.pressedView = null;
                this.dragStarted = false;
                this.swipeIntercepted = false;
                this.touchedTile = null;
                // In tap-to-place or resize mode the whole gesture belongs to this view, so
                // children never see it.
                if (this.openFolderId != 0 || this.pressedItemId != 0) {
                    return true;
                }
                // The hosted tile under the finger is remembered for the vertical swipe test.
                this.touchedTile = findFolderAt(this.downX, this.downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.pressedView = null;
                this.touchedTile = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pressed view that moves further than touch slop from the down point starts a
                // drag. With slop 24 and a move of (18, 18), hypot is about 25.5, which is enough.
                if (this.draggedView == null && this.pressedView != null
                        && Math.hypot(event.getX() - this.downX, event.getY() - this.downY) > this.touchSlop) {
                    LabeledFrameLayout view = this.pressedView;
                    this.pressedView = null;
                    ItemInfo item = view.itemInfo;
                    long id = item.id;
                    if (isOnScreen(item)) {
                        ItemSnapshot state = buildLayoutState();
                        MapSelectionState session = this.dragSession;
                        DeskCell dragged = state.find(id);
                        if (dragged != null) {
                            // The drag session gets two layers: the full layout, and the same
                            // layout without the dragged cell, so drop planning can treat the
                            // item's old cell as free.
                            ArrayList<DeskCell> remaining = new ArrayList<>(state.cells);
                            remaining.remove(dragged);
                            session.reset();
                            session.primaryLayer = state;
                            session.secondaryLayer = new ItemSnapshot(state.columnCount, state.rowCount, remaining);
                            session.layoutParams = dragged;
                            view.setPressed(false);
                            view.cancelLongPress();
                            int kind = item.itemType;
                            // Types 3, 4 and 6 are held where the finger grabbed them. Other items
                            // center the icon under the finger: half a cell across, and 12dp plus
                            // half of 44dp down.
                            boolean cardDrag = kind == 3 || kind == 4 || kind == 6;
                            float grabX = this.downX - view.getLeft();
                            float grabY = this.downY - view.getTop();
                            float offsetX = cardDrag ? 0.0f : (cellWidth(getWidth()) / 2.0f);
                            float offsetY = cardDrag ? 0.0f : (UiUtils.dpToPx(getContext(), 12.0f) + (UiUtils.dpToPx(getContext(), 44.0f) / 2.0f));
                            DeskDragController dragController = this.controller.scrollHelper;
                            DeskView owner = dragController.host;
                            // A drag starts only if the owner is not busy and its state machine
                            // accepts the ItemAction; otherwise the session is reset and the
                            // children keep the gesture.
                            if (owner.busyCount <= 0) {
                                ConnectionStateMachine sm = owner.state;
                                boolean entered = sm.tryGuarded(new ItemAction(0, id, sm));
                                owner.refreshState(entered);
                                if (entered) {
                                    dragController.startDrag(item, false, view, grabX, grabY, offsetX, offsetY);
                                    this.draggedView = view;
                                    this.dragStarted = true;
                                    view.setAlpha(0.0f);
                                    if (getParent() != null) {
                                        // Once dragging, parents must not steal the gesture, and
                                        // returning true sends the rest of it to onTouchEvent.
                                        getParent().requestDisallowInterceptTouchEvent(true);
                                    }
                                    return true;
                                }
                            }
                            session.reset();
                        }
                    }
                } else if (this.draggedView == null && this.pressedView == null && this.touchedTile != null && !this.swipeIntercepted) {
                    float dx2 = event.getX() - this.downX;
                    float dy2 = event.getY() - this.downY;
                    if (Math.abs(dy2) >= UiUtils.dpToPx(getContext(), 48.0f) && Math.abs(dy2) > Math.abs(dx2)) {
                        float startX = this.downX;
                        float startY = this.downY;
                        float currentX = event.getX();
                        float currentY = event.getY();
                        IconTile tile = findFolderAt(startX, startY);
                        Deletable intercepting = null;
                        if (tile != null && tile.content instanceof Deletable) {
                            intercepting = (Deletable) tile.content;
                        }
                        if (intercepting == null) {
                            this.swipeIntercepted = true;
                            return true;
                        }
                        int direction = intercepting.scrollDirection(currentX - startX, currentY - startY);
                        if (direction != 1 && direction != 2) {
                            this.swipeIntercepted = true;
                            return true;
                        }
                    }
                }
                break;
        }
        // Between events the same state decides: an active drag, either selection mode or a caught
        // swipe keeps the events here.
        return this.draggedView != null || this.openFolderId != 0 || this.pressedItemId != 0 || this.swipeIntercepted;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A caught swipe acts on release only. Upward, relative to the down point, runs
        // ActionCommand when the state machine is in state 1 or 3; downward asks the host through
        // notifyHostIfIdle.
        if (this.swipeIntercepted) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                DeskView conn = this.controller;
                if (event.getY() < this.downY) {
                    ConnectionStateMachine sm = conn.state;
                    int mode = sm.state;
                    if (mode == 1 || mode == 3) {
                        conn.refreshState(sm.tryGuarded(new ActionCommand(sm, 0)));
                    }
                } else {
                    conn.notifyHostIfIdle();
                }
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.swipeIntercepted = false;
                return true;
            }
        } else if (this.pressedItemId != 0) {
            DeskView conn2 = this.controller;
            int action2 = event.getActionMasked();
            CarouselMaskView ghost = this.overlay;
            if (action2 == MotionEvent.ACTION_DOWN) {
                // On DOWN, the closest handle within 24dp of the touch is chosen, but only if the
                // tile shows handles and can resize on some axis.
                IconTile tile = findFolderView(this.pressedItemId);
                int handle = 0;
                if (tile != null) {
                    float localX = event.getX() - tile.getLeft();
                    float localY = event.getY() - tile.getTop();
                    if (tile.handlesVisible && (tile.resizableX || tile.resizableY)) {
                        float handleHit = UiUtils.dpToPx(tile.getContext(), 24.0f);
                        double best = Double.MAX_VALUE;
                        // Pick the nearest handle within reach; ties keep the earlier one.
                        for (int h : MathUtils.handleOrder(4)) {
                            double distance = Math.hypot(localX - tile.handleX(h), localY - tile.handleY(h));
                            if (distance <= handleHit && distance < best) {
                                best = distance;
                                handle = h;
                            }
                        }
                    }
                }
                this.resizeHandle = handle;
                DeskCell sourceCell = null;
                // Only a hit handle starts a resize. The source cell comes from the current
                // layout, and the ghost outlines it unmarked.
                if (handle != 0) {
                    sourceCell = buildLayoutState().find(this.pressedItemId);
                }
                this.dragSourceCell = sourceCell;
                this.dragTargetCell = sourceCell;
                if (sourceCell != null) {
                    ghost.hostRect = cellBounds(sourceCell.cellX, sourceCell.cellY, sourceCell.spanX, sourceCell.spanY);
                    ghost.focused = false;
                    ghost.invalidate();
                    return true;
                }
            } else if (action2 == MotionEvent.ACTION_UP) {
                if (this.dragSourceCell != null) {
                    commitMove(true);
                    return true;
                }
                // A tap that does not resize leaves selection mode through code 4.
                conn2.refreshState(conn2.state.trySetCode(4));
                conn2.refreshIfPending();
                return true;
            } else if (action2 == MotionEvent.ACTION_MOVE) {
                if (this.dragSourceCell != null) {
                    float localX2 = event.getX();
                    float localY2 = event.getY();
                    DeskCell origin = this.dragSourceCell;
                    ResizeBounds bounds = this.resizeState;
                    int handle2 = this.resizeHandle;
                    int cellWidth = cellWidth(getWidth());
                    if (origin != null) {
                        int baseSpan = origin.spanY;
                        int baseScale = origin.spanX;
                        if (bounds != null && handle2 != 0) {
                            boolean leftDrag = ServiceLocator2.isLeftHandle(handle2);
                            if (cellWidth != 0) {
                                // Finger movement is rounded to whole cells. With 246px cells and
                                // dx = 370, 370 / 246 = 1.50 rounds to 2, so a right handle on a
                                // 2-wide tile asks for 4 columns, which AppUtils2.clampInt then
                                // limits with the bounds' minimum and maximum spans.
                                int deltaCol = Math.round((localX2 - this.downX) / cellWidth);
                                int deltaRow = Math.round((localY2 - this.downY) / cellHeight());
                                boolean topDrag = ServiceLocator2.isTopHandle(handle2);
                                int raw = leftDrag ? baseScale - deltaCol : baseScale + deltaCol;
                                int newSpan = AppUtils2.clampInt(bounds.minSpanX, bounds.maxSpanX, raw, bounds.minSpanX);
                                int rawRow = topDrag ? baseSpan - deltaRow : baseSpan + deltaRow;
                                int newRows = AppUtils2.clampInt(bounds.minSpanY, bounds.maxSpanY, rawRow, bounds.minSpanY);
                                int baseCol = origin.cellX;
                                // Left and top handles keep the opposite edge fixed. A tile at
                                // column 1 spanning 2 that grows to 3 moves to column 1 + 2 - 3 =
                                // 0.
                                int newCol = leftDrag ? ((baseCol + baseScale) - newSpan) : baseCol;
                                int newRow = origin.cellY;
                                int finalRow = topDrag ? ((newRow + baseSpan) - newRows) : newRow;
                                DeskCell candidate = new DeskCell(origin.id, origin.kind, newCol, finalRow, newSpan, newRows);
                                this.dragTargetCell = candidate;
                                // The candidate is kept even when planMove rejects it. The ghost's
                                // focused flag is set for a rejected size, and commitMove plans
                                // again before anything is applied.
                                boolean safe = candidate.equals(origin) || planMove(candidate).isValid();
                                ghost.hostRect = cellBounds(newCol, finalRow, newSpan, newRows);
                                ghost.focused = !safe;
                                ghost.invalidate();
                                return true;
                            }
                        }
                    }
                }
            } else if (action2 == MotionEvent.ACTION_CANCEL) {
                if (this.dragSourceCell != null) {
                    commitMove(false);
                    return true;
                }
                conn2.refreshState(conn2.state.trySetCode(4));
                conn2.refreshIfPending();
                return true;
            }
        } else if (this.draggedView != null) {
            DeskView conn3 = this.controller;
            int action3 = event.getActionMasked();
            if (action3 == MotionEvent.ACTION_UP) {
                releaseDragged(true);
                return true;
            }
            if (action3 == MotionEvent.ACTION_MOVE) {
                float localX3 = event.getX();
                float localY3 = event.getY();
                DeskDragController dragHelper = conn3.scrollHelper;
                View grid = conn3.pagesView;
                // Drag positions are passed in the parent's coordinates by adding the grid view's
                // offset.
                dragHelper.moveDrag(grid.getLeft() + localX3, grid.getTop() + localY3);
                return true;
            }
            if (action3 == MotionEvent.ACTION_CANCEL) {
                releaseDragged(false);
                return true;
            }
        } else if (this.openFolderId != 0) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                DeskView conn4 = this.controller;
                float localX4 = event.getX();
                float localY4 = event.getY();
                int cellWidth2 = cellWidth(getWidth());
                int cellHeight = cellHeight();
                float originX = UiUtils.dpToPx(getContext(), 16.0f);
                float originY = UiUtils.dpToPx(getContext(), 22.0f);
                // The release point is turned into a cell: (x - 16dp) / cellWidth, and likewise
                // from the 22dp bar. At 3x density, x = 600 with 246px cells gives (600 - 48) /
                // 246 = 2.24, so column 2. Points outside the grid give -1 for both.
                int targetCol = (cellWidth2 != 0 && !(localX4 < originX)) ? (int) ((localX4 - originX) / cellWidth2) : -1;
                int targetRow = localY4 < originY ? -1 : (int) ((localY4 - originY) / cellHeight);
                boolean insideScreen = targetCol >= 0 && targetCol < this.columns && targetRow >= 0 && targetRow < this.rowCount;
                if (!insideScreen) {
                    targetCol = -1;
                }
                if (!insideScreen) {
                    targetRow = -1;
                }
                DeskWorkspace workspace = conn4.pagesView;
                ConnectionStateMachine sm = conn4.state;
                // Only in phase 3, where waitStart holds the item being placed, is a move planned.
                // Tapping the item's own cell or an invalid cell plans nothing, but the mode still
                // ends with code 3.
                if (sm.phase == 3) {
                    long folderId2 = sm.waitStart;
                    TaggedHolder2 plan = null;
                    if (targetCol >= 0 && targetRow >= 0) {
                        ItemSnapshot state2 = workspace.buildLayoutState();
                        DeskCell source = state2.find(folderId2);
                        if (source != null && (source.cellX != targetCol || source.cellY != targetRow)) {
                            plan = AppUiHelper.placeItemWithResize(state2, state2, folderId2, targetCol, targetRow, false);
                            if (!plan.isValid()) {
                                plan = null;
                            }
                        }
                    }
                    conn4.refreshState(sm.trySetCode(3));
                    if (plan != null) {
                        workspace.applyChange(plan);
                        conn4.dispatchCommand(DeskEdit.forGrid(plan), null);
                        return true;
                    }
                }
            }
        } else {
            int action4 = event.getActionMasked();
            GestureDetector detector = this.gestureDetector;
            // Plain touches feed the gesture detector, and this view claims the gesture from DOWN
            // on.
            if (action4 == MotionEvent.ACTION_DOWN) {
                this.downX = event.getX();
                this.downY = event.getY();
                this.pressTracked = true;
                this.gestureConsumed = false;
                detector.onTouchEvent(event);
                return true;
            }
            if (action4 == MotionEvent.ACTION_UP) {
                detector.onTouchEvent(event);
                // A release that the detector did not consume is checked for a swipe of at least
                // 48dp with vertical dominance. Upward runs ActionCommand in states 1 or 3;
                // downward calls notifyHostIfIdle.
                if (this.pressTracked && !this.gestureConsumed) {
                    float deltaX = event.getX() - this.downX;
                    float deltaY = event.getY() - this.downY;
                    if (Math.abs(deltaY) >= UiUtils.dpToPx(getContext(), 48.0f) && Math.abs(deltaY) > Math.abs(deltaX)) {
                        DeskView conn5 = this.controller;
                        if (deltaY < 0.0f) {
                            ConnectionStateMachine sm = conn5.state;
                            int mode = sm.state;
                            if (mode == 1 || mode == 3) {
                                conn5.refreshState(sm.tryGuarded(new ActionCommand(sm, 0)));
                            }
                        } else {
                            conn5.notifyHostIfIdle();
                        }
                    }
                }
                this.pressTracked = false;
                return true;
            }
            if (action4 == MotionEvent.ACTION_CANCEL) {
                detector.onTouchEvent(event);
                this.pressTracked = false;
                return true;
            }
            detector.onTouchEvent(event);
            // false is returned only when no press is tracked and the default View handling does
            // not take the event.
            if (!this.pressTracked && !super.onTouchEvent(event)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The highlight is drawn before the children, so it sits under every item view.
        if (this.highlightRect != null) {
            float radius = UiUtils.dpToPx(getContext(), 12.0f);
            canvas.drawRoundRect(this.highlightRect, radius, radius, this.highlightPaint);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * The field is cleared before endDrag is called, so a second call, including one made during
     * endDrag, does nothing.
     */
    public final void releaseDragged(boolean animateReturn) {
        LabeledFrameLayout view = this.draggedView;
        if (view == null) {
            return;
        }
        this.draggedView = null;
        view.setAlpha(1.0f);
        this.controller.scrollHelper.endDrag(animateReturn);
    }

    /**
     * Removes drag-hover feedback: translations from item shifts, the hovered target's state, the
     * highlight and the overlay's inner rect. Each part is invalidated only if it was set.
     */
    public final void clearDragState() {
        Iterator<LabeledFrameLayout> it = this.animatingViews.iterator();
        while (it.hasNext()) {
            View view = it.next();
            view.animate().cancel();
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
        }
        this.animatingViews.clear();
        LabeledFrameLayout target = this.hoverTarget;
        if (target != null) {
            target.resetFeedback();
            this.hoverTarget.restoreState();
            this.hoverTarget = null;
        }
        if (this.highlightRect != null) {
            this.highlightRect = null;
            invalidate();
        }
        CarouselMaskView ghost = this.overlay;
        if (ghost.innerRect != null) {
            ghost.innerRect = null;
            ghost.invalidate();
        }
    }

    /**
     * Leaves resize mode: clears every resize field and the ghost. If the tile still shows
     * handles, they are hidden and Deletable content is told onResult(false).
     */
    public final void closeFolder() {
        long itemId = this.pressedItemId;
        if (itemId == 0) {
            return;
        }
        IconTile preview = findFolderView(itemId);
        this.pressedItemId = 0L;
        this.resizeState = null;
        this.resizeHandle = 0;
        this.dragSourceCell = null;
        this.dragTargetCell = null;
        this.overlay.clearResize();
        if (preview != null && preview.handlesVisible) {
            preview.handlesVisible = false;
            preview.invalidate();
            View inner = preview.content;
            Deletable managed = inner instanceof Deletable ? (Deletable) inner : null;
            if (managed != null) {
                managed.onResult(false);
            }
        }
    }

    /**
     * Finds every cell, other than its current one, where the item in openFolderId could be
     * placed, and masks each one on the overlay at the item's span. Every cell of the grid gets
     * one placement plan. A missing item yields no targets.
     */
    public final void updateDropTargets() {
        ItemSnapshot state = buildLayoutState();
        DeskCell source = state.find(this.openFolderId);
        int spanWidth = source == null ? 1 : source.spanX;
        int spanHeight = source == null ? 1 : source.spanY;
        ArrayList<RectF> cells = new ArrayList<>();
        long movingId = this.openFolderId;
        DeskCell moving = state.find(movingId);
        List<int[]> origins;
        if (moving == null) {
            origins = Collections.emptyList();
        } else {
            ArrayList<int[]> free = new ArrayList<>();
            for (int row = 0; row < state.rowCount; row++) {
                for (int col = 0; col < state.columnCount; col++) {
                    if ((col != moving.cellX || row != moving.cellY)
                            && AppUiHelper.placeItemWithResize(state, state, movingId, col, row, false).isValid()) {
                        free.add(new int[]{col, row});
                    }
                }
            }
            origins = free;
        }
        for (int[] origin : origins) {
            cells.add(cellBounds(origin[0], origin[1], spanWidth, spanHeight));
        }
        CarouselMaskView ghost = this.overlay;
        ghost.maskRects.clear();
        ghost.maskRects.addAll(cells);
        ghost.invalidate();
    }

    /**
     * The third and fourth arguments are multiplied by the cell size, so they are counts of cells.
     * At 3x density, column 1, row 2 and 2 by 1 cells of 246 by 276px give left 48 + 246 = 294,
     * top 66 + 552 = 618, right 786 and bottom 894.
     */
    public final RectF cellBounds(int column, int row, int cellWidth, int cellHeight) {
        int width = cellWidth(getWidth());
        int height = cellHeight();
        float left = UiUtils.dpToPx(getContext(), 16.0f) + (column * (float) width);
        float top = UiUtils.dpToPx(getContext(), 22.0f) + (row * (float) height);
        return new RectF(left, top, left + (cellWidth * (float) width), top + (cellHeight * (float) height));
    }

    /**
     * Checks a proposed cell for the resizing tile. Bit 1 allows horizontal change and bit 2
     * vertical; without resizeState neither is allowed. Changing an axis that is not allowed, a
     * source kind other than 3, or a cell that does not fit or overlaps anything returns
     * TaggedHolder2.wrap of the unchanged snapshot. Only a clear, in-bounds cell gives a plan with
     * a single change.
     */
    public final TaggedHolder2 planMove(DeskCell dragged) {
        int flags = 0;
        ResizeBounds bounds = this.resizeState;
        if (bounds != null) {
            boolean lockCol = bounds.horizontal;
            if (bounds.vertical) {
                flags = 2;
            }
            flags = (lockCol ? 1 : 0) | flags;
        }
        ItemSnapshot state = buildLayoutState();
        long catId = this.pressedItemId;
        int targetCol = dragged.cellX;
        int targetRow = dragged.cellY;
        int spanW = dragged.spanX;
        int spanH = dragged.spanY;
        DeskCell source = state.find(catId);
        if (source == null) {
            return TaggedHolder2.wrap(state);
        }
        if (source.kind != 3) {
            return TaggedHolder2.wrap(state);
        }
        boolean changedCol = targetCol != source.cellX || spanW != source.spanX;
        boolean changedRow = targetRow != source.cellY || spanH != source.spanY;
        if ((changedCol && (flags & 1) == 0) || (changedRow && (flags & 2) == 0)) {
            return TaggedHolder2.wrap(state);
        }
        DeskCell moved = new DeskCell(source.id, source.kind, targetCol, targetRow, spanW, spanH);
        if (state.fits(moved) && state.overlapping(moved).isEmpty()) {
            ItemSnapshot updated = AppUiHelper.replaceItems(state, moved);
            List<ChangeOp> ops = Collections.singletonList(ChangeOp.of(moved));
            return new TaggedHolder2(updated, 12, ops);
        }
        return TaggedHolder2.wrap(state);
    }

    /**
     * Ends a handle resize. The moved cell is planned only for a commit with a changed target. All
     * resize fields are cleared before the mode change.
     */
    public final void commitMove(boolean commit) {
        DeskCell source = this.dragSourceCell;
        DeskCell target = this.dragTargetCell;
        long itemId = this.pressedItemId;
        Iterator<ItemInfo> it = this.items.iterator();
        ItemInfo rootItem;
        // Looks for the selected id among top-level items only; rootItem ends null if none
        // matches.
        do {
            if (!it.hasNext()) {
                rootItem = null;
                break;
            }
            rootItem = it.next();
        } while (rootItem.id != itemId);
        TaggedHolder2 plan;
        if (commit && source != null && target != null && !target.equals(source)) {
            plan = planMove(target);
        } else {
            plan = null;
        }
        this.resizeHandle = 0;
        this.dragSourceCell = null;
        this.dragTargetCell = null;
        this.overlay.clearResize();
        DeskView conn = this.controller;
        // If the tile disappeared, the mode ends with nothing applied.
        if (rootItem == null) {
            conn.refreshState(conn.state.trySetCode(4));
            conn.refreshIfPending();
            return;
        }
        if (plan == null || !plan.isValid()) {
            plan = null;
        }
        conn.refreshState(conn.state.trySetCode(4));
        if (plan != null && plan.isValid()) {
            // A valid plan is applied locally first, then sent to the controller.
            conn.pagesView.applyChange(plan);
            conn.dispatchCommand(DeskEdit.forGrid(plan), null);
            return;
        }
        conn.refreshIfPending();
    }

    /**
     * Replays a plan's change list on a tree built from items, then rewrites items from the tree's
     * top level and rebuilds every view. An invalid plan changes nothing.
     */
    public final void applyChange(TaggedHolder2 plan) {
        Long newKey = -1L;
        if (!plan.isValid()) {
            return;
        }
        ArrayList<ItemInfo> root = this.items;
        long container = 0L;
        // New and moved top-level items take the container of the last item.
        for (ItemInfo current : root) {
            container = current.containerId;
        }
        TreeNode3 workspace = new TreeNode3((ItemInfo) null);
        HashMap<Long, TreeNode3> index = new HashMap<>();
        // The tree and an id-to-node index are filled from the current items, so later changes can
        // find nodes by id.
        workspace.collect(root, index);

        for (ChangeOp change : (List<ChangeOp>) plan.secondary) {
            long folderId = change.itemId;
            int position = change.index;
            long from = change.parentId;
            TreeNode3 node = index.get(folderId);
            DeskCell cell = change.cell;
            switch (MathUtils.ordinalOf(change.kind)) {
                // Kind 0 moves or resizes a node in place.
                case 0:
                    if (node != null) {
                        node.item = node.item.withCellAndSpan(cell.cellX, cell.cellY, cell.spanX, cell.spanY);
                    }
                    break;
                // Kind 1 pulls a node out of its parent and adds it to the top level at the given
                // cell. The value passed after the spans is row * 1000 + col, so row 2, column 3
                // gives 2003.
                case 1:
                    if (node != null) {
                        TreeNode3 parent = node.parent;
                        if (parent != null) {
                            parent.children.remove(node);
                            node.parent = null;
                        }
                        ItemInfo current = node.item;
                        long id = current.id;
                        int kind = current.itemType;
                        int col = cell.cellX;
                        int row = cell.cellY;
                        int spanW = cell.spanX;
                        int spanH = cell.spanY;
                        String pkg = current.title;
                        String title = current.intentData;
                        String label = current.shortcutId;
                        String iconUri = current.iconPath;
                        List<ItemInfo> group = current.children;
                        node.item = new ItemInfo(id, kind, container, col, row, spanW, spanH, (row * 1000) + col, pkg, title, label, iconUri, group, 0);
                        workspace.insert(node, -1);
                    }
                    break;
                // Kind 2 detaches the node, which drops it from the result.
                case 2:
                    if (node != null) {
                        TreeNode3 parent = node.parent;
                        if (parent != null) {
                            parent.children.remove(node);
                            node.parent = null;
                        }
                    }
                    break;
                // Kind 3 adds a new top-level type-2 item with id -1, titled by the change label.
                case 3: {
                    int col = cell.cellX;
                    int row = cell.cellY;
                    int spanW = cell.spanX;
                    int spanH = cell.spanY;
                    String title = change.label;
                    ItemInfo created = new ItemInfo(-1L, 2, container, col, row, spanW, spanH, (row * 1000) + col, null, title, null, null, Collections.emptyList(), 0);
                    TreeNode3 makeFolder = new TreeNode3(created);
                    // New nodes are indexed under -1. Each creation overwrites that entry, so a
                    // later change can refer only to the most recent new node.
                    index.put(newKey, makeFolder);
                    workspace.insert(makeFolder, -1);
                    break;
                }
                // Kind 4 moves a node into the node named by parentId at the given position. With
                // mode 2, the folder's activeIndex is set to the index that insert returns.
                case 4: {
                    TreeNode3 folder = index.get(from);
                    if (node != null && folder != null) {
                        TreeNode3 parent = node.parent;
                        if (parent != null) {
                            parent.children.remove(node);
                            node.parent = null;
                        }
                        int chosenLevel = folder.insert(node, position);
                        if (change.mode == 2) {
                            folder.activeIndex = chosenLevel;
                        }
                    }
                    break;
                }
                // Kind 5 reorders a node's children: children listed in order come first in that
                // order, then the unlisted ones in their previous order.
                case 5: {
                    TreeNode3 reordered = index.get(from);
                    if (reordered != null) {
                        List<Long> order = change.order;
                        ArrayList<TreeNode3> kids = reordered.children;
                        ArrayList<TreeNode3> sorted = new ArrayList<>();
                        for (Long id : order) {
                            for (TreeNode3 child : kids) {
                                if (child.item.id == id.longValue()) {
                                    sorted.add(child);
                                }
                            }
                        }
                        for (TreeNode3 child : kids) {
                            if (!sorted.contains(child)) {
                                sorted.add(child);
                            }
                        }
                        kids.clear();
                        kids.addAll(sorted);
                    }
                    break;
                }
                // Kind 6 inserts a new type-2 item into the node named by parentId, at the given
                // position, with a 1x1 span at cell (0, 0).
                case 6: {
                    TreeNode3 host = index.get(from);
                    if (host != null) {
                        long parentId = change.parentId;
                        String title = change.label;
                        ItemInfo created2 = new ItemInfo(-1L, 2, parentId, 0, 0, 1, 1, 0, null, title, null, null, Collections.emptyList(), 0);
                        TreeNode3 split = new TreeNode3(created2);
                        index.put(newKey, split);
                        host.insert(split, position);
                    }
                    break;
                }
                // Kind 7 adds a new top-level type-6 item with an empty title at the given cell.
                case 7: {
                    int col = cell.cellX;
                    int row = cell.cellY;
                    int spanW = cell.spanX;
                    int spanH = cell.spanY;
                    ItemInfo widget = new ItemInfo(-1L, 6, container, col, row, spanW, spanH, (row * 1000) + col, null, "", null, null, Collections.emptyList(), 0);
                    TreeNode3 widgetNode = new TreeNode3(widget);
                    index.put(newKey, widgetNode);
                    workspace.insert(widgetNode, -1);
                    break;
                }
                default:
                    break;
            }
        }

        // Top-level nodes are turned back into items, and the views are rebuilt to match.
        root.clear();
        for (TreeNode3 node : workspace.children) {
            root.add(node.toItem());
        }
        rebuildItems();
    }
}
