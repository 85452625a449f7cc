/*
 * Binds CustomRedesignActivity's dock customization screen to its layout. The constructor looks up
 * each required view under source, stores it in the activity's fields, and attaches debounced
 * click listeners that forward to the activity's handler methods. Eight clickable views are also
 * kept in private fields so unbind can detach their listeners later. The constructor must run
 * before the activity reads any bound field. unbind may run only once, and after it every bound
 * field on the activity is null.
 */
package com.lanravik.launcher.setting.dock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.ui.DockLocationer;
import com.lanravik.launcher.base.ui.LayoutPreView;
import com.suke.widget.SwitchButton;

/**
 * Implements ButterKnife's Unbinder so the owner can release all view references and click
 * listeners through a single unbind call.
 */
public class CustomRedesignActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and the null check there makes a second unbind fail instead of
   * silently repeating.
   */
  private CustomRedesignActivity target;

  /**
   * Each View field below holds a clicked view only so unbind can clear its listener; the activity
   * may also hold the same view through a typed field.
   */
  private View colorFollowWallpaperView;

  private View colorChooserView;

  private View subtitleView;

  private View colorPickerView;

  private View backView;

  private View colAndRowView;

  private View displayAreaSetterView;

  private View appNameSizeView;

  /**
   * findRequiredView throws IllegalStateException naming the description string when an id is
   * absent under source, so a layout missing any of these ids fails here rather than later with a
   * null field.
   */
  public CustomRedesignActivity_ViewBinding(final CustomRedesignActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDockLocationer = Utils.findRequiredViewAsType(source, R.id.dock_locationer, "field 'mDockLocationer'", DockLocationer.class);
    View view;
    // One lookup serves both the field and the click binding. The raw View is cast to TextView for
    // the field and kept untyped for listener removal, and castView throws if it is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.dock_color_follow_wallpaper, "field 'mDockColorFollowWallPaper' and method 'setColorFollowWallpaper'");
    target.mDockColorFollowWallPaper = Utils.castView(view, R.id.dock_color_follow_wallpaper, "field 'mDockColorFollowWallPaper'", TextView.class);
    colorFollowWallpaperView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself, so a fast double tap calls setColorFollowWallpaper once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setColorFollowWallpaper();
      }
    });
    // The cube views are stored as plain View with no cast, so any view type at that id is
    // accepted.
    target.mDockColorFollowWallpaperCube = Utils.findRequiredView(source, R.id.dock_color_follow_wallpaper_cube, "field 'mDockColorFollowWallpaperCube'");
    target.mDockColorFollowWallPaperCheckedLogo = Utils.findRequiredViewAsType(source, R.id.dock_color_follow_wallpaper_checked_logo, "field 'mDockColorFollowWallPaperCheckedLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dock_color_chooser, "field 'mDockColorChooser' and method 'chooseCustomColor'");
    target.mDockColorChooser = Utils.castView(view, R.id.dock_color_chooser, "field 'mDockColorChooser'", TextView.class);
    colorChooserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCustomColor();
      }
    });
    target.mDockColorChooserCube = Utils.findRequiredView(source, R.id.dock_color_chooser_cube, "field 'mDockColorChooserCube'");
    target.mDockColorChooserCheckedLogo = Utils.findRequiredViewAsType(source, R.id.dock_color_chooser_checked_logo, "field 'mDockColorChooserCheckedLogo'", ImageView.class);
    target.mDockAppOrderRv = Utils.findRequiredViewAsType(source, R.id.dock_app_order_rv, "field 'mDockAppOrderRv'", RecyclerView.class);
    target.mBtmLine = Utils.findRequiredViewAsType(source, R.id.btm_line, "field 'mBtmLine'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.subtitle, "field 'subTitle' and method 'onSubTitleClicked'");
    target.subTitle = Utils.castView(view, R.id.subtitle, "field 'subTitle'", TextView.class);
    subtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.color_picker, "field 'mColorPicker' and method 'openColorPicker'");
    target.mColorPicker = Utils.castView(view, R.id.color_picker, "field 'mColorPicker'", ImageView.class);
    colorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openColorPicker();
      }
    });
    // col_row_rlt and app_name_size_rlt are bound as TextView fields only; the clickable
    // col_and_row and app_name_size are separate ids, bound further down without fields.
    target.colRowRlt = Utils.findRequiredViewAsType(source, R.id.col_row_rlt, "field 'colRowRlt'", TextView.class);
    target.mLeftMarginValue = Utils.findRequiredViewAsType(source, R.id.left_margin_value, "field 'mLeftMarginValue'", TextView.class);
    target.mRightMarginValue = Utils.findRequiredViewAsType(source, R.id.right_margin_value, "field 'mRightMarginValue'", TextView.class);
    target.mTopMarginValue = Utils.findRequiredViewAsType(source, R.id.top_margin_value, "field 'mTopMarginValue'", TextView.class);
    target.mBottomMarginValue = Utils.findRequiredViewAsType(source, R.id.btm_margin_value, "field 'mBottomMarginValue'", TextView.class);
    target.previewIcon = Utils.findRequiredViewAsType(source, R.id.preview_icon, "field 'previewIcon'", ImageView.class);
    target.mSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.seekbar_layout, "field 'mSeekbarLayout'", FrameLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mLayoutPreView = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'mLayoutPreView'", LayoutPreView.class);
    target.mIconVisibleSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mIconVisibleSwitch'", SwitchButton.class);
    target.mAppNameVisibleSwitch = Utils.findRequiredViewAsType(source, R.id.app_name_switch_button, "field 'mAppNameVisibleSwitch'", SwitchButton.class);
    target.mAppNameSizeRlt = Utils.findRequiredViewAsType(source, R.id.app_name_size_rlt, "field 'mAppNameSizeRlt'", TextView.class);
    // From here the views are bound for clicks only and no activity field receives them, so these
    // private fields are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.col_and_row, "method 'displayRowColSelector'");
    colAndRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayRowColSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_area_setter_click, "method 'setDisplayArea'");
    displayAreaSetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDisplayArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_name_size, "method 'changedAppNameSize'");
    appNameSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changedAppNameSize();
      }
    });
  }

  /**
   * Clears the target reference first, then every activity field, then each stored view's
   * listener; a second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    CustomRedesignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDockLocationer = null;
    target.mDockColorFollowWallPaper = null;
    target.mDockColorFollowWallpaperCube = null;
    target.mDockColorFollowWallPaperCheckedLogo = null;
    target.mDockColorChooser = null;
    target.mDockColorChooserCube = null;
    target.mDockColorChooserCheckedLogo = null;
    target.mDockAppOrderRv = null;
    target.mBtmLine = null;
    target.subTitle = null;
    target.mColorPicker = null;
    target.colRowRlt = null;
    target.mLeftMarginValue = null;
    target.mRightMarginValue = null;
    target.mTopMarginValue = null;
    target.mBottomMarginValue = null;
    target.previewIcon = null;
    target.mSeekbarLayout = null;
    target.mSeekBar = null;
    target.mLayoutPreView = null;
    target.mIconVisibleSwitch = null;
    target.mAppNameVisibleSwitch = null;
    target.mAppNameSizeRlt = null;

    // Detaching the listeners drops the anonymous classes, which capture target, so the views no
    // longer keep the activity reachable.
    colorFollowWallpaperView.setOnClickListener(null);
    colorFollowWallpaperView = null;
    colorChooserView.setOnClickListener(null);
    colorChooserView = null;
    subtitleView.setOnClickListener(null);
    subtitleView = null;
    colorPickerView.setOnClickListener(null);
    colorPickerView = null;
    backView.setOnClickListener(null);
    backView = null;
    colAndRowView.setOnClickListener(null);
    colAndRowView = null;
    displayAreaSetterView.setOnClickListener(null);
    displayAreaSetterView = null;
    appNameSizeView.setOnClickListener(null);
    appNameSizeView = null;
  }
}
