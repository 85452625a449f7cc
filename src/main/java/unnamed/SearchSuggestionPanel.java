/*
 * Manages a suggestions area inside a ScrollableCarouselView grid. The area has a clickable title
 * label, a GridContainerView of suggested apps, and a FrameLayout that hosts a view obtained from
 * NativeSearchAdProvider. onLayout adds each view to the grid the first time and updates its size
 * and padding afterwards, with the expanded flag choosing one or two logical rows. run loads apps
 * from AppLabelRepository, and back on the main thread showSuggestions fills the app grid.
 * refreshSuggestionView and removeSuggestionView attach and detach the hosted view and invalidate
 * the grid when what is shown changes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.lanravik.adapter.ui.window.details.impl.search.model.SearchTitleLabel;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class SearchSuggestionPanel extends ViewController implements Runnable {

    public final long delayMillis;

    /**
     * Holds package names that showSuggestions skips; its size also raises how many apps run
     * requests. The set is synchronized, so single add, remove and contains calls are thread-safe.
     */
    public final Set pendingItems;

    public final SearchTitleLabel titleLabel;
    public boolean expanded = false;
    public int limitRow = Integer.MAX_VALUE;

    public final GridContainerView suggestionGrid;
    public final int[] locationBuffer = new int[2];
    public View focusView;

    public final TaggedCallbackHolder refreshTask = new TaggedCallbackHolder(23, this);
    public Long lastShownTime;

    public FrameLayout titleContainer;
    public View suggestionView;

    public SearchSuggestionPanel(
            WindowHost windowHost,
            ScrollableCarouselView grid,
            LauncherItemFactory itemFactory
    ) {
        super(windowHost, grid, itemFactory);
        DnaLauncherApp app = DnaLauncherApp.instance;
        // Five minutes (300000 ms) in a debuggable build, five seconds (5000 ms) otherwise.
        long delay = app.isDebuggable() ? 5 * 60 * 1000L : 5 * 1000L;
        this.delayMillis = delay;
        this.pendingItems = Collections.synchronizedSet(new HashSet<>());

        View rootView = LayoutInflater
                .from((Context) context)
                .inflate(R.layout.search_suggestion_title_bar, null, false);
        // Inflating with a null root returns the layout's top-level view, which is cast directly,
        // so that layout must have a SearchTitleLabel at its root.
        if (rootView == null) {
            ErrorReporter.reportNull("rootView");
            throw null;
        }
        this.titleLabel = (SearchTitleLabel) rootView;
        this.titleLabel.setText(expanded ? R.string.suggestion_show_less : R.string.suggestion_show_more);
        this.titleLabel.setGravity(8388693);
        this.suggestionGrid = new GridContainerView((Context) context);
        int bgColor = ((Context) context).getColor(R.color.grey600);
        this.suggestionGrid.setBackgroundColor(ColorUtils.withAlpha(bgColor, 0.618f));
    }

    @Override
    public final void addToWatchList() {
        // Watchers are held in a WeakHashMap, so registering here doesn't keep the panel alive.
        // The containsKey check keeps an existing entry on repeated calls.
        WeakHashMap map = AppComponents.components.getService(WatchRegistry.class).watchers;
        if (!map.containsKey(this)) {
            map.put(this, new Object());
        }
    }

    @Override
    public final void onDetach() {
        NativeSearchAdProvider.INSTANCE.setLifecycle(null);
        removeSuggestionView();
    }

    @Override
    public final void onLayout() {
        BaseActivity activity = (BaseActivity) windowHost;
        int horizontalPadding = activity.pageMetrics.getHorizontalInset() / 2;
        SearchTitleLabel label = titleLabel;
        int verticalPadding = label.getPaddingBottom();
        label.setPadding(0, 0, horizontalPadding, verticalPadding);

        ViewParent labelParent = label.getParent();
        ScrollableCarouselView grid = this.grid;
        // The label is added only once, while it has no parent, and its click listener is attached
        // in the same step. It starts at column cols - 2 and spans min(cols, 2) columns, so with 5
        // columns it covers columns 3 and 4.
        if (labelParent == null) {
            int colCount = grid.getGridCol();
            GridCell horizontal
                    = GridCell.create(colCount - 2, 1.0f, Math.min(grid.getGridCol(), 2));
            GridCell vertical
                    = GridCell.create(-1, 1.0f, 1);
            DualAnchorLayoutParams params = new DualAnchorLayoutParams(DualAnchorLayoutParams.WRAP_CONTENT, DualAnchorLayoutParams.WRAP_CONTENT, horizontal, vertical);
            grid.addView(label, params);
            ClickHandler6 listener = new ClickHandler6(0, this);
            label.setOnClickListener(listener);
        }

        GridContainerView container = suggestionGrid;
        container.setColumnCount(grid.getGridCol());
        int rowCount = getRowCount();
        container.setRowCount(rowCount);
        int padding = activity.pageMetrics.getHorizontalInset();
        container.setPadding(padding, 0, padding, 0);
        // On first attach the app grid spans every grid column and getRowSpan(rows) grid rows;
        // with a multiply of 3 that is 3 rows collapsed and 6 expanded. Later layouts only
        // recompute its margins.
        if (container.getParent() == null) {
            GridCell horizontalCell
                    = GridCell.create(0, 1.0f, grid.getGridCol());
            int cellRowCount = getRowCount();
            int verticalRow = getRowSpan(cellRowCount);
            DualAnchorLayoutParams containerParams = new DualAnchorLayoutParams(DualAnchorLayoutParams.WRAP_CONTENT, DualAnchorLayoutParams.WRAP_CONTENT, horizontalCell, GridCell.create(0, 1.0f, verticalRow));
            grid.addView(container, containerParams);
            ViewUtils.addPreDrawListener(
                    container,
                    new DispatchRunnable8(16, this),
                    true
            );
        } else {
            int h = container.getHeight();
            int w = container.getWidth();
            // The top margin is 10% of the smaller side, so a 1000 by 300 px container gets a 30
            // px top margin. The start margin is half the horizontal inset.
            int topMargin = (int) (Math.min(h, w) * 0.1f);
            int endMarginPadding = activity.pageMetrics.getHorizontalInset();
            int startMargin = endMarginPadding / 2;
            BundleUtils.applyStyle(container, topMargin, startMargin);
        }

        ensureContainer();
    }

    public final void ensureContainer() {
        if (titleContainer == null) {
            titleContainer = new FrameLayout((Context) context);
            // Clipping is turned off so the hosted view may draw outside the container's bounds
            // and padding.
            titleContainer.setClipChildren(false);
            titleContainer.setClipToPadding(false);
        }

        int padding = ((BaseActivity) windowHost).pageMetrics.getHorizontalInset() / 2;
        titleContainer.setPadding(padding, LauncherUtils.dpToPxInt(8.0F), padding, 0);
        // On first attach the container starts directly below the app grid at row
        // getRowSpan(getRowCount()), spans getRowSpan(2) rows, and stays GONE until
        // refreshSuggestionView has a view to show. Later calls only move it through
        // updateContainerLayout.
        if (titleContainer.getParent() == null) {
            ScrollableCarouselView targetGrid = this.grid;
            DualAnchorLayoutParams params = new DualAnchorLayoutParams(
                    -1,
                    -2,
                    GridCell.create(0, 1.0F, targetGrid.getGridCol()),
                    GridCell.create(getRowSpan(getRowCount()), 1.0F, getRowSpan(2))
            );
            targetGrid.addView(titleContainer, params);
            titleContainer.setVisibility(View.GONE);
            return;
        }
        updateContainerLayout();
    }

    public final void refreshSuggestionView() {
        View panel = this.suggestionGrid;
        // Does nothing while the app grid is hidden. A view that is already attached is simply
        // shown again; otherwise a new one is requested, and a null result hides the container.
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            ensureContainer();
            updateContainerLayout();
            if (suggestionView != null) {
                titleContainer.setVisibility(View.VISIBLE);
                grid.invalidateGrid();
                return;
            }
            View view = NativeSearchAdProvider.INSTANCE.obtainAd((Context) context);
            if (view == null) {
                titleContainer.setVisibility(View.GONE);
                return;
            }

            View current = suggestionView;
            if (current != null && current != view) {
                removeSuggestionView();
            }

            ensureContainer();
            // An Android View can have only one parent, so the obtained view is detached from any
            // previous parent before being added here.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            titleContainer.removeAllViews();
            titleContainer.addView(view, params);
            titleContainer.setVisibility(View.VISIBLE);
            suggestionView = view;
            grid.invalidateGrid();
        }
    }

    public final int getRowCount() {
        if (expanded) {
            return 2;
        }
        return 1;
    }

    public final int getRowSpan(int rows) {
        return grid.getRowCountMultiply() * rows;
    }

    public final void removeSuggestionView() {
        View removed = suggestionView;
        if (focusView == removed) {
            focusView = null;
        }
        suggestionView = null;
        View container = titleContainer;
        // Visibility is read before the container is hidden, so the grid is invalidated only when
        // something on screen changed: a view was removed, or the empty container had been
        // visible.
        boolean wasVisible = container != null && container.getVisibility() != View.GONE;
        if (titleContainer != null) {
            titleContainer.removeAllViews();
            titleContainer.setVisibility(View.GONE);
        }
        if (removed != null) {
            ViewParent parent = removed.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(removed);
            }
            NativeSearchAdProvider.INSTANCE.pauseAdTimers();
            grid.invalidateGrid();
            return;
        }
        if (wasVisible) {
            grid.invalidateGrid();
        }
    }

    public final void updateContainerLayout() {
        View container = titleContainer;
        // Only a container already placed in the grid carries DualAnchorLayoutParams. The start is
        // written into endAnchor.rows and the span into endAnchor.columns. The params are
        // re-applied and the grid invalidated only when one of these differs, so nothing is laid
        // out again when the container hasn't moved.
        if (container != null && container.getLayoutParams() instanceof DualAnchorLayoutParams) {
            DualAnchorLayoutParams params = (DualAnchorLayoutParams) titleContainer.getLayoutParams();
            int start = getRowSpan(getRowCount());
            int span = getRowSpan(2);
            GridCell rowCell = params.endAnchor;
            if (rowCell.rows != start || rowCell.columns != span) {
                rowCell.rows = start;
                rowCell.columns = span;
                titleContainer.setLayoutParams(params);
                grid.invalidateGrid();
            }
        }
    }

    @Override
    public final void run() {
        AppLabelRepository repository = AppContainer.instance.get(AppLabelRepository.class);

        // 计算需要获取的总数量 (2 * gridCol)
        int count = grid.getGridCol() * 2;

        // The pending count is added to the request so that, after showSuggestions skips pending
        // packages, up to count apps can still remain. For example, 4 columns and 3 pending
        // request 11 and show at most 8. The result is passed to the main thread before any view
        // is touched.
        repository.loadAt(
                pendingItems.size() + count,
                list -> ThreadUtils.runOnMainThread(() -> showSuggestions(list, count))
        );
    }

    /** Fills the suggestion grid row by row with up to count of the most used apps, skipping pending keys. */
    public final void showSuggestions(java.util.List list, int count) {
        GridContainerView container = suggestionGrid;
        container.removeAllViews();
        int columns = grid.getGridCol();
        int e = 0;
        for (int i = 0; i < list.size() && e < count; i++) {
            LauncherAppItem app = (LauncherAppItem) list.get(i);
            // A skipped app doesn't advance e, so cells stay packed with no gaps. The e-th shown
            // app lands at column e % columns and row e / columns; with 4 columns, e = 5 goes to
            // column 1, row 1.
            if (pendingItems.contains(app.getPackageName())) {
                continue;
            }
            Deletable view = itemFactory.createItem(ViewFinder2.createAppMetadata(5_000_001, app));
            container.addView(view.getView(), new DualAnchorLayoutParams(-2, -2,
                    GridCell.create(e % columns, 1.0f, 1), GridCell.create(e / columns, 1.0f, 1)));
            e++;
        }
    }
}
