/*
 * Butter Knife view binding for HomeActivity: the constructor finds the home screen's thirteen
 * views by ID in source and assigns them to the activity's fields, and unbind sets each one back
 * to null. Most lookups also check the view's type, while root and edgeBg are bound as plain
 * Views. Every lookup is required, so a layout missing any of these IDs fails while binding, and
 * unbind works only once, because the target reference is dropped on the first call.
 */
package com.lanravik.launcher.home;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.ui.AzFinder;
import com.lanravik.launcher.base.ui.BtmPanel;
import com.lanravik.launcher.base.ui.DockView;
import com.lanravik.launcher.base.ui.EdgeGuider;
import com.lanravik.launcher.base.ui.HomeAppSpacePreview;
import com.lanravik.launcher.base.ui.HomeSpaceViewPager;
import com.lanravik.launcher.base.ui.PageIndicator;
import com.lanravik.launcher.base.ui.SearchBar;
import com.github.ybq.android.spinkit.SpinKitView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredView does no type check, because root and edgeBg are plain View fields; it still
    // throws if the ID is absent.
    target.root = Utils.findRequiredView(source, R.id.root_layout, "field 'root'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HomeSpaceViewPager.class);
    // The field holds the ViewStub itself, which removes itself from the hierarchy once it is
    // inflated, so the field does not point to the inflated view.
    target.mWallPaperConfirmStub = Utils.findRequiredViewAsType(source, R.id.wall_paper_confirm_stub, "field 'mWallPaperConfirmStub'", ViewStub.class);
    // The typed lookup throws if R.id.loading_view is not a SpinKitView, so the layout and the
    // field type have to agree.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", SpinKitView.class);
    target.mHomeAppSpacePreview = Utils.findRequiredViewAsType(source, R.id.pre_view, "field 'mHomeAppSpacePreview'", HomeAppSpacePreview.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'mIndicator'", PageIndicator.class);
    target.mDockView = Utils.findRequiredViewAsType(source, R.id.dock, "field 'mDockView'", DockView.class);
    target.mBlurredWallpaperBg = Utils.findRequiredViewAsType(source, R.id.blurred_wallpaper_bg, "field 'mBlurredWallpaperBg'", ImageView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
    target.azFinder = Utils.findRequiredViewAsType(source, R.id.az_finder, "field 'azFinder'", AzFinder.class);
    target.edgeGuider = Utils.findRequiredViewAsType(source, R.id.edge_guider, "field 'edgeGuider'", EdgeGuider.class);
    target.edgeBg = Utils.findRequiredView(source, R.id.edge_bg, "field 'edgeBg'");
    target.mBtmPanel = Utils.findRequiredViewAsType(source, R.id.btm_panel, "field 'mBtmPanel'", BtmPanel.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) {
      return;
    }
    // target is cleared before the fields, so a second unbind returns at the null check instead of
    // repeating the work.
    this.target = null;

    // After this, code still running in the activity sees null view fields, so anything that
    // touches them after unbind must check for null.
    target.root = null;
    target.mViewPager = null;
    target.mWallPaperConfirmStub = null;
    target.mLoadingView = null;
    target.mHomeAppSpacePreview = null;
    target.mIndicator = null;
    target.mDockView = null;
    target.mBlurredWallpaperBg = null;
    target.searchBar = null;
    target.azFinder = null;
    target.edgeGuider = null;
    target.edgeBg = null;
    target.mBtmPanel = null;
  }
}
