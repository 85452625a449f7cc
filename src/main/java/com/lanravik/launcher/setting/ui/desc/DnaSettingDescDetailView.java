/*
 * A description row with a title and a detail line. readAttributes copies the enabled and visible
 * flags and three resource ids from Styleable.dnaDesc into a PositionState3. applyTheme colors the
 * title with the theme accent, and the setDetailText overloads show or hide the detail line.
 */
package com.lanravik.launcher.setting.ui.desc;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

import unnamed.AttributeBoundView;
import unnamed.ColorUtils3;
import unnamed.DescDetailHolder;
import unnamed.PositionState3;
import unnamed.PrimaryItemHolder;
import unnamed.Styleable;
import unnamed.ToggleBase;

public class DnaSettingDescDetailView extends AttributeBoundView {

  public DnaSettingDescDetailView(Context context) {
    super(context);
  }

  public DnaSettingDescDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DnaSettingDescDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DnaSettingDescDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public final PrimaryItemHolder createHolder() {
    return new DescDetailHolder(this);
  }

  @Override
  public final ToggleBase readAttributes(TypedArray ta) {
    PositionState3 input = new PositionState3();

    // Indices are positions in Styleable.dnaDesc. width, height and gravity receive resource ids,
    // which are 0 when the attribute is missing, and both flags default to false.
    boolean enabled = ta.getBoolean(4, false);
    int width = ta.getResourceId(0, 0);
    int height = ta.getResourceId(6, 0);
    int gravity = ta.getResourceId(1, 0);
    boolean visible = ta.getBoolean(5, false);

    input.enabled = enabled;
    input.width = width;
    input.height = height;
    input.gravity = gravity;
    input.visible = visible;
    return input;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.setting_desc_detail_item_view;
  }

  @Override
  public final void applyTheme() {
    super.applyTheme();

    DescDetailHolder holder = (DescDetailHolder) this.holder;
    // Theming is skipped while the holder or its title view is missing.
    if (holder == null || holder.titleView == null) return;

    holder.titleView.setTextColor(ColorUtils3.resolveThemeColor(getContext()));
  }

  @Override
  public final int[] getStyleable() {
    return Styleable.dnaDesc;
  }

  public void setDetailText(CharSequence text) {
    if (holder == null || ((DescDetailHolder) holder).detailView == null) {
      return;
    }

    // A null or empty text hides the detail view rather than showing a blank line.
    if (TextUtils.isEmpty(text)) {
      ((DescDetailHolder) holder).detailView.setVisibility(GONE);
    } else {
      ((DescDetailHolder) holder).detailView.setText(text);
      ((DescDetailHolder) holder).detailView.setVisibility(VISIBLE);
    }
  }

  /**
   * Unlike the CharSequence overload, this one always shows the view. TextView.setText(int) throws
   * for 0 or any id that is not a string resource.
   */
  public void setDetailText(int res) {
    if (holder == null || ((DescDetailHolder) holder).detailView == null) {
      return;
    }

    ((DescDetailHolder) holder).detailView.setText(res);
    ((DescDetailHolder) holder).detailView.setVisibility(VISIBLE);
  }
}
