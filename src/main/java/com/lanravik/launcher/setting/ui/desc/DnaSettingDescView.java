/*
 * A non-interactive description row that passes attribute parsing to
 * SettingDescriptionItem.readAttributes and shows it through a SettingDescriptionHolder.
 * createDefaultData supplies a visible item with no text, detail or badge. applyTheme colors the
 * description text and icon with the theme accent, and setProBadgeVisible keeps the badge flag and
 * the badge view in step.
 */
package com.lanravik.launcher.setting.ui.desc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.launcher.R;

import unnamed.AttributeBoundView;
import unnamed.ColorUtils3;
import unnamed.ImageViewTint;
import unnamed.PrimaryItemHolder;
import unnamed.SettingDescriptionHolder;
import unnamed.SettingDescriptionItem;
import unnamed.Styleable;
import unnamed.ToggleBase;

public class DnaSettingDescView extends AttributeBoundView {

  public DnaSettingDescView(Context context) {
    super(context);
  }

  public DnaSettingDescView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DnaSettingDescView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DnaSettingDescView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public final PrimaryItemHolder createHolder() {
    return new SettingDescriptionHolder(this);
  }

  @Override
  public final ToggleBase readAttributes(TypedArray ta) {
    SettingDescriptionItem input = new SettingDescriptionItem();
    // The item reads its own fields from the TypedArray, so this view sets nothing further on it.
    input.readAttributes(ta);
    return input;
  }

  @Override
  public final boolean isInteractive() {
    // Returning false marks the row as not interactive.
    return false;
  }

  public void setProBadgeVisible(boolean visible) {
    // Updates the model only when setting exists, but the badge view is looked up by id on every
    // call, so the view can change even without a model.
    if (setting != null) {
      ((SettingDescriptionItem) setting).showProBadge = visible;
    }
    View badge = findViewById(R.id.pro_badge);
    if (badge != null) {
      badge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * 返回布局资源ID
   */
  @Override
  public final int getLayoutId() {
    return R.layout.setting_desc_item_view;
  }

  @Override
  public final void createDefaultData() {
    // Replaces setting with a visible item that has resource ids 0 and the badge hidden.
    SettingDescriptionItem data = new SettingDescriptionItem();
    data.visible = true;
    data.textRes = 0;
    data.detailRes = 0;
    data.showProBadge = false;
    setting = data;
  }

  @Override
  public final void applyTheme() {
    super.applyTheme();
    applyTint();
  }

  public final void applyTint() {
    // Skipped until the holder and its description view exist; the icon is tinted only when
    // present.
    if (holder == null || ((SettingDescriptionHolder) holder).descriptionView == null) return;

    final int accentColor = ColorUtils3.resolveThemeColor(getContext());
    ((SettingDescriptionHolder) holder).descriptionView.setTextColor(accentColor);

    if (((SettingDescriptionHolder) holder).iconView != null) {
      ImageViewTint.setTintList(((SettingDescriptionHolder) holder).iconView, ColorStateList.valueOf(accentColor));
    }
  }

  /**
   * 返回样式表
   */
  @Override
  public final int[] getStyleable() {
    return Styleable.dnaDesc;
  }
}
