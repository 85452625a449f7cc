/*
 * Shows a scrollable grid of widgets, slides its content panel into view, and fills the grid from
 * WidgetCache on a background thread. The first loadWidgets call builds the layout manager,
 * adapter and spacing once; later calls only reload when pendingRefresh was set. The narrow flag,
 * updated in onSizeChanged, is read both by the span lookup and by the item decoration, so the
 * grid switches between one and three columns without being rebuilt. Background work fills the
 * adapter from the cache, then posts back to the view to hide the progress bar and refresh the
 * items.
 */
package com.lanravik.launcher.dna.widget;

import drag.IAppDragListener;

import util.DensityUtils;
import executor.AsyncExecutor;
import screen.ScreenMetrics;
import library.WidgetSpec;
import library.LibraryAdapter;
import layout.WidgetLayout;
import style.ListStyle;
import cache.WidgetCache;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

public class WidgetPanel extends ConstraintLayout {

    public RecyclerView recyclerView;

    /**
     * True when the panel is taller than it is wide; set in onSizeChanged.
     */
    public boolean narrow;
    /**
     * Set by callers, then consumed and cleared by the next loadWidgets call once the grid already
     * exists.
     */
    public boolean pendingRefresh;
    /**
     * Passed to the LibraryAdapter built in the first loadWidgets call, so setTag must come before
     * that call to have an effect.
     */
    public ListStyle dataSource;
    public IAppDragListener dragListener;
    public GridLayoutManager gridLayoutManager;

    public ContentLoadingProgressBar loadingBar;
    public ConstraintLayout contentPanel;

    public WidgetCache widgetCache;

    public WidgetPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widgets, this);

        loadingBar = findViewById(R.id.progressbar);
        contentPanel = findViewById(R.id.content_panel);
        recyclerView = findViewById(R.id.widget_panel_rv);
    }

    /**
     * Moves the view back to translationY 0 over 500 ms and makes it visible when the animation
     * starts, so any offset set beforehand becomes the start of the slide.
     */
    private void animateShow(View view) {
        view.animate().translationY(0)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                        view.setVisibility(View.VISIBLE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator(2f))
                .start();
    }

    /**
     * A null layout manager marks the first call, and only then is the grid set up and the cache
     * loaded. On later calls the cache is reloaded only if pendingRefresh is true, and spec and
     * layout are not used.
     */
    public void loadWidgets(WidgetSpec spec, WidgetLayout layout) {
        setVisibility(VISIBLE);

        animateShow(contentPanel);

        if (recyclerView.getLayoutManager() == null) {

            // Three spans in total: in narrow mode the lookup gives each item all three (one
            // column), otherwise one each (three columns).
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    if (narrow) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });

            recyclerView.setLayoutManager(gridLayoutManager);

            LibraryAdapter adapter = new LibraryAdapter(dataSource);

            loadingBar.show();

            // The cache loads off the main thread; recyclerView.post runs the progress-bar hide
            // and the item refresh on the UI thread after the load finishes.
            AsyncExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {

                    if (null == widgetCache) {
                        widgetCache = new WidgetCache();
                    }
                    widgetCache.load();

                    adapter.populate(widgetCache);

                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingBar.hide();

                            adapter.refreshItems();
                        }
                    });
                }
            });

            // The adapter is attached right away, before the background load ends, and is
            // refreshed again when the posted runnable runs.
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int position = parent.getChildAdapterPosition(view);

                    int dp5 = DensityUtils.dpToPx(5);

                    outRect.bottom = dp5;
                    outRect.top = dp5;
                    outRect.right = dp5;
                    outRect.left = dp5;

                    // Single column when narrow, three columns otherwise: pad the first and last rows
                    if (narrow) {
                        // The first item gets the larger top gap. The check against count - 2
                        // means only the final item gets the extra bottom space; with 4 items,
                        // only position 3.
                        if (position < 1) {
                            outRect.top = DensityUtils.getDimen(R.dimen.lightest_menu_path_width);
                        } else if (position > parent.getAdapter().getItemCount() - 2) {
                            // The bottom inset from ScreenMetrics.getInstance().getInset(4) is
                            // added to the usual 5 dp under the last row.
                            outRect.bottom = DensityUtils.dpToPx(5) + ScreenMetrics.getInstance().getInset(4);
                        }
                    } else {
                        // In three columns positions 0 to 2 form the first row, and the last row
                        // starts at (count - 1) / 3 * 3. With 10 items only position 9 is in the
                        // last row.
                        if (position < 3) {
                            outRect.top = DensityUtils.getDimen(R.dimen.lightest_menu_path_width);
                        } else if (position >= (parent.getAdapter().getItemCount() - 1) / 3 * 3) {
                            outRect.bottom = DensityUtils.dpToPx(5) + ScreenMetrics.getInstance().getInset(4);
                        }
                    }
                }
            });

            adapter.refreshItems();

            adapter.applySpec(spec);
        } else {
            if (pendingRefresh) {
                refreshWidgets();
                pendingRefresh = false;
            }
        }
    }

    /**
     * Must only be called after the first loadWidgets, which is where gridLayoutManager is
     * created.
     */
    public boolean isScrolledToTop() {
        return gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    /**
     * Forces a full reload with reload(true) on a background thread, creating the cache if needed.
     * It then hides the progress bar with GONE and refreshes the adapter on the UI thread. It
     * relies on the adapter set by an earlier loadWidgets.
     */
    public void refreshWidgets() {
        LibraryAdapter adapter = (LibraryAdapter) recyclerView.getAdapter();

        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (null == widgetCache) {
                    widgetCache = new WidgetCache();
                }
                widgetCache.reload(true);

                adapter.populate(widgetCache);

                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingBar.setVisibility(GONE);
                        adapter.refreshItems();
                    }
                });
            }
        });
    }

    public RecyclerView getWidgetPanelRv() {
        return recyclerView;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A panel taller than it is wide switches to the single-column layout; the span lookup and
        // the decoration read this flag the next time they run.
        narrow = getWidth() < getHeight();
    }

    public void setDragListener(IAppDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Overloads View.setTag by parameter type: a ListStyle argument only stores the data source
     * for the adapter and sets no view tag.
     */
    public void setTag(ListStyle dataSource) {
        this.dataSource = dataSource;
    }
}
