package com.lanravik.launcher.wallpaper.itembinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class WallPaperItemBinder$WallPaperViewHolder_ViewBinding implements Unbinder {
  private WallPaperItemBinder.WallPaperViewHolder holder;

  public WallPaperItemBinder$WallPaperViewHolder_ViewBinding(WallPaperItemBinder.WallPaperViewHolder holder,
      View source) {
    this.holder = holder;

    holder.wallpaperImg = Utils.findRequiredViewAsType(source, R.id.wall_paper_img, "field 'wallpaperImg'", ImageView.class);
    holder.copyRight = Utils.findRequiredViewAsType(source, R.id.copy_right, "field 'copyRight'", TextView.class);
    // All three lookups fail immediately if an id is missing from the item layout or has the wrong
    // view type.
    holder.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    WallPaperItemBinder.WallPaperViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind throws because holder is null.
    this.holder = null;

    holder.wallpaperImg = null;
    holder.copyRight = null;
    holder.info = null;
  }
}
