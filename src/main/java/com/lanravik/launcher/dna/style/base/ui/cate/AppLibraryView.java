/*
 * Hosts the app library board: a FadingRecyclerView grid fed by AppGridAdapter, with an
 * AppLibViewHeader laid over its top. postInit builds the grid, its item spacing and the header.
 * It also wires the header so the grid hides while a search is open and fades back in afterwards.
 * Tapping a category adds a CategoryFolderDetailView to the enclosing BaseOs and tracks it through
 * a weak reference, which FolderRemoveListener clears after the close animation. hideAnimated
 * closes an open folder first, otherwise an open search, and only otherwise the board itself.
 */
package com.lanravik.launcher.dna.style.base.ui.cate;

import callback.ActionCallback;
import card.BoardListener;

import libraryadapter.CategoryAdapter;

import util.DensityUtils;
import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;
import util.ViewHitUtil;

import screen.ScreenMetrics;

import executor.AsyncExecutor;

import anim.Interpolators;

import drag.IAppDragListener;

import searchhost.LayoutTarget;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.ui.FadingRecyclerView;
import com.lanravik.launcher.dna.model.data.bean.CategoryData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.AppLibState;
import com.lanravik.launcher.dna.style.type.alphabetical.view.ItemAdapter;
import com.lanravik.launcher.dna.style.type.classical.view.HomePage;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;

import repository.AppSyncManager;
import guide.GuiderManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class AppLibraryView extends BaseBoardLayout implements BoardListener,
        View.OnClickListener,
        View.OnLongClickListener,
        AppGridAdapter.AppGridListener,
        LayoutTarget {

    /**
     * Cleared by reloadTask before it starts a reload.
     */
    private boolean loading;

    private AppGridAdapter adapter;
    private FadingRecyclerView recyclerView;
    private AppLibViewHeader header;
    private int columnCount;
    private Runnable reloadTask;

    private static final GuiderManager.Callback GUIDER_CALLBACK = new GuiderManager.Callback() {
    };
    /**
     * Static, so the guider callback is added once across all instances of this view.
     */
    private static boolean guiderCallbackAdded;

    /**
     * Holds the open folder overlay weakly. openCategory sets it, and FolderRemoveListener sets it
     * to null through setOpenedFolder once the folder is removed.
     */
    private WeakReference openedFolder;

    public AppLibraryView(Context context) {
        super(context);
    }

    @Override
    public void notifyRangeChanged() {

    }

    @Override
    public void initData2() {
        // postInit configures and adds this grid, so it has to exist before postInit runs.
        recyclerView = new FadingRecyclerView(getContext());
    }

    @Override
    public void loadData() {
        // Must run on a worker thread; on the main thread it throws.
        if (LayoutUtils.isMainThread()) {
            throw new RuntimeException("CategoryView - loadData() need run on working thread");
        }

        if (!guiderCallbackAdded) {
            guiderCallbackAdded = true;
            GuiderManager.getInstance().addCallback(GUIDER_CALLBACK);
        }

        // The header is created in postInit, so this call needs postInit to have run.
        header.getAlphabetView().loadData();
    }

    @Override
    public void postInit() {
        adapter = new AppGridAdapter();
        recyclerView.setAdapter(adapter);
        // Needs recyclerView, since it installs the layout manager on it.
        updateGridLayout();
        recyclerView.setSpanPixel(DensityUtils.dpToPx(20));
        adapter.setListener(this);
        // Every item gets half the side margin left and right and 10 dp above and below. The first
        // row gets 20 dp more on top, and the last row gets extra bottom space equal to inset 4.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.left = outRect.right = getSideMargin() / 2;
                outRect.top = outRect.bottom = DensityUtils.dpToPx(10);

                int pos = parent.getChildAdapterPosition(view);
                int colSize = gridManager.getSpanSizeLookup().getSpanSize(pos);
                // Items per row: total spans divided by one item's span. Example: 24 spans at span
                // 6 gives 4 per row, so positions 0 to 3 form the first row.
                int gridSize = columnCount / colSize;
                boolean isFirstRow = pos < gridSize;
                if (isFirstRow) {
                    outRect.top += DensityUtils.dpToPx(20);
                }

                // Size of the last row. With 10 items and 4 per row, remainder 2 marks positions 8
                // and 9. With 12 items, remainder 0 becomes 4, marking 8 to 11.
                int remainder = adapter.getItemCount() % gridSize;
                if (remainder == 0) {
                    remainder = gridSize;
                }

                boolean isLastRow = pos >= adapter.getItemCount() - remainder;
                if (isLastRow) {
                    outRect.bottom += ScreenMetrics.getInstance().getInset(4);
                }
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The grid's top margin, set in applyLayoutParams, sits 60 dp below the top spacing. The
        // header is placed 10 dp below that same spacing and stays above the grid.
        applyLayoutParams(params);
        addChildView(recyclerView, params);

        header = new AppLibViewHeader(getContext());
        int topSpacing = Math.max(ScreenMetrics.getInstance().getInset(2), DensityUtils.getStatusBarHeight());
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topSpacing + DensityUtils.dpToPx(10);
        addChildView(header, params);
        header.setOnAppLibStateChangedListener(new AppLibViewHeader.AppLibStateListener() {
            @Override
            public void onStateChanged(AppLibState state) {
                // START hides the grid and zeroes its alpha, so the later fadeIn starts from fully
                // transparent.
                if (state == AppLibState.START) {
                    recyclerView.setVisibility(GONE);
                    recyclerView.setAlpha(0);
                } else {
                    recyclerView.setVisibility(VISIBLE);
                    Interpolators.fadeIn(recyclerView);
                }
            }
        });

        // Clears the loading flag, reloads the adapter on AsyncExecutor, then posts the scroll to
        // the top back to this view's thread.
        reloadTask = new Runnable() {
            @Override
            public void run() {
                loading = false;
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        adapter.reload();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.scrollTo(0);
                            }
                        });
                    }
                });
            }
        };

        EventLogger.runOnLayout(this, new ActionCallback() {
            @Override
            public void onAction() {
                // Passes the full width and height to the header.
                header.onSizeChanged(getWidth(), getHeight());
            }
        });
    }

    private GridLayoutManager gridManager;

    public void updateGridLayout() {
        int columns = AppLibraryPrefs.getInstance().getSizeValue();
        // Rows are the cell ratio times the column count, truncated. Example: size 4 with ratio
        // 1.5 gives 6 rows and 24 spans.
        int rows = (int) (ScreenMetrics.getInstance().getCellRatio() * columns);
        columnCount = columns * rows;

        // When the span product is unchanged, the existing manager is kept, along with the columns
        // and rows its lookup captured when it was built.
        if (gridManager != null && gridManager.getSpanCount() == columnCount) {
            return;
        }

        gridManager = new GridLayoutManager(getContext(), columnCount);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Orientation is read at lookup time. In the example, portrait spans 24 / 4 = 6,
                // so 4 items per row; landscape spans 24 / 6 = 4, so 6 items per row. One manager
                // serves both orientations.
                if (getWidth() < getHeight()) {
                    return columnCount / columns;
                } else {
                    return columnCount / rows;
                }
            }
        });

        recyclerView.setLayoutManager(gridManager);
    }

    @Override
    public void onLoad() {
        loadData();
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollUp() {
        return true;
    }

    @Override
    public boolean isScrollAllowed() {
        return false;
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered with AppSyncManager only while attached.
        AppSyncManager.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppSyncManager.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public static int getSideMargin() {
        AppLibraryPrefs prefs = AppLibraryPrefs.getInstance();
        // (iconScale + 1) times group_size, halved and truncated. Example: scale 0.5 and
        // group_size 100 give 75. The header uses it too, which is why it is static.
        return (int) ((prefs.getIconScale() + 1.0F) * DensityUtils.getDimen(R.dimen.group_size) / 2.0F);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the refresh runs after the current layout pass. The header receives the height
        // minus inset 2.
        post(new Runnable() {
            @Override
            public void run() {
                adapter.refresh();

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
                applyLayoutParams(params);
                recyclerView.setLayoutParams(params);

                header.onSizeChanged(w, h - ScreenMetrics.getInstance().getInset(2));
            }
        });
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public boolean wantsTouchEvents() {
        return true;
    }

    @Override
    public boolean hasPopupMenu() {
        return false;
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public boolean allowsDrag() {
        return true;
    }

    @Override
    public boolean isInDrawZone(float x, float y) {
        // True only while the folder reference still holds a view.
        if (openedFolder != null && openedFolder.get() != null) {
            CategoryFolderDetailView view = (CategoryFolderDetailView) openedFolder.get();
            if (view != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPointerMove(MotionEvent event) {

    }

    @Override
    public void onTouchDownEvent(MotionEvent event) {

    }

    @Override
    public void onTouchStart() {

    }

    @Override
    public void onTouchDown(MotionEvent event) {

    }

    @Override
    public void onFlingStart(MotionEvent ev) {

    }

    @Override
    public void setOnCardListener(HomePage.CardListener cardListener) {

    }

    @Override
    public void onTouchRelease(MotionEvent event) {

    }

    @Override
    public void hideAnimated() {
        // An open folder takes priority: its close listener animates it out. Without a folder,
        // dismissOverlay decides between the search and the board.
        Reference reference = openedFolder;
        if (reference != null && reference.get() != null) {
            CategoryFolderDetailView cView = (CategoryFolderDetailView) openedFolder.get();
            if (cView == null) {
                dismissOverlay();
            } else {
                // This is the FolderCloseCallback set in openCategory. The folder is removed and
                // the reference cleared only when its dim-out ends.
                cView.onCloseListener.onAction();
            }
        } else {
            dismissOverlay();
        }
    }

    private void dismissOverlay() {
        // An open search is closed on its own; the board hides only when no search is open.
        if (header.isSearching()) {
            header.closeSearch();
        } else {
            super.hideAnimated();
        }
    }

    /**
     * super.hideAnimated runs as well, so the board hides even when hideAnimated only closed the folder
     * or the search.
     */
    public void dismissFolder() {
        hideAnimated();
        super.hideAnimated();
    }

    @Override
    public void openCategory(int pageIndex, CategoryData data) {
        // Builds a folder overlay for one category. Item click and action callbacks refer back to
        // the adapter created here.
        CategoryFolderDetailView folderView = new CategoryFolderDetailView(getContext());
        CategoryAdapter categoryAdapter = new CategoryAdapter(pageIndex, data);
        categoryAdapter.setItemListener(new ItemAdapter.ItemListener() {
            @Override
            public void onItemDrag(View v, int position) {
                KeyboardUtils.showDragPreview(v, categoryAdapter.labels.getLabel(position));
            }

            @Override
            public void onItemClick(View v, int position) {
                // Without a drag listener the click does nothing. Otherwise the folder and board
                // are dismissed before the label is handed over at the tapped view's centre.
                if (appDragListener != null) {
                    dismissFolder();
                    LabelData item = categoryAdapter.labels.getLabel(position);

                    Rect rect = LayoutUtils.getViewRect(v);
                    appDragListener.onLabelDrag(item, rect.centerX(), rect.centerY());
                }
            }
        });
        categoryAdapter.setActionListener(new ActionCallback() {
            @Override
            public void onAction() {
                // The refresh is posted on the folder's own queue.
                folderView.post(new Runnable() {
                    @Override
                    public void run() {
                        categoryAdapter.refresh();
                    }
                });
            }
        });
        folderView.setAdapter(categoryAdapter);

        BaseOs os = EventLogger.findBaseOs(this);
        os.addView(folderView);

        // Stored before the close listener is attached, so hideAnimated can route to this folder
        // from now on.
        openedFolder = new WeakReference(folderView);
        folderView.setOnCloseListener(new FolderCloseCallback(this, folderView, os));
        // The folder starts transparent at 0.8 scale and pops in while the board behind it dims.
        folderView.setAlpha(0);
        ViewHitUtil.setScale(0.8f, folderView);

        Interpolators.popIn(folderView);
        Interpolators.setDim(this, 0.8f);
    }

    @Override
    public void setIAppDragListener(IAppDragListener appDragListener) {
        super.setIAppDragListener(appDragListener);
        // The header's alphabet view forwards drags to the same listener as the grid.
        header.getAlphabetView().setIAppDragListener(appDragListener);
    }

    @Override
    public void setOnPageInfoListener(PageScroller.OnPageInfoListener onPageInfoListener) {
    }

    public AppLibViewHeader getHeader() {
        return header;
    }

    @Override
    public void setBoardTag(int boardTag) {
        super.setBoardTag(boardTag);
        // The alphabet view always gets tag -2, whatever value is passed in.
        header.getAlphabetView().setBoardTag(-2);
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        // Board state 5 closes any open search. closeSearch ignores the call when the search is
        // already closed.
        if (state == 5) {
            header.closeSearch();
        }
    }

    // call on adapter
    @Override
    public void onLabelClick(View v, LabelData label) {
        if (appDragListener != null) {
            // The folder, search or board is hidden first, then the label drag starts from the
            // tapped view's centre.
            hideAnimated();

            Rect rect = LayoutUtils.getViewRect(v);
            appDragListener.onLabelDrag(label, rect.centerX(), rect.centerY());
        }
    }

    private void applyLayoutParams(FrameLayout.LayoutParams params) {
        // Half the side margin here, plus the half margin the item decoration adds on each item
        // edge, gives the outer items a full side margin from the edge. Neighbouring items are
        // also one side margin apart. Example: 75 gives 37 + 37 = 74, plus the inset.
        params.setMarginStart(ScreenMetrics.getInstance().getInset(6) + getSideMargin() / 2);
        params.setMarginEnd(ScreenMetrics.getInstance().getInset(7) + getSideMargin() / 2);

        int topSpacing = Math.max(ScreenMetrics.getInstance().getInset(2), DensityUtils.getStatusBarHeight());
        params.topMargin = topSpacing + DensityUtils.dpToPx(60);
    }

    @Override
    public void onTouchOther(MotionEvent event) {
    }

    @Override
    public void requestParentNoIntercept() {
        // Stops ancestors from intercepting the current touch stream.
        requestDisallowInterceptTouchEvent(true);
    }

    void setOpenedFolder(WeakReference openedFolder) {
        this.openedFolder = openedFolder;
    }
}
