/*
 * Shows app categories as a scrollable grid of folder previews, with a full-screen loading overlay
 * and an optional cloud-category entry card laid over it in a separate container. startLoad runs a
 * category load on DaoBase and hands the callback a fresh loadToken. Queued results sit in
 * pendingItems and pendingKeys until populateEntries, once the view is attached and the window is
 * ready, rebuilds every cell from them. Label insert, update and delete events from
 * AppLabelRepository re-check the entry card and reset the loaded state. The scroll position is
 * clamped by restoreScroll and drives the entry card's fade through updateHeaderFade. Most entry
 * points repost themselves to the main thread before touching views or this shared state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class ViewController2 extends BaseViewController implements ScrollEdgeProvider, View.OnClickListener, LabelChangeCallback, LauncherVisibilityListener {
    public final CategoryScrollView gridView;
    public WindowContainerView launcher;
    public final LauncherItemFactory itemFactory;
    public PlaceholderFrameLayout container;
    public FrameLayout loadingView;
    public FrameLayout entryView;
    /**
     * Queue of FolderEntry objects waiting to become grid cells; null means nothing is queued, and
     * populateEntries sets it back to null when it consumes the queue.
     */
    public ArrayList pendingItems;
    /**
     * Category ids that populateEntries copies into dismissedKeys after building the cells; null
     * is treated as an empty set.
     */
    public HashSet pendingKeys;
    /**
     * While true with pendingItems set, populateEntries leaves the queue alone and tryLoadPending
     * issues a follow-up load instead.
     */
    public boolean pendingLoad;
    /**
     * Limits tryLoadPending to one follow-up load per queued batch; every path that clears or
     * consumes the queue also clears this flag.
     */
    public boolean loadRequested;
    /**
     * Incremented by startLoad, reset and each follow-up load; only the follow-up load passes its
     * new value on, to LoadCallback.
     */
    public int requestCounter;
    /**
     * Ids of categories that already have a cell in the grid, used to skip duplicate entries while
     * the grid is filled.
     */
    public final Set folderKeys;
    public final Set dismissedKeys;
    public boolean attached;
    public boolean loaded;
    public boolean windowReady;
    public boolean layoutReady;
    public boolean scrollRestored;
    /**
     * Page handed to the one-time PageScrollTask once both the entries and the layout are ready.
     */
    public int savedPage;
    public TaskRunner listener;
    /**
     * Vertical rendering start of the grid while the entry card is hidden; showing the card moves
     * the start 96dp below this value.
     */
    public int topMarginBase;
    public int topMargin;
    public PrivateSpaceFolderView placeholderView;
    public int pageIndex;
    /**
     * Wanted scroll position; restoreScroll treats negative values as 0 and clamps the result into
     * the grid's bounds.
     */
    public int scrollOffset;
    public boolean loading;
    /**
     * Incremented on every checkDismissed call, and the new value goes to the label-request
     * callback.
     */
    public int entryRequestId;
    public boolean entryShown;
    /**
     * entryAlpha and scrollFade are each clamped to 0..1 and multiplied in updateAlpha; atTop
     * comes from updateHeaderFade.
     */
    public float entryAlpha = 1.0F;
    public float scrollFade = 1.0F;
    public boolean atTop = true;
    /**
     * Delayed task that reset posts 180 ms after the latest reset while the view is attached.
     */
    public final ControllerRunnable retryTask = new ControllerRunnable(15, this);
    public final int[] locationBuffer = new int[2];
    /**
     * Once true, startLoad, reset and checkDismissed do nothing and isAnchored returns false.
     */
    public volatile boolean released;
    public volatile int loadToken;
    public int lastTouchX = Integer.MIN_VALUE;
    public int lastTouchY = Integer.MIN_VALUE;
    public final ControllerCallback stateListener = new ControllerCallback(3, this);

    /**
     * Registers for label callbacks before creating the grid, so label events reach
     * notifyLabelChange, which calls reset. The grid is marked pending and its own clicks go to
     * onClick.
     */
    public ViewController2(WindowContainerView launcher) {
        super(launcher.getLauncher(), 0);
        this.launcher = launcher;
        this.itemFactory = launcher.getLauncherItemFactory();
        this.folderKeys = Collections.synchronizedSet(new HashSet());
        this.dismissedKeys = Collections.synchronizedSet(new HashSet());
        ((AppLabelRepository) AppContainer.instance.get(AppLabelRepository.class)).addCallback(this);
        this.gridView = new CategoryScrollView(this, (Context) this.host);
        this.gridView.markPending();
        this.gridView.setOnClickListener(this);
        this.gridView.addOnAttachStateChangeListener(new AttachStateListener(2, this));
    }

    /**
     * Collects the categoryId of each AppCategory into a set, so repeats collapse; for example,
     * ids 3, 5, 3 give {3, 5}. An empty list gives an empty set.
     */
    public static HashSet extractIds(ViewController2 controller, List items) {
        HashSet ids = new HashSet();
        for (AppCategory item : (List<AppCategory>) items) {
            ids.add(item.categoryId);
        }

        return ids;
    }

    /**
     * Copies the items and keys before sorting, so the caller's list is never reordered and the
     * task posted to the UI thread works on its own collections. The loadToken goes along with the
     * task unchanged.
     */
    public static void postSortedItems(ViewController2 controller, int loadToken, List items, Set keys) {
        ArrayList sortedList = new ArrayList(items);
        HashSet keysCopy = new HashSet(keys);
        Collections.sort(sortedList, new Comparator2(3));
        UiThread.post(new SortedItemsTask(controller, loadToken, sortedList, keysCopy, 1));
    }

    /**
     * The grid counts as at the bottom when scrollY reaches the maximum border minus its own
     * height. For example, with a border of 2000 and a height of 800, any scrollY of 1200 or more
     * is the bottom.
     */
    @Override
    public final boolean isScrolledToBottom() {
        CategoryScrollView view = this.gridView;
        return view != null && view.getScrollY() >= view.getVerticalMaxBorder() - view.getHeight();
    }

    /**
     * The container must exist before showLoading, setEntryVisible or checkDismissed; each of them
     * returns early while it is null.
     */
    @Override
    public final void init() {
        this.container = new PlaceholderFrameLayout((Context) this.host);
    }

    /**
     * A missing grid counts as scrolled to the top.
     */
    @Override
    public final boolean isScrolledToTop() {
        View view = this.gridView;
        return view == null || view.getScrollY() == 0;
    }

    @Override
    public final void onLabelUpdated(LauncherAppItem label) {
        this.notifyLabelChange(label, "labelUpdated");
    }

    /**
     * Keeps the extra folder cell in step with AppFilter flag 3. When the flag is off, any
     * existing placeholder is removed. When it is on, an existing placeholder is only refreshed;
     * otherwise a new one is added in the slot after the last child.
     */
    public final void addPlaceholder(CategoryScrollView view) {
        WindowHost host = (WindowHost) this.host;
        boolean enabled = AppFilter.isEnabled(3);
        PrivateSpaceFolderView placeholder = this.placeholderView;
        if (!enabled) {
            if (placeholder != null) {
                view.removeView(placeholder);
                this.placeholderView = null;
            }
            return;
        }
        if (placeholder != null) {
            placeholder.refresh();
            return;
        }
        this.placeholderView = new PrivateSpaceFolderView((ComponentContext) host);
        int width = Math.max(1, this.launcher.getWidth());
        int halfPadding = ((BaseActivity) host).pageMetrics.getHorizontalInset() / 2;
        int gridCol = this.gridView.getGridCol();
        int padding = halfPadding * 2;
        // horizontal offset that keeps cells centered between the side paddings
        float offset = 1.0F - padding * 1.0F / ((width - padding) / gridCol);
        // The placeholder goes after the current children: with 7 children and 4 columns it lands
        // in column 3, row 1. The offset divides by an integer cell width. For example, width 1080
        // and inset 64 give padding 64 and a cell width of (1016 / 4) = 254, so offset = 1 -
        // 64/254 ≈ 0.748, and the row anchor is about 0.874.
        DualAnchorLayoutParams params = new DualAnchorLayoutParams(-2, -2, GridCell.create(view.getChildCount() % view.getGridCol(), offset, 1),
                GridCell.create(view.getChildCount() / view.getGridCol(), (offset + 1.0F) / 2.0F, 1));
        view.addChild(this.placeholderView, params);
        this.placeholderView.init();
        this.placeholderView.refresh();
    }

    /**
     * Combined alpha = clamp(entryAlpha) × clamp(scrollFade); for example, 1.0 × 0.5 gives 0.5.
     * The card takes clicks and focus only when it is visible, the grid is near the top and
     * entryAlpha is at least 0.99. Below 0.01 the card becomes INVISIBLE (4), which keeps its
     * layout space, rather than GONE.
     */
    public final void updateAlpha() {
        if (this.entryView != null && this.entryShown) {
            float alpha = Math.max(0.0F, Math.min(1.0F, this.entryAlpha));
            alpha = Math.max(0.0F, Math.min(1.0F, this.scrollFade)) * alpha;
            this.entryView.setAlpha(alpha);
            boolean visible = alpha > 0.01F;
            boolean enabled;
            if (visible && this.atTop && this.entryAlpha >= 0.99F) {
                enabled = true;
            } else {
                enabled = false;
            }

            this.entryView.setEnabled(enabled);
            this.entryView.setClickable(enabled);
            this.entryView.setFocusable(enabled);
            FrameLayout entry = this.entryView;
            int visibility;
            if (visible) {
                visibility = 0;
            } else {
                visibility = 4;
            }

            entry.setVisibility(visibility);
            if (visible) {
                this.entryView.bringToFront();
            }
        }
    }

    /**
     * Rebuilds the whole grid from the queued entries, but only on the main thread and only when a
     * queue exists, no follow-up load is pending, the view is attached, the window is ready and a
     * launcher is set. The pending fields are cleared before the grid is built, so a second call
     * finds nothing to consume.
     */
    public final void populateEntries(String reason) {
        WindowHost host = (WindowHost) this.host;
        if (!UiThread.isMainThread()) {
            UiThread.post(new ReasonTask(this, reason, 0));
            return;
        }
        ArrayList queued = this.pendingItems;
        if (queued != null && !this.pendingLoad && this.attached && this.windowReady && this.launcher != null) {
            Set pending = this.pendingKeys;
            if (pending == null) {
                pending = Collections.EMPTY_SET;
            }

            this.pendingItems = null;
            this.pendingKeys = null;
            this.pendingLoad = false;
            this.loadRequested = false;
            CategoryScrollView grid = this.gridView;

            // Clearing the views also detaches the placeholder, which is why its reference is
            // dropped and addPlaceholder builds a new one below.
            grid.removeAllViews();
            Set created = this.folderKeys;

            created.clear();
            Set dismissed = this.dismissedKeys;

            dismissed.clear();
            this.placeholderView = null;
            int width = Math.max(1, this.launcher.getWidth());
            int halfPadding = ((BaseActivity) host).pageMetrics.getHorizontalInset() / 2;
            int gridCol = grid.getGridCol();
            int padding = halfPadding * 2;
            // Same offset as in addPlaceholder, computed once and reused for every cell and for
            // the later pass over the children.
            float scrollWidth = 1.0F - padding * 1.0F / ((width - padding) / gridCol);
            for (FolderEntry entry : (ArrayList<FolderEntry>) queued) {
                AppCategory folder = entry.category;
                if (created.contains(folder.categoryId)) {
                    continue;
                }
                // The index comes from the count of cells already created, so skipped duplicates
                // leave no gaps. For example, ids 4, 4, 9 fill index 0 with id 4 and index 1 with
                // id 9.
                int itemIndex = created.size();
                int categoryCode = folder.categoryId;
                FolderPreviewView2 preview = new FolderPreviewView2(host, categoryCode, this.itemFactory, entry.icon);
                preview.setText(HtmlUtils.fromHtmlText(AppCategory.titleOf(CoreApplication.instance, folder), 0));
                grid.addCell(preview, itemIndex,
                        new DualAnchorLayoutParams(-2, -2, GridCell.create(itemIndex % grid.getGridCol(), scrollWidth, 1),
                        GridCell.create(itemIndex / grid.getGridCol(), (scrollWidth + 1.0F) / 2.0F, 1)));
                preview.refresh();
                created.add(folder.categoryId);
            }

            // Keys are recorded only after the cells exist; an empty or null key set leaves
            // dismissedKeys empty.
            dismissed.addAll(pending);
            this.addPlaceholder(grid);
            CompatUtils.forEachVisibleChild(grid, new Actions(grid, scrollWidth, 2));
            grid.refreshBounds();
            // This call does nothing unless the layout is ready; loaded is set right after it.
            this.restoreScroll();
            this.loaded = true;
            View loadingView = this.loadingView;
            // Visibility 8 is GONE. The entry card is raised again so it stays above the grid.
            if (loadingView != null && loadingView.getVisibility() == 0) {
                this.loadingView.setVisibility(8);
                this.bringHeaderToFront();
            }

            // The scrollRestored flag limits the jump to savedPage to a single time, posted after
            // a context-dependent delay from DelayPolicy.
            if (this.layoutReady) {
                this.restoreScroll();
                if (!this.scrollRestored) {
                    this.scrollRestored = true;
                    int page = this.savedPage;
                    if (this.layoutReady) {
                        Context context = (Context) this.host;
                        PageScrollTask task = new PageScrollTask(this, page, 2, 2);
                        MainHandler handler = UiThread.INSTANCE;
                        UiThread.postDelayed(task, DelayPolicy.forContext(context));
                    }
                }
            }
        }
    }

    /**
     * The card is raised only when it is in a parent and VISIBLE, so a hidden or detached card
     * keeps its place in the order.
     */
    public final void bringHeaderToFront() {
        View entry = this.entryView;
        if (entry != null && entry.getParent() != null && this.entryView.getVisibility() == 0) {
            this.entryView.bringToFront();
        }

    }

    @Override
    public final void refreshEntries() {
        UiThread.post(new ControllerTask(this, 5));
    }

    /**
     * Starts a load only when nothing is loaded, queued, in flight or already requested, so
     * repeated calls do not stack loads.
     */
    public final void maybeLoad() {
        if (!this.loaded && this.pendingItems == null && !this.loading && !this.loadRequested) {
            this.startLoad();
        }

    }

    /**
     * Drops loaded and queued state without touching the current cells; they stay until the next
     * populateEntries. The reason string is used only when the call is reposted to the main
     * thread.
     */
    public final void reset(String reason) {
        if (!UiThread.isMainThread()) {
            UiThread.post(new ReasonTask(this, reason, 1));
        } else if (!this.released) {
            // Bumping both counters means any token handed out earlier no longer equals the
            // current values.
            ++this.loadToken;
            this.loaded = false;
            this.loading = false;
            this.pendingItems = null;
            this.pendingKeys = null;
            this.pendingLoad = false;
            this.loadRequested = false;
            ++this.requestCounter;
            this.dismissedKeys.clear();
            if (this.attached) {
                this.showLoading();
            }

            if (this.attached) {
                // Removing the task before posting it keeps at most one retry queued, so a burst
                // of resets pushes it to 180 ms after the last one.
                UiThread.removeCallbacks(this.retryTask);
                UiThread.postDelayed(this.retryTask, 180L);
            }

        }
    }

    /**
     * True only when the controller is not released, is attached, has loaded its entries, and the
     * launcher view is currently attached to a window.
     */
    public final boolean isAnchored() {
        if (!this.released && this.attached && this.gridView != null && this.loaded) {
            View view = this.launcher;
            if (view != null) {
                if (view.isAttachedToWindow()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void onLabelInserted(LauncherAppItem label) {
        this.notifyLabelChange(label, "labelInserted");
    }

    /**
     * Must run on the main thread. The new token is captured before the background load starts,
     * and the callback is tied to that value. The spinner shows only while the view is attached.
     */
    public final void startLoad() {
        UiThread.assertMainThread();
        if (!this.released) {
            int token = ++this.loadToken;
            this.loaded = false;
            this.loading = true;
            this.pendingItems = null;
            this.pendingKeys = null;
            this.pendingLoad = false;
            this.loadRequested = false;
            ++this.requestCounter;
            if (this.attached) {
                this.showLoading();
            }

            AppCategoryStore categoryHost = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
            TokenCallback callback = new TokenCallback(this, token, 0);
            DaoBase.execute(new CategoryLoadTask(categoryHost, callback, 1));
        }
    }

    /**
     * Ignored entirely while the view is not attached, so windowReady stays false until a later
     * call arrives after attaching. A pending follow-up load takes priority over the queue.
     * Otherwise any queued entries are consumed; populateEntries then sets loaded, so the
     * maybeLoad call after it starts a load only when nothing was queued.
     */
    public final void onWindowReady() {
        if (!UiThread.isMainThread()) {
            UiThread.post(new ControllerTask(this, 2));
        } else if (this.attached) {
            this.windowReady = true;
            if (this.loaded) {
                View loadingView = this.loadingView;
                if (loadingView != null && loadingView.getVisibility() == 0) {
                    this.loadingView.setVisibility(8);
                    this.bringHeaderToFront();
                }

                this.restoreScroll();
                if (this.layoutReady) {
                    this.restoreScroll();
                    if (!this.scrollRestored) {
                        this.scrollRestored = true;
                        int page = this.savedPage;
                        if (this.layoutReady) {
                            Context context = (Context) this.host;
                            UiThread.postDelayed(new PageScrollTask(this, page, 2, 2), DelayPolicy.forContext(context));
                        }
                    }
                }
            } else {
                this.showLoading();
                if (!this.tryLoadPending()) {
                    this.populateEntries("windowReady");
                    this.maybeLoad();
                }
            }
        }

    }

    /**
     * Builds a reason such as "labelUpdated:" followed by the label's package, or just the event
     * name for a null label. The entry card is re-checked before the loaded state is reset.
     */
    public final void notifyLabelChange(LauncherAppItem label, String event) {
        String str;
        if (label != null) {
            str = ConcatHelpers.builderOf(event, ":").append(label.pkg).toString();
        } else {
            str = event;
        }

        this.checkDismissed();
        this.reset(str);
    }

    @Override
    public final void onClick(View v) {
        // Only clicks on the grid view itself are forwarded to the activity.
        if (v == this.gridView) {
            ((BaseActivity) (WindowHost) this.host).onContentClick();
        }

    }

    /**
     * A label request is made only when the card has not been dismissed and either cloud consent
     * is not granted or the last cloud attempt failed. For example, not dismissed, consent granted
     * and no failure hides the card. A missing value for any key reads as false.
     */
    public final void checkDismissed() {
        if (this.container != null && !this.released) {
            int requestId = ++this.entryRequestId;
            CacheStore store = CacheStore.getInstance();
            Boolean defaultValue = Boolean.FALSE;
            if (!((Boolean) store.getWithFallback(defaultValue, "cloud_category_library_entry_dismissed"))
                    && (!BackupUtils2.isCloudConsentGranted() || (Boolean) CacheStore.getInstance().getWithFallback(defaultValue, "cloud_category_last_failed"))) {
                AppLabelRepository repo = (AppLabelRepository) AppContainer.instance.get(AppLabelRepository.class);
                TokenCallback callback = new TokenCallback(this, requestId, 1);
                repo.requestAll(new GridWrapper(17, repo, callback));
                return;
            }

            this.setEntryVisible(false);
        }

    }

    /**
     * Target = max(bound(1), min(max(0, scrollOffset), bound(3))). For example, scrollOffset 500
     * with bounds 0 and 300 gives 300. Any ongoing scroll is stopped before the jump, and the
     * header fade is updated even when no scroll is needed.
     */
    public final void restoreScroll() {
        if (this.layoutReady) {
            CategoryScrollView grid = this.gridView;
            if (grid != null) {
                int maxScroll = Math.max(0, this.scrollOffset);
                int minScroll = grid.getBound(1);
                int target = Math.max(minScroll, Math.min(maxScroll, grid.getBound(3)));
                grid.stopScroll();
                if (grid.getScrollY() != target) {
                    grid.scrollTo(0, target);
                }

                this.updateHeaderFade(target);
            }
        }
    }

    @Override
    public final void onLauncherPause() {
        UiThread.post(new ControllerTask(this, 4));
    }

    /**
     * Hiding sets the card to GONE and moves the grid's start back to topMarginBase. Showing moves
     * the start to topMarginBase + 96dp; for example, with 3 px per dp and a base of 40 px, that
     * is 328 px. Bounds are refreshed and scroll re-clamped only when the start actually changes.
     */
    public final void setEntryVisible(boolean visible) {
        if (this.container != null) {
            View entry = this.entryView;
            CategoryScrollView grid = this.gridView;
            if (!visible) {
                if (entry != null) {
                    entry.setVisibility(8);
                }

                this.entryShown = false;
                if (grid != null) {
                    int base = this.topMarginBase;
                    if (grid.getRowStart() != base) {
                        grid.setRenderingStartInVertical(base);
                        grid.refreshBounds();
                        this.restoreScroll();
                    }
                }

            } else {
                // The card is built once and then reused. It holds an icon, a title and
                // description column that takes the spare width (weight 1), and a chevron. The
                // decorative icons are hidden from accessibility (2 = no).
                if (entry == null) {
                    Context ctx = (Context) this.host;
                    FrameLayout root = new FrameLayout(ctx);
                    root.setClickable(true);
                    root.setFocusable(true);
                    GradientDrawable bg = new GradientDrawable();
                    bg.setColor(ctx.getColor(R.color.common_folder_background));
                    bg.setCornerRadius(LauncherUtils.dpToPxInt(18.0F));
                    bg.setStroke(LauncherUtils.dpToPxInt(0.5F), ctx.getColor(R.color.app_lib_line));
                    root.setBackground(bg);
                    root.setElevation(LauncherUtils.dpToPxInt(6.0F));
                    root.setOnClickListener(new EntryClickListener(this, 0));
                    LinearLayout row = new LinearLayout(ctx);
                    row.setOrientation(0);
                    row.setGravity(16);
                    row.setPaddingRelative(LauncherUtils.dpToPxInt(28.0F), 0, LauncherUtils.dpToPxInt(16.0F), 0);
                    ImageView icon = new ImageView(ctx);
                    icon.setImageResource(R.drawable.ic_gen_cloud_category_sort);
                    icon.setColorFilter(ctx.getColor(R.color.label_color_default));
                    icon.setImportantForAccessibility(2);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(30.0F), LauncherUtils.dpToPxInt(30.0F));
                    iconParams.setMarginEnd(LauncherUtils.dpToPxInt(10.0F));
                    row.addView(icon, iconParams);
                    LinearLayout text = new LinearLayout(ctx);
                    text.setOrientation(1);
                    text.setGravity(8388627);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                    TextView title = new TextView(ctx);
                    title.setText(R.string.cloud_category_entry_title);
                    title.setTextColor(ctx.getColor(R.color.label_color_default));
                    title.setTextSize(15.0F);
                    title.setTypeface(Typeface.DEFAULT, 1);
                    title.setGravity(8388611);
                    title.setSingleLine(true);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    TextView desc = new TextView(ctx);
                    desc.setText(R.string.cloud_category_entry_desc);
                    desc.setTextColor(ctx.getColor(R.color.secondary_label));
                    desc.setTextSize(12.0F);
                    desc.setGravity(8388611);
                    desc.setSingleLine(true);
                    desc.setEllipsize(TextUtils.TruncateAt.END);
                    text.addView(title, new LinearLayout.LayoutParams(-2, -2));
                    text.addView(desc, new LinearLayout.LayoutParams(-2, -2));
                    row.addView(text, textParams);
                    ImageView arrow = new ImageView(ctx);
                    arrow.setImageResource(R.drawable.ic_gen_chevron_right_light);
                    arrow.setColorFilter(ctx.getColor(R.color.label_color_default));
                    arrow.setAlpha(0.84F);
                    arrow.setImportantForAccessibility(2);
                    LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(28.0F), LauncherUtils.dpToPxInt(28.0F));
                    arrowParams.setMarginStart(LauncherUtils.dpToPxInt(12.0F));
                    row.addView(arrow, arrowParams);
                    root.addView(row, new FrameLayout.LayoutParams(-1, -1));
                    // A separate 18dp dismiss control sits at the top-start corner, 5dp in from
                    // each edge, with its own click listener (code 1; the card itself uses 0) and
                    // a content description for screen readers.
                    FrameLayout dismiss = new FrameLayout(ctx);
                    dismiss.setClickable(true);
                    dismiss.setFocusable(true);
                    dismiss.setContentDescription(ctx.getString(R.string.cloud_category_entry_dismiss));
                    dismiss.setOnClickListener(new EntryClickListener(this, 1));
                    ImageView dismissIcon = new ImageView(ctx);
                    dismissIcon.setImageResource(R.drawable.ic_close);
                    dismissIcon.setColorFilter(ctx.getColor(R.color.label_color_default));
                    dismissIcon.setImportantForAccessibility(2);
                    GradientDrawable dismissBg = new GradientDrawable();
                    dismissBg.setShape(1);
                    dismissBg.setColor(ColorTools.withAlpha(ctx.getColor(R.color.label_color_default), 36));
                    dismissBg.setStroke(LauncherUtils.dpToPxInt(0.5F), ColorTools.withAlpha(ctx.getColor(R.color.label_color_default), 48));
                    dismissIcon.setBackground(dismissBg);
                    dismissIcon.setPadding(LauncherUtils.dpToPxInt(4.0F), LauncherUtils.dpToPxInt(4.0F), LauncherUtils.dpToPxInt(4.0F), LauncherUtils.dpToPxInt(4.0F));
                    dismiss.addView(dismissIcon, new FrameLayout.LayoutParams(LauncherUtils.dpToPxInt(18.0F), LauncherUtils.dpToPxInt(18.0F), 8388659));
                    FrameLayout.LayoutParams dismissParams = new FrameLayout.LayoutParams(LauncherUtils.dpToPxInt(18.0F), LauncherUtils.dpToPxInt(18.0F), 8388659);
                    dismissParams.setMarginStart(LauncherUtils.dpToPxInt(5.0F));
                    dismissParams.topMargin = LauncherUtils.dpToPxInt(5.0F);
                    root.addView(dismiss, dismissParams);
                    this.entryView = root;
                }

                // The card is attached to the container only once; later calls just apply the
                // current topMargin to its existing layout params.
                if (this.entryView.getParent() == null) {
                    ViewGroup.MarginLayoutParams p = new FrameLayout.LayoutParams(-1, LauncherUtils.dpToPxInt(72.0F));
                    int padding = ((BaseActivity) (WindowHost) this.host).pageMetrics.getHorizontalInset();
                    p.setMargins(padding, this.topMargin, padding, 0);
                    this.container.addView(this.entryView, p);
                } else {
                    ViewGroup.LayoutParams layoutParams = this.entryView.getLayoutParams();
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) layoutParams;
                        p.topMargin = this.topMargin;
                        this.entryView.setLayoutParams(p);
                    }
                }

                this.entryView.setVisibility(0);
                this.entryShown = true;
                if (grid != null) {
                    int start = LauncherUtils.dpToPxInt(96.0F) + this.topMarginBase;
                    if (grid.getRowStart() != start) {
                        grid.setRenderingStartInVertical(start);
                        grid.refreshBounds();
                        this.restoreScroll();
                    }
                }

                // Applies the fade for the current scroll position right away, so a card shown
                // mid-scroll does not start at full alpha.
                this.updateHeaderFade(grid == null ? 0 : grid.getScrollY());
                this.bringHeaderToFront();
            }
        }
    }

    /**
     * Builds a full-screen clickable overlay once, with a centred 64dp card holding a 30dp
     * indeterminate spinner; because it is clickable, taps on it do not fall through to the grid.
     * Nothing happens until init has created the container.
     */
    public final void showLoading() {
        if (this.container == null) {
            return;
        }
        if (this.loadingView == null) {
            Context ctx = (Context) this.host;
            FrameLayout root = new FrameLayout(ctx);
            root.setClickable(true);
            root.setFocusable(true);
            root.setFocusableInTouchMode(true);
            root.setOnClickListener(new ConsumeClickListener());
            FrameLayout card = new FrameLayout(ctx);
            int color = ctx.getColor(R.color.common_folder_background);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(color);
            bg.setCornerRadius(LauncherUtils.dpToPxInt(18.0F));
            card.setBackground(bg);
            ProgressBar bar = new ProgressBar(ctx);
            bar.setIndeterminate(true);
            bar.setIndeterminateTintList(ColorStateList.valueOf(ColorTools.withAlpha(ctx.getColor(R.color.label_color_default), 255)));
            int barSize = LauncherUtils.dpToPxInt(30.0F);
            card.addView(bar, new FrameLayout.LayoutParams(barSize, barSize, 17));
            int cardSize = LauncherUtils.dpToPxInt(64.0F);
            root.addView(card, new FrameLayout.LayoutParams(cardSize, cardSize, 17));
            this.loadingView = root;
        }

        if (this.loadingView.getParent() == null) {
            this.container.addView(this.loadingView, new FrameLayout.LayoutParams(-1, -1));
        }

        // The overlay is raised first and the entry card after it, so the card stays above the
        // spinner.
        this.loadingView.setVisibility(0);
        this.loadingView.bringToFront();
        this.bringHeaderToFront();
    }

    /**
     * For each folder preview that has a popup background, reports the preview's grid layout to
     * the background and redraws that layout; other children are skipped.
     */
    public final void refreshCells() {
        ViewGroup grid = this.gridView;
        if (grid != null) {
            int childCount = grid.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = grid.getChildAt(i);
                if (child instanceof FolderPreviewView2) {
                    FolderPreviewView2 folder = (FolderPreviewView2) child;
                    PopupBackgroundDrawable background = folder.background;
                    if (background != null) {
                        ColorUtils.reportViewLocation(background, folder.gridLayout);
                        folder.gridLayout.invalidate();
                    }
                }
            }

        }
    }

    @Override
    public final void onLabelDeleted(LauncherAppItem label) {
        this.notifyLabelChange(label, "labelDeleted");
    }

    /**
     * Progress = clamp(scrollY / 48dp). For example, at 3 px per dp, scrollY 72 gives progress
     * 0.5: scrollFade 0.5, the card shifted up 15 px, and atTop false because 72 > 36 (12dp).
     */
    public final void updateHeaderFade(int scrollY) {
        if (this.entryView != null && this.entryShown) {
            int travel = LauncherUtils.dpToPxInt(48.0F);
            float progress = travel > 0 ? Math.min(1.0F, Math.max(0.0F, (float) scrollY * 1.0F / travel)) : 0.0F;
            this.scrollFade = 1.0F - progress;
            this.entryView.setTranslationY(-((float) LauncherUtils.dpToPxInt(10.0F) * progress));
            this.atTop = scrollY <= LauncherUtils.dpToPxInt(12.0F);
            this.updateAlpha();
        }
    }

    /**
     * Returns true when a follow-up load is handled: it was reposted from another thread, is
     * already requested, or has just been started. Returns false only when no queue is waiting on
     * a load. The keys are copied so the background callback keeps its own set.
     */
    public final boolean tryLoadPending() {
        if (!UiThread.isMainThread()) {
            UiThread.post(new ControllerTask(this, 0));
            return true;
        } else if (this.pendingItems != null && this.pendingLoad) {
            if (this.loadRequested) {
                return true;
            } else {
                this.loadRequested = true;
                int token = ++this.requestCounter;
                Set keys = this.pendingKeys != null ? new HashSet(this.pendingKeys) : Collections.EMPTY_SET;
                AppCategoryStore categoryHost = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
                LoadCallback callback = new LoadCallback(this, keys, token, 6);
                DaoBase.execute(new CategoryLoadTask(categoryHost, callback, 1));
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onLauncherResume() {
        UiThread.post(new ControllerTask(this, 6));
    }

}
