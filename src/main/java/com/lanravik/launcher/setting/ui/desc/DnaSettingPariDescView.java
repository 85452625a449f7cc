/*
 * A non-interactive row that shows two texts side by side. createHolder binds the setting_desc and
 * setting_pair_desc views into a TitleSubtitleHolder. readAttributes stores the enabled flag and
 * two resource ids from Styleable.dnaDesc in a ScrollState, whose scrollX and scrollY fields carry
 * those ids.
 */
package com.lanravik.launcher.setting.ui.desc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

import unnamed.AttributeBoundView;
import unnamed.PrimaryItemHolder;
import unnamed.ScrollState;
import unnamed.Styleable;
import unnamed.TitleSubtitleHolder;
import unnamed.ToggleBase;

public class DnaSettingPariDescView extends AttributeBoundView {

  public DnaSettingPariDescView(Context context) {
    super(context);
  }

  public DnaSettingPariDescView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DnaSettingPariDescView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DnaSettingPariDescView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public final PrimaryItemHolder createHolder() {
    // The holder's titleView and subtitleView take the setting_desc and setting_pair_desc views;
    // either is null if the layout lacks that id.
    TitleSubtitleHolder holder = new TitleSubtitleHolder(this);
    holder.titleView = findViewById(R.id.setting_desc);
    holder.subtitleView = findViewById(R.id.setting_pair_desc);
    return holder;
  }

  @Override
  public final ToggleBase readAttributes(TypedArray ta) {
    ScrollState input = new ScrollState();

    // Index 0 is the left text and index 7 the right text. Both default to resource id 0 when
    // missing, and enabled defaults to false.
    boolean enabled = ta.getBoolean(4, false);
    int leftRes = ta.getResourceId(0, 0);
    int rightRes = ta.getResourceId(7, 0);
    ta.getResourceId(1, 0);

    input.enabled = enabled;
    input.scrollX = leftRes;
    input.scrollY = rightRes;

    return input;
  }

  @Override
  public final boolean isInteractive() {
    // Returning false marks the row as not interactive.
    return false;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.setting_desc_pair_item_view;
  }

  @Override
  public final int[] getStyleable() {
    return Styleable.dnaDesc;
  }
}
