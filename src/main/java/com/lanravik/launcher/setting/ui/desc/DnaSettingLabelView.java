/*
 * A non-interactive label row that reuses the description holder and SettingDescriptionItem
 * parsing of DnaSettingDescView with the Styleable.dnaDesc attributes. It differs only in using
 * the setting_label_view layout, and it adds no tinting and no default data of its own.
 */
package com.lanravik.launcher.setting.ui.desc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

import unnamed.AttributeBoundView;
import unnamed.PrimaryItemHolder;
import unnamed.SettingDescriptionHolder;
import unnamed.SettingDescriptionItem;
import unnamed.Styleable;
import unnamed.ToggleBase;

public class DnaSettingLabelView extends AttributeBoundView {
  public DnaSettingLabelView(Context context) {
    super(context);
  }

  public DnaSettingLabelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DnaSettingLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DnaSettingLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public final PrimaryItemHolder createHolder() {
    return new SettingDescriptionHolder(this);
  }

  @Override
  public final ToggleBase readAttributes(TypedArray ta) {
    SettingDescriptionItem input = new SettingDescriptionItem();
    // Parsing is delegated to the item itself, the same way DnaSettingDescView does it.
    input.readAttributes(ta);
    return input;
  }

  @Override
  public final boolean isInteractive() {
    // Returning false marks the label as not interactive.
    return false;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.setting_label_view;
  }

  @Override
  public final int[] getStyleable() {
    return Styleable.dnaDesc;
  }
}
