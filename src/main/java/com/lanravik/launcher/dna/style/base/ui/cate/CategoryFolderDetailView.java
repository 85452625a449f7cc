/*
 * Shows one category's apps as a full-screen grid under a title, closing when the background or
 * empty list area is tapped. initViews inflates the layout, initData2 finds the views and places
 * the title and margins, and postInit builds a grid whose span count fits both orientations.
 * setAdapter then fills the grid, adds row spacing and moves the title with the scroll through
 * setOffsetY, which fades in the overlay once the title nears the top. setOffsetY needs the views
 * from initData2, and setAdapter's decoration reads spanCount and gridLayoutManager set in
 * postInit.
 */
package com.lanravik.launcher.dna.style.base.ui.cate;

import screen.ScreenMetrics;

import libraryadapter.CategoryAdapter;

import util.DensityUtils;
import util.LayoutUtils;

import callback.ActionCallback;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.UserSettings;

public class CategoryFolderDetailView extends BaseFrameLayout implements View.OnClickListener {
    /**
     * A third of the side margin is taken out of the list's outer margins in updateRecyclerMargins
     * and given back to every item as left and right offsets in the item decoration.
     */
    public final float marginRatio = 1F / 3F;

    public ActionCallback onCloseListener;
    public TextView titleView;
    public View overlayView;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    /**
     * Current title position in pixels; it starts near the first row and drops by each scroll
     * delta.
     */
    public int offsetY;
    /**
     * Product of the portrait and landscape column counts, so either count divides it evenly.
     */
    public int spanCount;

    public CategoryFolderDetailView(Context context) {
        super(context);
    }

    @Override
    public void initData2() {
        overlayView = findViewById(R.id.overlay_view);
        overlayView.setAlpha(0F);

        titleView = findViewById(R.id.title_view);
        // A 20dp shadow with no offset draws a glow around the title text.
        titleView.setShadowLayer(DensityUtils.dpToPx(20F), 0F, 0F, App.getInstance().getResources().getColor(R.color.txt_mask));
        titleView.setTypeface(UserSettings.getInstance().getTypeface());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.setMarginStart(ScreenMetrics.getInstance().getInset(6) + AppLibraryView.getSideMargin());
        titleView.setLayoutParams(layoutParams);

        recyclerView = findViewById(R.id.recycler_view);

        // A tap on this view's own background reaches onClick, which closes the folder.
        setOnClickListener(this);

        // 40% of the screen height is also the top offset of the first grid row, so the title
        // starts 85dp above the grid; e.g. height 2000px at density 3 gives 800 - 255 = 545.
        setOffsetY((int) (0.4f * ScreenMetrics.getInstance().getHeight()) - DensityUtils.dpToPx(85));

        updateRecyclerMargins();
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.dna_category_folder_detail, this);
        setId(R.id.category_folder_detail_view);
    }

    @Override
    public void postInit() {
        // The size setting is scaled by 1.5 and clamped to 4..8 columns; e.g. 4 gives 6, and 2
        // gives 3, which is raised to 4.
        int scaledColumns = Math.round(AppLibraryPrefs.getInstance().getSizeValue() * 1.5f);
        int portraitColumns = LayoutUtils.clamp(scaledColumns, 4, 8);
        // Landscape columns scale the portrait count by the screen's long-to-short ratio,
        // truncated; e.g. 6 columns on 2400x1080 gives 13.33, so 13, and 6 x 13 = 78 spans.
        int landscapeColumns = (int) (portraitColumns * (float) Math.max(ScreenMetrics.getInstance().getWidth(), ScreenMetrics.getInstance().getHeight()) / Math.min(ScreenMetrics.getInstance().getWidth(), ScreenMetrics.getInstance().getHeight()));
        // 总列数取两种列数的乘积，以便竖屏与横屏都能整除
        spanCount = portraitColumns * landscapeColumns;

        gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Orientation is judged from this view's current size at each call, so a resize
                // switches item spans; onSizeChanged then rebinds the list to apply them.
                if (getWidth() < getHeight()) {
                    return spanCount / portraitColumns;
                }
                return spanCount / landscapeColumns;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // Taps that land on the list but not on an item also close the folder.
        recyclerView.setOnClickListener(this);
    }

    /**
     * Below 50dp the overlay alpha rises linearly and the title stays where it was; e.g. at
     * density 3, 50dp is 150px and an offset of 75 gives alpha 0.5. At 50dp or more the overlay is
     * hidden and the title follows the offset.
     */
    public final void setOffsetY(int value) {
        offsetY = value;
        if (offsetY < DensityUtils.dpToPx(50)) {
            overlayView.setAlpha(LayoutUtils.clamp(1.0f * (DensityUtils.dpToPx(50) - offsetY) / DensityUtils.dpToPx(50), 0F, 1F));
        } else {
            overlayView.setAlpha(0);
            titleView.setY(offsetY);
        }
    }

    /**
     * The gap is the side margin less the item spacing (4dp plus 2.5dp per spacing step) less the
     * third given to items; e.g. margin 60px, density 3, spacing 2 gives 60 - 27 - 20 = 13, and a
     * large spacing can make it negative.
     */
    public final void updateRecyclerMargins() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        int extraGap = AppLibraryView.getSideMargin()
                - (int) (DensityUtils.dpToPx(4) + DensityUtils.dpToPx(2.5f) * AppLibraryPrefs.getInstance().getSpacing())
                - (int) (AppLibraryView.getSideMargin() * marginRatio);
        layoutParams.setMarginStart(ScreenMetrics.getInstance().getInset(6) + extraGap);
        layoutParams.setMarginEnd(extraGap + ScreenMetrics.getInstance().getInset(7));
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // The close listener is not null-checked, so setOnCloseListener must run before the first
        // such tap.
        if (view == this || view == recyclerView) {
            onCloseListener.onAction();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting defers the rebind until after the current layout pass, so span sizes are
        // recomputed from the new width and height.
        post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each call adds another decoration and scroll listener on top of any added by earlier calls.
     */
    public void setAdapter(CategoryAdapter adapter) {
        recyclerView.setAdapter(adapter);
        titleView.setText(adapter.title.getTitle());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Items per row equals spanCount over one item's span; e.g. 78 / 13 = 6 in
                // portrait.
                int hor = spanCount / gridLayoutManager.getSpanSizeLookup().getSpanSize(pos);
                // The first row is pushed down by 40% of the screen height, leaving room for the
                // title above it.
                if (pos < hor) {
                    rect.top = (int) (0.4f * ScreenMetrics.getInstance().getHeight());
                } else {
                    rect.top = DensityUtils.dpToPx(5f);
                }
                // t is the number of items in the last row, and 0 means that row is full; e.g. 14
                // items at 6 per row gives t = 2, so positions 12 and 13 get the inset(4) bottom,
                // while with 12 items positions 6 to 11 do.
                int t = adapter.getItemCount() % hor;
                if (pos < adapter.getItemCount() - (t == 0 ? hor : t)) {
                    rect.bottom = DensityUtils.dpToPx(5f);
                } else {
                    rect.bottom = ScreenMetrics.getInstance().getInset(4);
                }
                rect.left = rect.right = (int) (AppLibraryView.getSideMargin() * marginRatio);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling the content up gives a positive dy, which lifts the title by the same
                // amount so it travels with the first row.
                setOffsetY(offsetY - dy);
            }
        });
    }

    public void setOnCloseListener(ActionCallback listener) {
        this.onCloseListener = listener;
    }

}
