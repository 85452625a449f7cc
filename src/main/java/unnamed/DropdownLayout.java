package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The minimal mode's agenda panel. Its view (dropdownView) stacks a background, the list, the
 * widget grid (panelView, inside contentView) and a header with the pinned and recent tabs. The
 * grid sits getScrollOffset() below the top; collapsed (panel state 0) it shows one row, expanded
 * (state 2) its full height. panelState moves it between the two.
 */
public final class DropdownLayout extends BasePanel {
    public PanelStateController panelState;
    public PanelView panelView;
    public AppLabelRepository labelRepo;
    /** Loads app labels by their keys (the pinned apps). */
    public AppLabelRepository store;
    public MinimalSettings settings;
    public DropdownView dropdownView;
    public View backgroundView;
    public HorizontalScrollView headerView;
    public LinearLayout tabStrip;
    public TextView pinnedTab;
    public TextView recentTab;
    public RecyclerView listView;
    public FrameLayout contentView;
    /** The expand hint, shown while collapsed. */
    public TextView collapsedView;
    /** The restore hint, shown while expanded. */
    public TextView expandedView;
    /** Set while a layout pass is awaited (relayout); GlobalLayoutTask(3) clears it. */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public boolean showGesturePrompt;
    public AdEventListener gestureHelper;
    /** Index of the grid child that expanding scrolls to. */
    public int pendingTarget;
    /** The grid's rest scroll while expanded, negated. */
    public int restScrollY;
    public int panelHeight;
    public boolean interactive = true;
    public final ArrayList<Runnable> stateListeners = new ArrayList<>();

    public DropdownLayout(BaseActivity activity) {
        super(activity);
        build();
    }

    /** The package names of the items, in order; null items and empty names are left out. */
    public static ArrayList toEntries(List list) {
        ArrayList<String> entries = new ArrayList<>();
        if (list == null) {
            return entries;
        }
        for (Object o : list) {
            if (o instanceof AppInfo) {
                String pkg = ((AppInfo) o).getPackageName();
                if (!TextUtils.isEmpty(pkg)) {
                    entries.add(pkg);
                }
            }
        }
        return entries;
    }

    @Override
    public final void initialize() {
        this.settings = AppContainer.instance.get(MinimalSettings.class);
        this.labelRepo = LauncherDatabase.getRepository(AppLabelRepository.class);
        this.store = AppContainer.instance.get(AppLabelRepository.class);
        this.gestureHelper = new AdEventListener(7);
        // The expand prompt is shown until an expand has been done once.
        this.showGesturePrompt = !(Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "minimal_widget_gesture_prompt_expand_completed");
        this.panelState = new PanelStateController(this);
        this.panelView = new PanelView((WindowHost) this.cache, this);
    }

    @Override
    public final void setupViews() {
        Context ctx = (Context) this.context;
        ComponentContext componentContext = (ComponentContext) this.cache;
        // The list takes the grid's column count.
        this.adapter = new NotificationListAdapter(this.panelView.gridView.getGridCol(), componentContext);

        DropdownView root = new DropdownView(ctx);
        this.dropdownView = root;
        root.panel = this;

        this.backgroundView = new View(ctx);
        root.addView(this.backgroundView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.listView = new RecyclerView(ctx);
        this.listView.setLayoutManager(new GridLayoutManager(ctx, 1));
        this.listView.setAdapter(this.adapter);
        this.listView.setClipToPadding(false);
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        root.addView(this.listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.contentView = new FrameLayout(ctx);
        this.contentView.addView(this.panelView.gridView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.collapsedView = createHint(ctx, R.string.minimal_widget_expand_hint);
        this.expandedView = createHint(ctx, R.string.minimal_widget_restore_hint);
        this.expandedView.setVisibility(View.GONE);
        FrameLayout.LayoutParams hintLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        hintLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        this.contentView.addView(this.collapsedView, hintLp);
        this.contentView.addView(this.expandedView, new FrameLayout.LayoutParams(hintLp));
        root.addView(this.contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.headerView = new HorizontalScrollView(ctx);
        this.headerView.setHorizontalScrollBarEnabled(false);
        this.tabStrip = new LinearLayout(ctx);
        this.tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        this.headerView.addView(this.tabStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.pinnedTab = createTab(ctx, R.string.feature_guide_title_pinned_apps);
        this.recentTab = createTab(ctx, R.string.desk_start_recent);
        this.tabStrip.addView(this.pinnedTab);
        this.tabStrip.addView(this.recentTab);
        root.addView(this.headerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The grid starts getScrollOffset() below the panel's top.
        this.panelView.gridView.setLayoutValue(1, -getScrollOffset());
        this.panelView.scrollGridBy(0, -getScrollOffset());
    }

    public final TextView createHint(Context ctx, int textRes) {
        TextView hint = new TextView(ctx);
        hint.setText(textRes);
        hint.setAlpha(0.6f);
        int pad = AppUtils5.dipToPx(6.0f);
        hint.setPadding(pad, pad, pad, pad);
        return hint;
    }

    public final TextView createTab(Context ctx, int textRes) {
        TextView tab = new TextView(ctx);
        tab.setText(textRes);
        int h = AppUtils5.dipToPx(12.0f);
        int v = AppUtils5.dipToPx(6.0f);
        tab.setPadding(h, v, h, v);
        return tab;
    }

    /** The grid's distance from the panel's top: the top widget spacing, at most half the screen. */
    public final int getScrollOffset() {
        MinimalSettings cfg = this.settings;
        int px = AppUtils5.dipToPx(cfg == null ? 220 : cfg.getTopWidgetSpacing());
        int halfScreen = Math.round(((BaseActivity) this.cache).displayMetrics.heightPixels * 0.5f);
        return Math.min(px, Math.max(0, halfScreen));
    }

    public final int getPanelHeight() {
        return this.panelHeight;
    }

    /** Stores the grid's height in the panel; the list and header start below it. */
    public final void setPanelHeight(int height) {
        this.panelHeight = Math.max(0, height);
        RecyclerView list = this.listView;
        if (list != null) {
            int top = getScrollOffset() + this.panelHeight + (this.headerView == null ? 0 : this.headerView.getHeight());
            list.setPadding(list.getPaddingLeft(), top, list.getPaddingRight(), list.getPaddingBottom());
        }
        updateHeader();
    }

    /** The height of the grid's visible row while collapsed. */
    public final int getCollapsedHeight() {
        PanelView pv = this.panelView;
        if (pv == null || pv.gridView == null || pv.gridView.getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, pv.gridView.getRowCellSize() * Math.max(1, pv.columnCount));
    }

    /** The clip height of the collapsed grid: the offset above it plus the visible row. */
    public final int contentClipHeight() {
        return getScrollOffset() + getCollapsedHeight();
    }

    /** The grid scroll that puts child `index` just below the offset; without that child, the offset. */
    public final int scrollFor(int index) {
        FadingEdgeLayout grid = this.panelView.gridView;
        if (index < 0 || index >= grid.getChildCount()) {
            return getScrollOffset();
        }
        return getScrollOffset() - grid.getChildAt(index).getTop();
    }

    /** The collapsed grid's scroll target: its first visible child just below the offset. */
    public final int getScrollTarget() {
        FadingEdgeLayout grid = this.panelView.gridView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getVisibility() == View.VISIBLE) {
                return scrollFor(i);
            }
        }
        return getScrollOffset();
    }

    /** Sets the expanded grid's rest scroll to child `target`. */
    public final void applyTarget(int target) {
        this.restScrollY = scrollFor(target);
    }

    /** The header's offset from the panel's top. */
    public final int getHeaderOffset() {
        return this.headerView == null ? 0 : (int) this.headerView.getTranslationY();
    }

    public final void setExpanded(boolean expanded) {
        this.panelState.setState(expanded ? 2 : 0);
        if (!expanded) {
            refreshLayout();
        }
    }

    /** A label lookup is made only while the panel is on screen and for text that is not blank. */
    public final boolean acceptsQuery(String text) {
        return this.dropdownView != null && this.dropdownView.isAttachedToWindow() && text != null && !text.trim().isEmpty();
    }

    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
        if (this.listView != null) {
            this.listView.setEnabled(interactive);
        }
        if (this.headerView != null) {
            this.headerView.setEnabled(interactive);
        }
    }

    /** Lays the panel out again once the next layout pass has run. */
    public final void relayout() {
        View root = this.dropdownView;
        if (root == null || this.layoutListener != null) {
            return;
        }
        GlobalLayoutTask task = new GlobalLayoutTask(3, this);
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                task.onGlobalLayout();
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        root.requestLayout();
    }

    /** Before the collapsed grid is clipped: one child shown, no fades. */
    public final void prepareContentLayout() {
        this.panelView.resetGridState(false);
        this.panelView.updateChildrenVisibility();
    }

    /** After the collapsed grid is clipped: the list starts below its visible row. */
    public final void onContentClipped() {
        setPanelHeight(getCollapsedHeight());
    }

    public final void refreshContentViews() {
        boolean expanded = this.panelState.isInState(2);
        boolean hasContent = this.panelView.gridView.getChildCount() > 0;
        this.collapsedView.setVisibility(!expanded && hasContent && this.showGesturePrompt ? View.VISIBLE : View.GONE);
        this.expandedView.setVisibility(expanded && hasContent ? View.VISIBLE : View.GONE);
        updateHeader();
        updateFooter();
    }

    /** Clips the collapsed grid to its visible row and places the list, header and footer. */
    public final void refreshLayout() {
        if (this.panelView == null || this.panelState == null) {
            return;
        }
        if (this.panelState.isInState(2)) {
            setPanelHeight(this.panelView.gridView.getHeight());
        } else {
            prepareContentLayout();
            FadingEdgeLayout grid = this.panelView.gridView;
            ThreadUtils.assertMainThread();
            Rect rect = grid.clipRect;
            rect.top = 0;
            rect.bottom = contentClipHeight();
            grid.setClipBounds(rect);
            grid.invalidate();
            onContentClipped();
        }
        updateFooter();
    }

    /** Puts the header just below the grid; it shows only while it has a tab. */
    public final void updateHeader() {
        HorizontalScrollView header = this.headerView;
        if (header == null) {
            return;
        }
        boolean hasTabs = this.tabStrip.getChildCount() > 0;
        header.setVisibility(hasTabs ? View.VISIBLE : View.GONE);
        header.setTranslationY(getScrollOffset() + this.panelHeight);
    }

    /** Leaves room under the list for the dock and the search bar. */
    public final void updateFooter() {
        RecyclerView list = this.listView;
        if (list == null) {
            return;
        }
        int bottom = AppUtils5.dipToPx(64.0f) + AppUtils5.dipToPx(18.0f) / 3 * 2;
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bottom);
    }

    public final void removeTab(View tab) {
        if (tab != null && tab.getParent() == this.tabStrip) {
            this.tabStrip.removeView(tab);
        }
        updateHeader();
    }

    /** Ends running list and grid animations and puts both back at rest. */
    public final void resetAnimation() {
        this.listView.animate().cancel();
        this.listView.setAlpha(1.0f);
        this.listView.setTranslationY(0.0f);
        this.panelView.translateContent(0.0f, false);
    }

    /** While the app list is expanded over it, the panel fades out and takes no input. */
    public final void onExpandedChanged(boolean expanded) {
        setInteractive(!expanded);
        View root = this.dropdownView;
        if (root != null) {
            root.animate().cancel();
            root.animate().alpha(expanded ? 0.0f : 1.0f).setDuration(300L).start();
        }
    }

    public final void onColumnsChanged() {
        refreshLayout();
    }

    /** After a collapse: the list is shown again and the header follows the grid. */
    public final void finishCollapse() {
        this.restScrollY = 0;
        this.listView.setVisibility(View.VISIBLE);
        this.listView.animate().alpha(1.0f).setDuration(300L).start();
        updateHeader();
    }

    /** Shows the list only while collapsed, then lays the panel out again. */
    public final void refreshPanels() {
        boolean expanded = this.panelState.isInState(2);
        if (expanded) {
            this.listView.setVisibility(View.GONE);
        }
        refreshContentViews();
        if (!expanded) {
            refreshLayout();
        }
    }

    public final void notifyStateListeners() {
        for (Runnable listener : new ArrayList<>(this.stateListeners)) {
            listener.run();
        }
    }
}
