/*
 * Looks up the reader activity's blurred background image, tab strip and wallpaper pager inside
 * the given root view and stores them in the activity's fields. unbind later clears those same
 * fields and may run only once per binding.
 */
package com.lanravik.launcher.wallpaper;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class WallPaperReaderActivity_ViewBinding implements Unbinder {
  private WallPaperReaderActivity target;

  public WallPaperReaderActivity_ViewBinding(WallPaperReaderActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once, with the quoted field name in its message, if the id is
    // absent from the root view or the view has another type.
    target.mBlurredBg = Utils.findRequiredViewAsType(source, R.id.blurred_bg, "field 'mBlurredBg'", ImageView.class);
    target.mSmartViewPagerWithTab = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'mSmartViewPagerWithTab'", SmartTabLayout.class);
    target.mWallPaperViewPager = Utils.findRequiredViewAsType(source, R.id.wall_paper_viewpager, "field 'mWallPaperViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WallPaperReaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the check above and throw.
    this.target = null;

    target.mBlurredBg = null;
    target.mSmartViewPagerWithTab = null;
    target.mWallPaperViewPager = null;
  }
}
