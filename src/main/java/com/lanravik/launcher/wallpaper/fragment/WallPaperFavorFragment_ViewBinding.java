package com.lanravik.launcher.wallpaper.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class WallPaperFavorFragment_ViewBinding implements Unbinder {
  private WallPaperFavorFragment target;

  /**
   * Held here only so unbind can remove listeners even after the fragment's matching fields have
   * been set to null.
   */
  private View viewCover;

  private View viewPreView;

  private View viewSetView;

  private View viewMoveOutFromFavor;

  private View viewBgCover;

  public WallPaperFavorFragment_ViewBinding(final WallPaperFavorFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mWallPaperDetailImg = Utils.findRequiredViewAsType(source, R.id.favor_wallpaper_detail_img, "field 'mWallPaperDetailImg'", ImageView.class);
    target.mCopyRight = Utils.findRequiredViewAsType(source, R.id.detail_copy_right, "field 'mCopyRight'", TextView.class);
    // Each clickable view is found once and assigned to both the fragment field and the binder
    // field, so both refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.cover, "field 'mCover' and method 'coverClicked'");
    target.mCover = view;
    viewCover = view;
    // The debouncing listener drops further clicks, across all such listeners, until its posted
    // re-enable runs, so a fast double tap calls coverClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coverClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_view, "field 'mPreView' and method 'preViewClicked'");
    target.mPreView = view;
    viewPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_view, "field 'mSetView' and method 'setViewClicked'");
    target.mSetView = view;
    viewSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.move_out_from_favor, "field 'mMoveOutFromFavor' and method 'moveOutFromFavorClicked'");
    target.mMoveOutFromFavor = view;
    viewMoveOutFromFavor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveOutFromFavorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_cover, "field 'mBgCover' and method 'bgCoverClicked'");
    target.mBgCover = view;
    viewBgCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bgCoverClicked();
      }
    });
    // The empty-state views are plain lookups with no listeners, so they need no binder-side
    // reference.
    target.mEmptyStateDesc = Utils.findRequiredViewAsType(source, R.id.empty_state_desc, "field 'mEmptyStateDesc'", TextView.class);
    target.mEmptyStateLogo = Utils.findRequiredViewAsType(source, R.id.empty_state_logo, "field 'mEmptyStateLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    WallPaperFavorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of touching the views again.
    this.target = null;

    target.mRecyclerView = null;
    target.mWallPaperDetailImg = null;
    target.mCopyRight = null;
    target.mCover = null;
    target.mPreView = null;
    target.mSetView = null;
    target.mMoveOutFromFavor = null;
    target.mBgCover = null;
    target.mEmptyStateDesc = null;
    target.mEmptyStateLogo = null;

    // Removing the listeners releases the anonymous instances, each of which holds the fragment,
    // so the views no longer keep the fragment reachable.
    viewCover.setOnClickListener(null);
    viewCover = null;
    viewPreView.setOnClickListener(null);
    viewPreView = null;
    viewSetView.setOnClickListener(null);
    viewSetView = null;
    viewMoveOutFromFavor.setOnClickListener(null);
    viewMoveOutFromFavor = null;
    viewBgCover.setOnClickListener(null);
    viewBgCover = null;
  }
}
