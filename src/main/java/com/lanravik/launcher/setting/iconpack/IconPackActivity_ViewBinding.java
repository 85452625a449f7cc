/*
 * Binds IconPackActivity's title texts, icon pack list and loading progress bar to its layout, and
 * forwards debounced back clicks to onBackClick. All six fields are required, so a layout lacking
 * any of these ids fails in the constructor with IllegalStateException. unbind nulls the six
 * fields, then detaches the back listener so it no longer references the activity. Calling unbind
 * twice throws.
 */
package com.lanravik.launcher.setting.iconpack;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class IconPackActivity_ViewBinding implements Unbinder {
  private IconPackActivity target;

  private View backView;

  public IconPackActivity_ViewBinding(final IconPackActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.subDesc = Utils.findRequiredViewAsType(source, R.id.sub_desc, "field 'subDesc'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.icon_pack_rv, "field 'mRv'", RecyclerView.class);
    // The view at progress_loading_bar must be a ContentLoadingProgressBar or a subclass, since
    // findRequiredViewAsType casts it and throws otherwise.
    target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading_bar, "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);
    View view;
    // Back has no activity field, and backView exists only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    IconPackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubtitle = null;
    target.desc = null;
    target.subDesc = null;
    target.mRv = null;
    target.contentLoadingProgressBar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
