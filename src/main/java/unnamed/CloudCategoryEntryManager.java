/*
 * Runs a drawer page that shows app categories as folder previews in a CategoryGridView, all
 * inside one CategoryPageLayout, together with a loading overlay and an optional dismissible entry
 * card above the grid. Label and category change callbacks lead to scheduleReload, which bumps
 * generation, clears the staged-data flags and posts a debounced retry; loadData asks
 * AppCategoryStore for categories and hands the new generation to the callback as a token. Staged
 * items only become views in rebuildGrid once the page is attached and the window is ready.
 * onWindowReady chooses between keeping the built grid, a rebind request through loadFromCache, a
 * rebuild, or a fresh load. The load flags are reset and consumed on the main thread: several
 * entry points re-post themselves there, and loadData asserts it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CloudCategoryEntryManager extends HostedTask
        implements DrawerPage, View.OnClickListener, CategoryEventListener, ResultCallback2, CategoryListener {

    /**
     * Holds the grid, the loading overlay and the entry card; it is created from the constructor,
     * and the view-adding methods return early while it is null.
     */
    public CategoryPageLayout container;
    public final LauncherItemFactory itemFactory;

    public WindowContainerView launcherHost;
    /**
     * Category ids already placed during the current rebuildGrid pass; a repeated id is skipped,
     * so each category gets one cell.
     */
    public final Set addedIds;
    /**
     * Cleared on every reload and refilled with the kept ids at the end of rebuildGrid.
     */
    public final Set pendingIds;
    public final CategoryGridView gridView;
    /**
     * Hint cell appended after the last category; it is reset to null in rebuildGrid because
     * removeAllViews has already detached it.
     */
    public PrivateSpaceFolderView sortHint;
    /** Told each time the grid scrolls (the library's search bar re-blurs what it covers). */
    public Runnable scrollListener;

    @Override
    public final boolean isScrolledToTop() {
        // A missing grid counts as scrolled to the top, but not as scrolled to the bottom.
        CategoryGridView grid = this.gridView;
        return grid == null || grid.getScrollY() == 0;
    }

    @Override
    public final boolean isScrolledToBottom() {
        CategoryGridView grid = this.gridView;
        // The bottom is reached once scrollY covers the content past one screen height: with a max
        // border of 2000 and a height of 800, that is scrollY 1200 or more.
        return grid != null && grid.getScrollY() >= grid.getVerticalMaxBorder() - grid.getHeight();
    }

    @Override
    public final void onPageEnter() {
        // The integer passed to EntryManagerAction selects which action it runs on the main
        // thread; page enter, leave and refresh each use their own code.
        ThreadUtils.runOnMain(new EntryManagerAction(this, 4));
    }

    @Override
    public final void onPageLeave() {
        ThreadUtils.runOnMain(new EntryManagerAction(this, 5));
    }



    @Override
    public final void onChange(LauncherAppItem appEntry) {
        // All three label callbacks pass the item's key to notifyLabelChange under their own
        // reason tag.
        notifyLabelChange(appEntry, "labelUpdated");
    }



    @Override
    public final void onShow(LauncherAppItem appEntry) {
        notifyLabelChange(appEntry, "labelDeleted");
    }

    @Override
    public final void onHide(LauncherAppItem appEntry) {
        notifyLabelChange(appEntry, "labelInserted");
    }

    /**
     * Builds a tag such as "labelUpdated:" plus the app key, or the bare reason when there is no
     * item. It re-checks the entry card before reloading; the tag only travels if the reload has
     * to be re-posted to the main thread.
     */
    public final void notifyLabelChange(LauncherAppItem appEntry, String reason) {
        String full = reason;
        if (appEntry != null) {
            full = reason + ":" + appEntry.appKey;
        }
        checkDismissed();
        scheduleReload(full);
    }

    /** Redrawn shortly after the grid's alpha or offset changes; null while there is none. */
    public DeferredRefreshView refreshView;
    /**
     * Outside fade factor for the entry card, multiplied with scrollAlpha in updateEntryAlpha.
     */
    public float entryAlpha = 1f;
    /**
     * Derived from scroll by updateEntryTranslation: 1 at the top, 0 after 48dp of scroll.
     */
    public float scrollAlpha = 1f;
    /**
     * True while scrollY is at most 12dp; the card is only clickable in that state.
     */
    public boolean scrollAtTop = true;
    public boolean entryShown;
    public FrameLayout entryView;

    /**
     * Top margin applied to the entry card's layout params each time it is shown.
     */
    public int topMargin;
    /**
     * Vertical start of the grid rows when no card is shown; with the card shown, rows start 96dp
     * lower.
     */
    public int baseTop;
    /**
     * Gates updateScrollOffset and the one-time scroll restore.
     */
    public boolean scrollEnabled;
    public int scrollOffset;
    /**
     * Scroll position restored once, after a delay, by the first rebuild or window-ready pass that
     * finds the grid built.
     */
    public int savedScrollY;
    public boolean scrollRestored;
    /** Cleared by the scroll-restore retries (DelayedTask) once they have run out. */
    public boolean layoutPending;

    /**
     * Category entries waiting to be turned into views; non-null means data is staged.
     */
    public ArrayList pendingItems;
    public HashSet keptIds;
    /**
     * Picks the path for staged data: true sends it to loadFromCache as a rebind request, false
     * lets rebuildGrid build views from it.
     */
    public boolean dataReady;
    public boolean windowReady;
    /**
     * Set only after rebuildGrid has laid the grid out; while true, maybeLoad does nothing.
     */
    public boolean gridReady;

    public boolean attached;
    public boolean loadPending;
    public boolean requestPending;
    /**
     * Incremented by every reload and load; loadData hands the new value to the store callback as
     * its token.
     */
    public volatile int generation;
    /**
     * Incremented on each reset and each rebind request; its current value becomes the rebind
     * request id.
     */
    public int requestCounter;
    public volatile boolean destroyed;

    public FrameLayout loadingView;

    /**
     * One shared instance, so cancelRunnable can drop an earlier post: reloads that arrive within
     * 180ms of each other leave a single pending retry.
     */
    public final EntryManagerAction retryRunnable =
            new EntryManagerAction(this, 14);

    public final int[] locationBuffer = new int[2];
    public int lastMeasuredY;
    public int lastMeasuredX;
    public final PreDrawListener dismissRunnable = new PreDrawListener(3, this);
    public int pageIndex;
    /**
     * Incremented on each checkDismissed and passed to the repository callback with that request.
     */
    public int dismissToken;
    public TaggedHolder2 dropPlan;
    public CloudCategoryEntryManager(WindowContainerView launcherHost) {
        super(0, launcherHost.getLauncher());
        // Both measured coordinates start at Integer.MIN_VALUE.
        lastMeasuredY = Integer.MIN_VALUE;
        lastMeasuredX = Integer.MIN_VALUE;
        this.launcherHost = launcherHost;
        itemFactory = launcherHost.getLauncherItemFactory();
        // Synchronized wrappers, because these sets are reachable outside the main-thread flow.
        addedIds = Collections.synchronizedSet(new HashSet());
        pendingIds = Collections.synchronizedSet(new HashSet());
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).runLocked(this);
        // The grid must exist before onCreateContainer runs, because that method adds it to the
        // container.
        gridView = new CategoryGridView(this, (Context) context);
        gridView.initialize();
        gridView.setOnClickListener(this);
        gridView.addOnAttachStateChangeListener(new AttachStateListener(2, this));
        // Reads scrollListener on every scroll, so it can be set or cleared later; null means
        // nothing runs.
        gridView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            Runnable l = scrollListener;
            if (l != null) {
                l.run();
            }
        });
        onCreateContainer();
    }

    @Override
    public final void onClick(View view) {
        // Only taps on the grid itself, not on its child cells, count as a blank-area click.
        if (view == gridView) ((BaseActivity) (ComponentContext) context).onBlankAreaClick();
    }

    /**
     * Clamps both factors to 0..1 and multiplies them. With entryAlpha 0.5 and scrollAlpha 0.4 the
     * card shows at 0.2 but is not clickable, because clicks need entryAlpha of at least 0.99,
     * scrollAtTop and visibility above 0.01.
     */
    public final void updateEntryAlpha() {
        if (entryView == null || !entryShown) return;
        float scroll = Math.max(0f, Math.min(1f, entryAlpha));
        float bgAlpha = Math.max(0f, Math.min(1f, scrollAlpha));
        float finalAlpha = scroll * bgAlpha;
        entryView.setAlpha(finalAlpha);
        boolean visible = finalAlpha > 0.01f;
        boolean interactive = visible && scrollAtTop && entryAlpha >= 0.99f;
        entryView.setEnabled(interactive);
        entryView.setClickable(interactive);
        entryView.setFocusable(interactive);
        // INVISIBLE rather than GONE keeps the card's layout slot, so the grid offset does not
        // jump.
        entryView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) entryView.bringToFront();
    }

    @Override
    public final void onPageRefresh() {
        ThreadUtils.runOnMain(new EntryManagerAction(this, 6));
    }

    /** The store's categories changed (one added or reordered): the grid reloads. */
    @Override
    public final void onCategoriesChanged() {
        scheduleReload("categoriesChanged");
    }

    /**
     * Off the main thread it re-posts itself with the reason. On the main thread it drops all
     * staged data, sets gridReady false so a new load can start, shows the overlay and restarts
     * the 180ms retry timer. Nothing happens after destroy.
     */
    public final void scheduleReload(String reason) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new EntryReasonAction(this, reason, 1));
            return;
        }
        if (destroyed) return;
        generation = generation + 1;
        gridReady = false;
        loadPending = false;
        pendingItems = null;
        keptIds = null;
        dataReady = false;
        requestPending = false;
        requestCounter = requestCounter + 1;
        pendingIds.clear();
        if (attached) showLoading();
        if (attached) {
            ThreadUtils.cancelRunnable(retryRunnable);
            ThreadUtils.runOnMainDelayed(retryRunnable, 180);
        }
    }

    /**
     * Hides the card when the dismissed flag is set, or when the feature is on and the last cloud
     * run did not fail. Otherwise it asks the label repository for all labels, and the callback
     * gets this call's token.
     */
    public final void checkDismissed() {
        if (container == null || destroyed) return;
        int token = dismissToken + 1;
        dismissToken = token;
        Boolean flag = (Boolean) CacheStore.getInstance().peek(false, "cloud_category_library_entry_dismissed");
        if (flag) {
            setEntryVisible(false);
            return;
        }
        // The entry is only offered again after a failed cloud run when the feature is on
        if (FeatureFlags.isEnabled()) {
            CacheStore store = CacheStore.getInstance();
            Boolean flag2 = false;
            if (!(Boolean) store.peek(flag2, "cloud_category_last_failed")) {
                setEntryVisible(false);
                return;
            }
        }
        AppLabelRepository repository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        AppCategoryStoreCallback callback = new AppCategoryStoreCallback(this, token, 1);
        // The request is asynchronous; the card's visibility is decided later by the callback.
        repository.requestAll(new GridWrapper(17, repository, callback));
    }

    /**
     * Builds the card the first time it is needed and reuses it after that. Showing moves the grid
     * rows down to baseTop + 96dp; hiding moves them back to baseTop. A relayout and a scroll
     * re-clamp run only when the offset actually changes.
     */
    public final void setEntryVisible(boolean visible) {
        if (container == null) return;
        FrameLayout existingEntry = this.entryView;
        CategoryGridView gridContainer = gridView;
        if (visible) {
            if (existingEntry == null) {
                Context context = (Context) this.context;
                FrameLayout guideContainer = new FrameLayout(context);
                guideContainer.setClickable(true);
                guideContainer.setFocusable(true);
                GradientDrawable background = new GradientDrawable();
                background.setColor(context.getColor(R.color.common_folder_background));
                background.setCornerRadius(AppUtils5.dpToPx(18f));
                background.setStroke(AppUtils5.dpToPx(0.5f), context.getColor(R.color.app_lib_line));
                guideContainer.setBackground(background);
                guideContainer.setElevation(AppUtils5.dpToPx(6f));
                // The card and its close button share a listener class; code 0 handles the card
                // and code 1 (below) the close button.
                guideContainer.setOnClickListener(new CloudLibraryEntryClickListener(this, 0));

                LinearLayout guideRow = new LinearLayout(context);
                guideRow.setOrientation(LinearLayout.HORIZONTAL);
                guideRow.setGravity(Gravity.CENTER_VERTICAL);
                guideRow.setPaddingRelative(AppUtils5.dpToPx(28f), 0, AppUtils5.dpToPx(16f), 0);

                ImageView guideIcon = new ImageView(context);
                guideIcon.setImageResource(R.drawable.ic_gen_cloud_category_sort);
                guideIcon.setColorFilter(context.getColor(R.color.label_color_default));
                guideIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(AppUtils5.dpToPx(30f), AppUtils5.dpToPx(30f));
                iconParams.setMarginEnd(AppUtils5.dpToPx(10f));
                guideRow.addView(guideIcon, iconParams);

                // Orientation argument 1 matches LinearLayout.VERTICAL, so title and description
                // stack.
                ViewGroup textColumn = ServiceLocator2.createLinearLayout(context, 1, Gravity.START | Gravity.CENTER_VERTICAL);
                // Width 0 with weight 1 lets the text take the space between icon and chevron; the
                // single-line ellipsizing then cuts long strings.
                LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

                TextView guideTitle = new TextView(context);
                guideTitle.setText(R.string.cloud_category_entry_title);
                guideTitle.setTextColor(context.getColor(R.color.label_color_default));
                guideTitle.setTextSize(15f);
                guideTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                guideTitle.setGravity(Gravity.START);
                guideTitle.setSingleLine(true);
                guideTitle.setEllipsize(TextUtils.TruncateAt.END);

                TextView guideDescription = new TextView(context);
                guideDescription.setText(R.string.cloud_category_entry_desc);
                guideDescription.setTextColor(context.getColor(R.color.secondary_label));
                guideDescription.setTextSize(12f);
                guideDescription.setGravity(Gravity.START);
                guideDescription.setSingleLine(true);
                guideDescription.setEllipsize(TextUtils.TruncateAt.END);

                textColumn.addView(guideTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textColumn.addView(guideDescription, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                guideRow.addView(textColumn, textColumnParams);

                ImageView guideChevron = new ImageView(context);
                guideChevron.setImageResource(R.drawable.ic_gen_chevron_right_light);
                guideChevron.setColorFilter(context.getColor(R.color.label_color_default));
                guideChevron.setAlpha(0.84f);
                guideChevron.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                LinearLayout.LayoutParams chevronParams = new LinearLayout.LayoutParams(AppUtils5.dpToPx(28f), AppUtils5.dpToPx(28f));
                chevronParams.setMarginStart(AppUtils5.dpToPx(12f));
                guideRow.addView(guideChevron, chevronParams);

                guideContainer.addView(guideRow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                // The close target is 18dp square, inset 5dp from the card's top-start corner; its
                // icon sits on a translucent oval with 4dp padding.
                FrameLayout guideClose = new FrameLayout(context);
                guideClose.setClickable(true);
                guideClose.setFocusable(true);
                guideClose.setContentDescription(context.getString(R.string.cloud_category_entry_dismiss));
                guideClose.setOnClickListener(new CloudLibraryEntryClickListener(this, 1));
                ImageView guideCloseIcon = new ImageView(context);
                guideCloseIcon.setImageResource(R.drawable.ic_close);
                guideCloseIcon.setColorFilter(context.getColor(R.color.label_color_default));
                guideCloseIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                GradientDrawable closeBackground = new GradientDrawable();
                closeBackground.setShape(GradientDrawable.OVAL);
                closeBackground.setColor(ColorUtils.withAlpha(context.getColor(R.color.label_color_default), 36));
                closeBackground.setStroke(AppUtils5.dpToPx(0.5f), ColorUtils.withAlpha(context.getColor(R.color.label_color_default), 48));
                guideCloseIcon.setBackground(closeBackground);
                guideCloseIcon.setPadding(AppUtils5.dpToPx(4f), AppUtils5.dpToPx(4f), AppUtils5.dpToPx(4f), AppUtils5.dpToPx(4f));
                guideClose.addView(guideCloseIcon, new FrameLayout.LayoutParams(AppUtils5.dpToPx(18f), AppUtils5.dpToPx(18f), Gravity.TOP | Gravity.START));
                FrameLayout.LayoutParams guideCloseParams = new FrameLayout.LayoutParams(AppUtils5.dpToPx(18f), AppUtils5.dpToPx(18f), Gravity.TOP | Gravity.START);
                guideCloseParams.setMarginStart(AppUtils5.dpToPx(5f));
                guideCloseParams.topMargin = AppUtils5.dpToPx(5f);
                guideContainer.addView(guideClose, guideCloseParams);

                this.entryView = guideContainer;
            }
            FrameLayout entry = this.entryView;
            // First show attaches the card at 72dp tall with the page's horizontal inset on both
            // sides; later shows only refresh the top margin.
            if (entry.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils5.dpToPx(72f));
                int margin = ((BaseActivity) (ComponentContext) context).pageMetrics.getHorizontalInset();
                params.setMargins(margin, topMargin, margin, 0);
                container.addView(entry, params);
            } else {
                ViewGroup.LayoutParams lp = entry.getLayoutParams();
                if (lp instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lp).topMargin = topMargin;
                    entry.setLayoutParams(lp);
                }
            }
            entry.setVisibility(View.VISIBLE);
            entryShown = true;
            if (gridContainer != null) {
                // Leave room for the entry card above the grid
                int startY = AppUtils5.dpToPx(96f) + baseTop;
                if (gridContainer.getRowOffset() != startY) {
                    gridContainer.setRenderingStartInVertical(startY);
                    gridContainer.relayout();
                    updateScrollOffset();
                }
            }
            // Syncs the card's fade and offset with the current scroll right away, treating a
            // missing grid as scroll 0.
            updateEntryTranslation(gridContainer == null ? 0 : gridContainer.getScrollY());
            bringHeaderToFront();
        } else {
            if (existingEntry != null) {
                existingEntry.setVisibility(View.GONE);
            }
            entryShown = false;
            if (gridContainer != null && gridContainer.getRowOffset() != baseTop) {
                gridContainer.setRenderingStartInVertical(baseTop);
                gridContainer.relayout();
                updateScrollOffset();
            }
        }
    }

    /**
     * Clamps scrollOffset to at least 0, then into the grid's bounds 1 and 3. For example -20 with
     * bounds 0..500 gives 0, and 800 gives 500. It scrolls only when the position differs, but
     * always updates the card.
     */
    public final void updateScrollOffset() {
        if (!scrollEnabled || gridView == null) return;
        int clamped = Math.max(0, this.scrollOffset);
        int minY = gridView.getBoundValue(1);
        int maxY = gridView.getBoundValue(3);
        clamped = Math.max(minY, Math.min(clamped, maxY));
        gridView.onBoundsUpdated();
        if (gridView.getScrollY() != clamped) {
            gridView.scrollTo(0, clamped);
        }
        updateEntryTranslation(clamped);
    }

    /**
     * Removes the hint when AppFilter flag 3 is off, refreshes an existing one, and otherwise adds
     * one in the next free cell. With 10 children and 4 columns it goes to column 10 % 4 = 2, row
     * 10 / 4 = 2.
     */
    public final void showSortHint(CategoryGridView gridView) {
        boolean enabled = AppFilter.isEnabled(3);
        ComponentContext componentContext = (ComponentContext) this.context;
        PrivateSpaceFolderView hint = this.sortHint;
        if (!enabled) {
            if (hint != null) {
                gridView.removeView(hint);
                this.sortHint = null;
            }
            return;
        }
        if (hint != null) {
            hint.refresh();
            return;
        }

        PrivateSpaceFolderView newHint = new PrivateSpaceFolderView(componentContext);
        this.sortHint = newHint;
        // Width is at least 1 so the scale division has a positive base.
        int width = Math.max(1, this.launcherHost.getWidth());
        int columnWidth = ((BaseActivity) componentContext).pageMetrics.getHorizontalInset() / 2;
        int columns = this.gridView.getGridCol();
        // The column width divides in integers first. With width 1080, inset 48 (half is 24) and 4
        // columns: (1080 - 48) / 4 = 258, 48 / 258 ≈ 0.186, so scale ≈ 0.814 and the row factor ≈
        // 0.907.
        float scale = 1.0f - ((columnWidth * 2f) / ((width - columnWidth * 2) / columns));
        GridLayoutParams grid = new GridLayoutParams(
                -2,
                -2,
                MetricsValues.create(
                        gridView.getChildCount() % gridView.getGridCol(),
                        scale,
                        1
                ),
                MetricsValues.create(
                        gridView.getChildCount() / gridView.getGridCol(),
                        (scale + 1f) / 2f,
                        1
                )
        );
        gridView.addView(newHint, grid);
        this.sortHint.init();
        this.sortHint.refresh();
    }

    public final void bringHeaderToFront() {
        // Only acts when the card is attached and visible, so calling it before the card exists is
        // harmless.
        if (entryView == null || entryView.getParent() == null || entryView.getVisibility() != View.VISIBLE) return;
        entryView.bringToFront();
    }

    /**
     * The fade runs over the first 48dp of scroll. At density 3, scrollY 72 of 144px gives ratio
     * 0.5: scrollAlpha 0.5 and an upward shift of 30 * 0.5 = 15px, at most 10dp.
     */
    public final void updateEntryTranslation(int scrollY) {
        if (entryView == null || !entryShown) return;
        int heightPx = AppUtils5.dpToPx(48f);
        float collapseRatio = heightPx > 0 ? Math.min(1f, Math.max(0f, scrollY / (float) heightPx)) : 0f;
        scrollAlpha = 1f - collapseRatio;
        entryView.setTranslationY(-AppUtils5.dpToPx(10f) * collapseRatio);
        scrollAtTop = scrollY <= AppUtils5.dpToPx(12f);
        updateEntryAlpha();
    }

    public final void maybeLoad() {
        // A load starts only when no grid is built, nothing is staged, no load is running and no
        // rebind is pending.
        if (gridReady || pendingItems != null || loadPending || requestPending) return;
        loadData();
    }

    /**
     * The overlay is built once and covers the whole container. It is clickable, so taps land on
     * it instead of the grid underneath. It is raised first and the card after it, so the card
     * stays usable during loading.
     */
    public final void showLoading() {
        if (container == null) return;

        if (loadingView == null) {
            Context context = (Context) this.context;
            FrameLayout loading = new FrameLayout(context);
            loading.setClickable(true);
            loading.setFocusable(true);
            loading.setFocusableInTouchMode(true);
            loading.setOnClickListener(new ConsumingClickListener());

            FrameLayout card = new FrameLayout(context);
            int tint = context.getColor(R.color.common_folder_background);
            GradientDrawable background = MathUtils.filledDrawable(tint);
            background.setCornerRadius(AppUtils5.dpToPx(18f));
            card.setBackground(background);

            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(context.getColor(R.color.label_color_default)));
            int progressSize = AppUtils5.dpToPx(30f);
            card.addView(progressBar, new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER));

            int cardSize = AppUtils5.dpToPx(64f);
            loading.addView(card, new FrameLayout.LayoutParams(cardSize, cardSize, Gravity.CENTER));

            loadingView = loading;
        }

        FrameLayout loading = loadingView;
        if (loading.getParent() == null) {
            container.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        loading.setVisibility(View.VISIBLE);
        loading.bringToFront();
        bringHeaderToFront();
    }

    /**
     * Returns true when the staged data is handled here, or when the call has been re-posted to
     * the main thread. It returns false when nothing is staged or dataReady is false, which tells
     * onWindowReady to rebuild instead. A pending request is not sent twice.
     */
    public final boolean loadFromCache() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new EntryManagerAction(this, 0));
            return true;
        }
        if (pendingItems == null || !dataReady) return false;
        if (requestPending) return true;

        requestPending = true;
        int requestId = requestCounter + 1;
        requestCounter = requestId;
        // The kept ids are copied, so later changes to keptIds do not reach the queued request;
        // null becomes an empty set.
        Set rebindingIds = keptIds != null ? new HashSet(keptIds) : Collections.EMPTY_SET;
        AppCategoryStore categoryListener = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
        TaggedHolder2 rebindRequest = new TaggedHolder2(this, rebindingIds, requestId, 7);
        AsyncDataStore.runOnMainThread(new fc7(categoryListener, rebindRequest, false, 23));
        return true;
    }

    /**
     * Walks the grid's children and re-syncs the blur position of each folder preview that has a
     * background; other children, such as the sort hint, are skipped.
     */
    public final void refreshItemIcons() {
        ViewGroup grid = gridView;
        if (grid == null) return;
        int count = grid.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = grid.getChildAt(index);
            if (child instanceof FolderPreviewView) {
                FolderPreviewView preview = (FolderPreviewView) child;
                IconBackground it = preview.background;
                if (it == null) continue;
                AppUtils3.updateBlurPosition(it, preview.gridLayout);
                preview.gridLayout.invalidate();
            }
        }
    }

    @Override
    public final void onCreateContainer() {
        // Runs from the constructor after gridView exists, so the grid is always the container's
        // first child.
        Context context = (Context) super.context;
        this.container = new CategoryPageLayout(context);
        this.container.addView(gridView);
    }

    /**
     * Off the main thread it re-posts itself. It needs staged items, dataReady false, the page
     * attached, the window ready and a host; otherwise it returns and the data stays staged.
     */
    public final void rebuildGrid(String reason) {
        ComponentContext componentContext = (ComponentContext) super.context;
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new EntryReasonAction(this, reason, 0));
            return;
        }

        ArrayList items = this.pendingItems;
        if (items == null || this.dataReady || !this.attached || !this.windowReady || this.launcherHost == null) return;
        Set keep;
        if (this.keptIds == null) {
            keep = Collections.EMPTY_SET;
        } else {
            keep = this.keptIds;
        }

        // The staging fields are cleared before any views are built, so a second call during this
        // pass finds nothing to do.
        ArrayList pending = this.pendingItems;
        this.pendingItems = null;
        this.keptIds = null;
        this.dataReady = false;
        this.requestPending = false;

        CategoryGridView grid = this.gridView;
        grid.removeAllViews();

        Set added = this.addedIds;
        added.clear();
        Set pendingSet = this.pendingIds;
        pendingSet.clear();
        this.sortHint = null;
        int width = Math.max(1, this.launcherHost.getWidth());
        int columnWidth = ((BaseActivity) componentContext).pageMetrics.getHorizontalInset() / 2;
        int columns = grid.getGridCol();
        float scale = 1.0f - ((columnWidth * 2f) / ((width - columnWidth * 2) / columns));

        Iterator iterator = pending.iterator();
        while (iterator.hasNext()) {
            AppCategoryEntry entry = (AppCategoryEntry) iterator.next();
            AppCategory category = entry.category;
            if (added.contains(category.categoryId)) continue;

            // Indices come from the count of unique ids, so duplicates leave no gaps. Entries A,
            // B, A, C get indices 0, 1, 2, and with 4 columns C lands in column 2 of row 0.
            int gridIndex = added.size();
            FolderPreviewView preview = new FolderPreviewView(
                    componentContext,
                    category.categoryId,
                    this.itemFactory,
                    entry.iconFactory
            );

            BaseActivity act = (BaseActivity) componentContext;
            String title = AppCategory.titleOf(act, category);
            preview.setText(HtmlUtils.fromHtmlText(title, 0));

            grid.addView(preview, gridIndex, new GridLayoutParams(
                    -2,
                    -2,
                    MetricsValues.create(
                            gridIndex % grid.getGridCol(),
                            scale,
                            1
                    ),
                    MetricsValues.create(
                            gridIndex / grid.getGridCol(),
                            (scale + 1f) / 2f,
                            1
                    )
            ));
            preview.init();
            added.add(category.categoryId);
        }

        // pendingIds now holds the ids that were kept with the staged data.
        pendingSet.addAll(keep);

        // The hint goes after all category cells, because it takes its cell from the current child
        // count.
        showSortHint(grid);
        ContentUtils.forEachVisibleChildSorted(grid, new FastScrollThumb(grid, scale));
        grid.relayout();
        updateScrollOffset();

        // Set only after layout and scroll are settled, which turns maybeLoad into a no-op.
        this.gridReady = true;

        FrameLayout loading = this.loadingView;
        if (loading != null && loading.getVisibility() == View.VISIBLE) {
            this.loadingView.setVisibility(View.GONE);
            this.bringHeaderToFront();
        }

        if (this.scrollEnabled) {
            this.updateScrollOffset();
            // scrollRestored is set before posting, so the saved position is restored by one
            // delayed DelayedTask only, however many later rebuilds or window-ready passes follow.
            if (!this.scrollRestored) {
                this.scrollRestored = true;
                int target = this.savedScrollY;
                if (this.scrollEnabled) {
                    Context ctx = (Context) this.context;
                    long delay = DelayPolicy.forContext(ctx);
                    ThreadUtils.runOnMainDelayed(new DelayedTask(this, target, 2, 2), delay);
                }
            }
        }
    }

    /**
     * Off the main thread it re-posts itself, and it is ignored unless attached. With a built grid
     * it only hides the overlay and restores scroll. Otherwise it tries a rebind, then a rebuild,
     * then a fresh load, in that order.
     */
    public final void onWindowReady() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new EntryManagerAction(this, 2));
            return;
        }
        if (!this.attached) return;

        this.windowReady = true;
        if (this.gridReady) {
            FrameLayout loading = this.loadingView;
            if (loading != null && loading.getVisibility() == View.VISIBLE) {
                loading.setVisibility(View.GONE);
                this.bringHeaderToFront();
            }
            this.updateScrollOffset();
            if (this.scrollEnabled) {
                this.updateScrollOffset();
                if (!this.scrollRestored) {
                    this.scrollRestored = true;
                    int scrollY = this.savedScrollY;
                    if (this.scrollEnabled) {
                        Context context = (Context) this.context;
                        long delay = DelayPolicy.forContext(context);
                        ThreadUtils.runOnMainDelayed(new DelayedTask(this, scrollY, 2, 2), delay);
                    }
                }
            }
            return;
        }

        this.showLoading();
        boolean handled = this.loadFromCache();
        if (!handled) {
            this.rebuildGrid("windowReady");
            // After a successful rebuild gridReady is true and this does nothing; with nothing
            // staged it starts loadData.
            this.maybeLoad();
        }
    }

    /**
     * True only when the page is alive, attached, holds a built grid, and its host is attached to
     * a window.
     */
    public final boolean canShowEntry() {
        if (this.destroyed) return false;
        if (!this.attached) return false;
        if (this.gridView == null) return false;
        if (!this.gridReady) return false;
        WindowContainerView launcherHost = this.launcherHost;
        if (launcherHost == null) return false;
        return launcherHost.isAttachedToWindow();
    }

    /**
     * Duplicate ids collapse in the set, and the list order is not kept.
     */
    public static HashSet collectIds(CloudCategoryEntryManager manager, List categories) {
        HashSet ids = new HashSet();
        Iterator iterator = categories.iterator();
        while (iterator.hasNext()) {
            AppCategory category = (AppCategory) iterator.next();
            ids.add(category.categoryId);
        }
        return ids;
    }

    /**
     * Works on copies, so the caller's list and set are left alone. The sorted copy reaches the
     * main thread together with the token.
     */
    public static void postSortedUpdate(CloudCategoryEntryManager manager, int token, List categories, Set ids) {
        ArrayList sortedCategories = new ArrayList(categories);
        HashSet rememberedIds = new HashSet(ids);
        Collections.sort(sortedCategories, new DepthComparator(3));
        ThreadUtils.runOnMain(new SortedCategoriesTask(manager, token, sortedCategories, rememberedIds, 1));
    }

    /**
     * Must be called on the main thread. It takes a fresh generation as its token, marks a load as
     * running, shows the overlay if attached, and queues the store query with the callback
     * carrying that token.
     */
    public final void loadData() {
        ThreadUtils.assertMainThread();
        if (this.destroyed) return;

        int token = this.generation + 1;
        this.generation = token;
        this.gridReady = false;
        this.loadPending = true;
        this.pendingItems = null;
        this.keptIds = null;
        this.dataReady = false;
        this.requestPending = false;
        this.requestCounter = this.requestCounter + 1;
        if (this.attached) this.showLoading();
        AppCategoryStore categoryListener = (AppCategoryStore) ServiceLocator2.get(AppCategoryStore.class, true);
        AppCategoryStoreCallback callback = new AppCategoryStoreCallback(this, token, 0);
        AsyncDataStore.runOnMainThread(new MultiTaskRunnable(categoryListener, callback, false, 23));
    }
}
