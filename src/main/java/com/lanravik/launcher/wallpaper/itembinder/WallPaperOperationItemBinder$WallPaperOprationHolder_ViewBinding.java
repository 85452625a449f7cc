/*
 * Fills the operation holder's set-wallpaper and add-to-favor button fields from the item view
 * passed in, for WallPaperOperationItemBinder to attach click handlers to. unbind clears both
 * fields and may run once.
 */
package com.lanravik.launcher.wallpaper.itembinder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class WallPaperOperationItemBinder$WallPaperOprationHolder_ViewBinding implements Unbinder {
  private WallPaperOperationItemBinder.WallPaperOprationHolder holder;

  public WallPaperOperationItemBinder$WallPaperOprationHolder_ViewBinding(
      WallPaperOperationItemBinder.WallPaperOprationHolder holder, View source) {
    this.holder = holder;

    holder.mSetView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'mSetView'", LinearLayout.class);
    holder.mAddToFavor = Utils.findRequiredViewAsType(source, R.id.add_to_favor, "field 'mAddToFavor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WallPaperOperationItemBinder.WallPaperOprationHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // With holder nulled, any repeated unbind throws from the check above.
    this.holder = null;

    holder.mSetView = null;
    holder.mAddToFavor = null;
  }
}
