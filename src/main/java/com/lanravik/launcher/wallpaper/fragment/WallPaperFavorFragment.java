/*
 * Lists the wallpapers marked as favourite in the local database as a two-column grid and lets the
 * user open one of them in a detail panel. clearFavorites rebuilds the shared items list from the
 * DAO, and updateEmptyState shows or hides the empty placeholder based on that list; both run in
 * initData and again each time the fragment becomes visible to the user. A grid tap stores the
 * image in selectedInfo, sets itemShown, dims the grid and shows the panel, and hideDetail undoes
 * all of these. The panel's buttons each build an operation record around selectedInfo, and the
 * remove button also takes that image out of the grid.
 */
package com.lanravik.launcher.wallpaper.fragment;

import anim.Interpolators;

import com.drakeet.multitype.MultiTypeAdapter;

import util.DensityUtils;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.launcher.base.view.BaseFragment;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.wallpaper.itembinder.WallPaperItemBinder;
import com.lanravik.launcher.wallpaper.model.BingImgInfo;
import com.lanravik.launcher.wallpaper.model.WallPaperOperationInfo;

import java.util.ArrayList;

public class WallPaperFavorFragment extends BaseFragment implements
        WallPaperItemBinder.OnItemClickListener,
        View.OnClickListener {

    /**
     * Bound in initView. The views from wallpaperImage to removeButton, together with detailPanel,
     * are shown and hidden as one group.
     */
    public RecyclerView recyclerView;
    public ImageView wallpaperImage;
    public TextView copyrightText;
    public View closeButton;
    public View previewButton;
    public View resetButton;
    public View removeButton;
    public View detailPanel;
    public TextView emptyText;
    public ImageView emptyImage;


    /**
     * Gets the same items instance through setItems, so in-place edits to items appear after the
     * matching notify call.
     */
    public MultiTypeAdapter adapter = new MultiTypeAdapter();
    public ArrayList<Object> items = new ArrayList<>();

    /**
     * Set when an image is opened in the detail panel and cleared by hideDetail.
     */
    public boolean itemShown;

    @Override
    public int getLayoutId() {
        return R.layout.wall_setting_favor_fragment;
    }

    @Override
    public void onItemClick(int pos, BingImgInfo imgInfo) {
        // A tap is ignored when itemShown is already set but the panel is GONE. In every other
        // case, including a tap while the panel is visible, the tapped image replaces the one
        // shown.
        if (itemShown && detailPanel.getVisibility() == View.GONE) {
            return;
        }
        selectedInfo = imgInfo;
        itemShown = true;
        // Each action button disables itself when pressed, so all three are enabled again for the
        // new selection.
        previewButton.setEnabled(true);
        resetButton.setEnabled(true);
        removeButton.setEnabled(true);
        // Fades the grid from alpha 1 to 0.1 over 500 ms behind the panel; hideDetail runs the
        // reverse range.
        ViewAnimator.animateAlpha(recyclerView, 500, 0,
                new DecelerateInterpolator(), null, new float[]{1f, 0.1f});
        Interpolators.showViews(detailPanel, wallpaperImage, copyrightText, closeButton, previewButton, resetButton, removeButton);
        // The info holds a relative path, so the Bing host is prefixed to it. The image is loaded
        // with 12 dp rounded corners and a cross-fade.
        com.bumptech.glide.Glide.with(wallpaperImage.getContext())
                .load("https://www.bing.com".concat(imgInfo.getUrl()))
                .apply(new RequestOptions().transform(new RoundedCorners(DensityUtils.dpToPx(12f))))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(wallpaperImage);

        String copyright = imgInfo.getCopyright();
        // Breaks the line before the first parenthesis, so "Sunset over hills (© Someone)" shows
        // as "Sunset over hills " with "(© Someone)" on the next line. Text without "(" is shown
        // unchanged.
        int index = copyright.indexOf("(");
        String copyrightStr = index < 0 ? copyright : copyright.substring(0, index).concat("\n")
                .concat(copyright.substring(index));
        copyrightText.setText(copyrightStr);
    }

    @Override
    public void initData() {
        // The list is reloaded first because updateEmptyState decides visibility from items.
        clearFavorites();
        updateEmptyState();
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.rv_content);
        wallpaperImage = rootView.findViewById(R.id.wallpaperImage);
        copyrightText = rootView.findViewById(R.id.tv_copyright);
        closeButton = rootView.findViewById(R.id.closeBtn);
        previewButton = rootView.findViewById(R.id.btn_preview);
        resetButton = rootView.findViewById(R.id.btn_reset);
        removeButton = rootView.findViewById(R.id.btn_favor);
        detailPanel = rootView.findViewById(R.id.imageDetailPanel);
        emptyText = rootView.findViewById(R.id.tv_empty);
        emptyImage = rootView.findViewById(R.id.iv_empty);

        // Tapping the panel background dismisses the detail, just like the close button. All five
        // listeners route through onClick.
        detailPanel.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);

        // Only BingImgInfo rows are registered, which matches the only type clearFavorites adds.
        adapter.register(
                BingImgInfo.class,
                new WallPaperItemBinder(this)
        );
        adapter.setItems(items);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(
                new GridLayoutManager(
                        recyclerView.getContext(),
                        2
                )
        );

        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            @NonNull Rect outRect,
                            @NonNull View view,
                            @NonNull RecyclerView parent,
                            @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Positions 0 and 1 form the first row and get a 15 dp top gap. The last
                        // row gets the bottom inset. With 4 items, positions 2 and 3 both get it.
                        // With 5 items, only position 4 gets it, because position 3 sits in the
                        // second row. The first-row check comes first, so with 2 items both get
                        // only the top gap.
                        int pos = parent.getChildAdapterPosition(view);
                        if (pos == 0 || pos == 1) {
                            outRect.top = DensityUtils.dpToPx(15f);
                            outRect.bottom = 0;
                        } else if (pos == parent.getAdapter().getItemCount() - 1
                                || (parent.getAdapter().getItemCount() % 2 == 0
                                && pos == parent.getAdapter().getItemCount() - 2)) {
                            outRect.top = 0;
                            outRect.bottom = DensityUtils.getBottomInset();
                        } else {
                            outRect.top = 0;
                            outRect.bottom = 0;
                        }

                    }
                }
        );

        adapter.notifyDataSetChanged();
    }

    public void closeDetail() {
        hideDetail();
    }

    /**
     * The null checks let this run before initView has bound the views. An empty list shows both
     * the placeholder image and the placeholder text.
     */
    public final void updateEmptyState() {
        if (emptyImage != null) {
            emptyImage.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (emptyText != null) {
            emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void onDismiss() {
    }

    public boolean isLazyLoad() {
        return true;
    }

    public final void hideDetail() {
        // Does nothing unless the panel's alpha is exactly 1. A close request while the panel is
        // partly transparent is dropped, and selectedInfo stays set.
        if (detailPanel.getAlpha() != 1f) {
            return;
        }
        selectedInfo = null;
        itemShown = false;
        ViewAnimator.animateAlpha(recyclerView, 500, 0,
                new DecelerateInterpolator(), null, new float[]{0.1f, 1f});
        Interpolators.hideViews(detailPanel, wallpaperImage, copyrightText, closeButton, previewButton, resetButton, removeButton);
    }

    public final void clearFavorites() {
        // Reads every row from the DAO on the calling thread, keeps only those flagged as
        // favourite, and preserves the DAO's order.
        items.clear();
        for (BingImgInfo info : DnaDatabase.getDatabase().bingWallpaperDao().getAll()) {
            if (info.getIsFavor()) {
                items.add(info);
            }
        }
    }

    /**
     * Set by onItemClick and cleared by hideDetail. All three panel actions operate on this image.
     */
    public BingImgInfo selectedInfo;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageDetailPanel) {
            closeDetail();
        }
        else if (view.getId() == R.id.closeBtn) {
            closeDetail();
        }
        else if (view.getId() == R.id.btn_preview) {
            previewWallpaper();
        }
        else if (view.getId() == R.id.btn_reset) {
            resetWallpaper();
        }
        else if (view.getId() == R.id.btn_favor) {
            moveOutFromFavor();
        }
    }

    public void moveOutFromFavor() {
        WallPaperOperationInfo operationInfo = new WallPaperOperationInfo();
        operationInfo.oprAction = "move_out_from_favor";
        operationInfo.value = selectedInfo;

        // Stays disabled until the next onItemClick enables it again.
        removeButton.setEnabled(false);

        ViewAnimator.animateClick(removeButton);

        // 取消收藏并且将其删除
        int index = items.indexOf(selectedInfo);
        items.remove(selectedInfo);
        adapter.notifyItemRemoved(index);
        adapter.notifyItemRangeChanged(index, items.size() - 1);

        hideDetail();
        // Once the last favourite is removed, this shows the empty placeholder.
        updateEmptyState();
    }

    public void previewWallpaper() {
        WallPaperOperationInfo operationInfo = new WallPaperOperationInfo();
        operationInfo.oprAction = "preview_wallpaper";
        operationInfo.value = selectedInfo;

        // Stays disabled until the next item tap.
        previewButton.setEnabled(false);

        ViewAnimator.animateClick(previewButton);
    }

    public void resetWallpaper() {
        WallPaperOperationInfo operationInfo = new WallPaperOperationInfo();
        operationInfo.oprAction = "reset_wallpaper";
        operationInfo.value = selectedInfo;

        resetButton.setEnabled(false);

        ViewAnimator.animateClick(resetButton);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads from the database every time the page becomes visible. Favourite flags saved
        // elsewhere, such as by the tier list's favour actions, then show up here.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            clearFavorites();
            updateEmptyState();
            adapter.notifyDataSetChanged();
        }
    }
}
