package com.lanravik.launcher.wallpaper.itembinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;

import com.lanravik.launcher.R;
import util.DensityUtils;
import com.lanravik.launcher.wallpaper.model.BingImgInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashSet;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WallPaperItemBinder extends ItemViewBinder<BingImgInfo, RecyclerView.ViewHolder> {

  /**
   * Once set by hideCopyRight this flag is never cleared, so it applies to every later bind.
   */
  private boolean copyRightHidden;
  /**
   * Only gates the text fade-in; the image cross-fade on first show happens whether or not this is
   * true.
   */
  private boolean animateFirstShow;
  private OnItemClickListener clickListener;
  // Hashes of wallpapers whose copyright has already been shown once
  private Set<String> showedHash = new HashSet<>();

  public interface OnItemClickListener {
    void onItemClick(int position, BingImgInfo info);
  }

  public WallPaperItemBinder(boolean animateFirstShow, OnItemClickListener onItemClickListener) {
    this.animateFirstShow = animateFirstShow;
    this.clickListener = onItemClickListener;
  }

  public WallPaperItemBinder(OnItemClickListener listener) {
    this(false, listener);
  }

  public WallPaperItemBinder() {
    this(false, null);
  }

  /**
   * Returns this so it can be chained onto the constructor when registering the binder.
   */
  public WallPaperItemBinder hideCopyRight() {
    copyRightHidden = true;
    return this;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    return createViewHolder(inflater, parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, BingImgInfo payload) {
    bindWallPaper((WallPaperViewHolder) holder, payload);
  }

  /**
   * The layout is inflated with the parent's context and not attached, since RecyclerView adds the
   * item view itself; the holder's constructor fills its fields before use.
   */
  protected WallPaperViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.wall_paper_item, parent, false);
    WallPaperViewHolder holder = new WallPaperViewHolder(itemView);
    return holder;
  }

  protected void bindWallPaper(final WallPaperViewHolder holder, final BingImgInfo info) {
    // The url is concatenated directly after the host, so getUrl must return a path starting with
    // a slash. The radius is 12dp converted to pixels, with zero margin on all four corners.
    RequestBuilder requestManager = Glide.with(holder.wallpaperImg).asBitmap()
        .load("https://www.bing.com".concat(info.getUrl()))
        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dpToPx(12f), 0,
            RoundedCornersTransformation.CornerType.ALL)));
    if (copyRightHidden) {
      holder.copyRight.setVisibility(View.GONE);
    } else {
      holder.copyRight.setVisibility(View.VISIBLE);
      // First bind of a hash: fade the text in over 777 ms if enabled, cross-fade the bitmap over
      // 777 ms, then record the hash so rebinding after scrolling shows it without animation.
      if (!showedHash.contains(info.getHsh())) {
        if (animateFirstShow) {
          AlphaAnimation animation = new AlphaAnimation(0, 1);
          animation.setDuration(777);
          holder.copyRight.startAnimation(animation);
        }
        holder.copyRight.setText(info.getCopyright());
        requestManager = requestManager.transition(BitmapTransitionOptions.withCrossFade(777));
        showedHash.add(info.getHsh());
      } else {
        holder.copyRight.setText(info.getCopyright());
      }
    }
    requestManager.into(holder.wallpaperImg);
    // The listener is replaced on every bind, so a recycled holder always reports its newest info;
    // the position is read at click time and can be RecyclerView.NO_POSITION if the item is gone.
    holder.wallpaperImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onItemClick(holder.getAdapterPosition(), info);
        }
      }
    });
    // The info text is hidden on every bind, whatever the data.
    holder.info.setVisibility(View.GONE);
  }

  static class WallPaperViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.wall_paper_img)
    ImageView wallpaperImg;

    @BindView(R.id.copy_right)
    TextView copyRight;

    @BindView(R.id.info)
    TextView info;

    public WallPaperViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
