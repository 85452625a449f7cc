/*
 * Binds a settings row to an integer kept in a CachedResourceValue under the row's XML key.
 * readAttributes turns the Styleable.dnaSeekBar attributes into a SeekBarAttributes, and
 * initViews, which casts setting to that type, builds the store with the attribute progress as its
 * default and then sets the bar's range and stored value. applyTheme installs the bar's change
 * listener and the decor icon's click listener, then tints. stopTracking commits a finished drag
 * and restoreProgress puts back the default. Each cancels the pending delayed task, writes the
 * store unless ignored, calls the WrapKey unless ignored, and then calls the external listener.
 */
package com.lanravik.launcher.setting.ui.advance.seek;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lanravik.launcher.R;

import unnamed.ActionTask3;
import unnamed.AddCustomClickListener;
import unnamed.AttributeBoundView;
import unnamed.CachedResourceValue;
import unnamed.ColorUtils;
import unnamed.ColorUtils3;
import unnamed.ImageViewTint;
import unnamed.PrimaryItemHolder;
import unnamed.SeekBarAttributes;
import unnamed.SeekBarDispatcher;
import unnamed.SeekBarViewHolder;
import unnamed.Styleable;
import unnamed.ToggleBase;
import unnamed.WrapKey;
import unnamed.WrapKeySetter;

public class DnaSettingSeekbar extends AttributeBoundView implements WrapKeySetter {

  /**
   * When false, stopTracking and restoreProgress leave the store unchanged; setIgnoreStore sets it
   * to the negation of its argument.
   */
  public boolean storeEnabled = true;

  /**
   * Gates the WrapKey callbacks in stopTracking and restoreProgress; setIgnoreNotify sets it to
   * the negation of its argument.
   */
  public boolean notifyEnabled = true;

  public WrapKey wrapKey;

  /**
   * Created in initViews, so stopTracking and restoreProgress need initViews to have run whenever
   * storeEnabled is true.
   */
  public CachedResourceValue store;

  /**
   * External listener, separate from the one applyTheme installs on the bar; in this class it is
   * called only from restoreProgress and stopTracking.
   */
  public SeekBar.OnSeekBarChangeListener seekBarListener;

  /**
   * Cleared by restoreProgress and stopTracking; onDetachedFromWindow uses it to commit a drag
   * that is still open.
   */
  public boolean tracking;

  public boolean active;

  public static final int DEFAULT_ZERO = 0;

  /**
   * Bound to the main looper, so pendingRunnable runs on the UI thread whichever thread posts it.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  //延迟更新
  public final ActionTask3 pendingRunnable = new ActionTask3(21, this);

  public DnaSettingSeekbar(Context context) {
    super(context);
  }

  // 重置
  public final void restoreProgress() {
    // Clears tracking and removes the queued delayed task before applying the default, so that
    // task does not run after the reset.
    tracking = false;

    handler.removeCallbacks(pendingRunnable);

    // The reset target is the parsed attribute progress. With no progress attribute it is 0, so
    // both the store and the bar go to 0.
    int restoreTarget = ((SeekBarAttributes) setting).progress;

    if (storeEnabled) {
      store.setValue(restoreTarget);
    }
    ((SeekBarViewHolder) holder).seekBar.setProgress(restoreTarget);

    // Reports onRestore rather than onUserChange, so the WrapKey can tell a reset apart from a
    // drag.
    if (notifyEnabled && wrapKey != null) {
      wrapKey.onRestore(((SeekBarAttributes) setting).key);
    }

    if (seekBarListener != null) {
      // fromUser is passed as false because the reset is programmatic, not a touch.
      seekBarListener.onProgressChanged(((SeekBarViewHolder) holder).seekBar, restoreTarget, false);
    }
  }

  /**
   * Commits the bar's current progress at the end of a drag, using the same order as
   * restoreProgress: cancel the task, store, notify, forward.
   */
  public final void stopTracking(SeekBar seekBar) {
    tracking = false;

    handler.removeCallbacks(pendingRunnable);

    if (storeEnabled) {
      store.setValue(seekBar.getProgress());
    }

    if (notifyEnabled && wrapKey != null) {
      String key = ((SeekBarAttributes) setting).key;
      seekBar.getProgress();
      wrapKey.onUserChange(key);
    }

    if (seekBarListener != null) {
      // Called last, so the external listener runs after the value has been stored.
      seekBarListener.onStopTrackingTouch(seekBar);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Only the inner SeekBar's enabled state changes. Disabling also clears active, while enabling
    // leaves active as it was.
    if (!enabled) {
      active = false;
    }
    getSeekBar().setEnabled(enabled);
  }

  public final SeekBar getSeekBar() {
    return ((SeekBarViewHolder) holder).seekBar;
  }

  @Override
  public final void initViews() {
    // Runs super first, then reads setting as a SeekBarAttributes to build the store from the
    // attribute key and default.
    super.initViews();

    SeekBarAttributes attributes = (SeekBarAttributes) setting;
    String preferenceKey = attributes.key;
    int defaultValue = attributes.progress;
    store = new CachedResourceValue((Integer) defaultValue, preferenceKey);

    ((SeekBarViewHolder) holder).seekBar.setSaveFromParentEnabled(false);
    ((SeekBarViewHolder) holder).seekBar.setMax(((SeekBarAttributes) setting).max);
    // setMin exists only from API 26. Below that, the bar's range starts at 0 whatever min was
    // parsed. The range is set before the stored value, so that value is clamped to the new range,
    // not the old one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ((SeekBarViewHolder) holder).seekBar.setMin(((SeekBarAttributes) setting).min);
    }
    ((SeekBarViewHolder) holder).seekBar.setProgress((Integer) store.getValue());
  }

  public final ImageView getDecorIcon() {
    return ((SeekBarViewHolder) holder).decorIcon;
  }

  @Override
  public final PrimaryItemHolder createHolder() {
    // Fills the holder by id from R.layout.setting_seek_bar. findViewById returns null for an
    // absent id, which is why applyTint checks icon and decorIcon.
    SeekBarViewHolder holder = new SeekBarViewHolder(this);
    holder.iconLayout = findViewById(R.id.icon_layout);
    holder.icon = findViewById(R.id.icon);
    holder.itemNameLayout = findViewById(R.id.item_name_layout);
    holder.itemName = findViewById(R.id.item_name);
    holder.itemSubName = findViewById(R.id.item_sub_name);
    holder.itemName = findViewById(R.id.item_name);
    holder.seekBar = findViewById(R.id.seekbar);
    holder.decorIcon = findViewById(R.id.decor_icon);
    return holder;
  }

  @Override
  public final ToggleBase readAttributes(TypedArray ta) {
    SeekBarAttributes input = new SeekBarAttributes();

    // Indices are positions in Styleable.dnaSeekBar. Defaults are used when an attribute is
    // missing: progress 0, min 0, max 100, resource ids 0, and a null key.
    boolean enabled = ta.getBoolean(4, false);
    int titleRes = ta.getResourceId(2, 0);
    ta.getResourceId(3, 0);
    int subtitleRes = ta.getResourceId(5, 0);
    int iconRes = ta.getResourceId(1, 0);
    String key = ta.getString(7);
    int progress = ta.getInt(6, DEFAULT_ZERO);
    int max = ta.getInt(8, 100);
    int min = ta.getInt(9, DEFAULT_ZERO);
    int descRes = ta.getResourceId(0, 0);

    input.enabled = enabled;
    input.titleResId = titleRes;
    input.subtitleResId = subtitleRes;
    input.iconResId = iconRes;
    input.key = key;
    input.progress = progress;
    input.max = max;
    input.min = min;
    input.descResId = descRes;

    return input;
  }


  @Override
  public final int getLayoutId() {
    return R.layout.setting_seek_bar;
  }

  @Override
  public final void applyTheme() {
    super.applyTheme();

    // setOnSeekBarChangeListener keeps one listener, so running applyTheme again replaces the
    // listener rather than adding another.
    getSeekBar().setOnSeekBarChangeListener(new SeekBarDispatcher(0, this));

    getDecorIcon().setContentDescription(getContext().getString(R.string.common_reset));
    getDecorIcon().setOnClickListener(new AddCustomClickListener(14, this));
    applyTint();
  }

  public final void applyTint() {
    // Does nothing until the holder exists. After that, every tinted part is derived from the one
    // theme accent color.
    if (holder == null) return;

    final int accentColor = ColorUtils3.resolveThemeColor(getContext());

    // thumb tint 是圆点颜色。
    getSeekBar().setThumbTintList(ColorStateList.valueOf(accentColor));
    // progress tint 是滑动部分的颜色。
    getSeekBar().setProgressTintList(ColorStateList.valueOf(accentColor));
    // progressBackgroundTint 是底部背景颜色。
    getSeekBar().setProgressBackgroundTintList(ColorStateList.valueOf(ColorUtils.withAlpha(accentColor, 46)));
    // secondaryProgressTint 是中间过渡区域颜色。（透明度稍低一些）
    getSeekBar().setSecondaryProgressTintList(ColorStateList.valueOf(ColorUtils.withAlpha(accentColor, 84)));

    // 同步图标和装饰图标的 tint。
    ImageView icon = ((SeekBarViewHolder) holder).icon;
    if (icon != null) {
      // SRC_ATOP draws the tint only where the drawable is opaque, so the icon keeps its shape and
      // takes the accent color.
      icon.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
      ImageViewTint.setTintList(icon, ColorStateList.valueOf(accentColor));
    }

    ImageView decorIcon = ((SeekBarViewHolder) holder).decorIcon;
    if (decorIcon != null) {
      decorIcon.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
      ImageViewTint.setTintList(decorIcon, ColorStateList.valueOf(accentColor));
    }
  }

  @Override
  public final int[] getStyleable() {
    // The attribute array whose indices readAttributes reads.
    return Styleable.dnaSeekBar;
  }

  public void setIgnoreNotify(boolean ignoreChange) {
    notifyEnabled = !ignoreChange;
  }

  public void setIgnoreStore(boolean ignoreStore) {
    storeEnabled = !ignoreStore;
  }

  /**
   * Sets the bar directly without touching the store or the WrapKey; the SeekBar itself calls the
   * listener installed on it.
   */
  public void setProgress(int value) {
    getSeekBar().setProgress(value);
  }

  @Override
  public final void onDetachedFromWindow() {
    // Commits a drag still in progress before the view leaves the window, so the value reaches the
    // store and listeners.
    if (tracking) {
      stopTracking(((SeekBarViewHolder) holder).seekBar);
    }
    active = false;
    super.onDetachedFromWindow();
  }

  public void setValueText(CharSequence value) {
    // Does nothing before the holder or subtitle view exists. A null or empty value hides the
    // subtitle; any other value is shown in it.
    if (holder == null || ((SeekBarViewHolder) holder).itemSubName == null) {
      return;
    }
    if (TextUtils.isEmpty(value)) {
      ((SeekBarViewHolder) holder).itemSubName.setVisibility(GONE);
    } else {
      ((SeekBarViewHolder) holder).itemSubName.setVisibility(VISIBLE);
      ((SeekBarViewHolder) holder).itemSubName.setText(value);
    }
  }

  public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
    seekBarListener = listener;
  }

  @Override
  public void setWrapKey(WrapKey key) {
    wrapKey = key;
  }

  public DnaSettingSeekbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DnaSettingSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DnaSettingSeekbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
}
