/*
 * A check box that saves its checked state in the default shared preferences and restores it when
 * it is built. The key comes from the first styleable attribute or, if that is absent or empty,
 * from the view id as "DNA_CB_" plus the id. From then on, each setChecked call writes the new
 * value under that key.
 */
package com.lanravik.launcher.dna.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.preference.PreferenceManager;

import com.lanravik.launcher.Res;

public class DnaCheckBox extends AppCompatCheckBox
    implements CompoundButton.OnCheckedChangeListener {

  private SharedPreferences prefs;
  private String prefKey;

  public DnaCheckBox(Context context) {
    super(context);
    init(null);
  }

  public DnaCheckBox(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(attributeSet);
  }

  public DnaCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    init(attributeSet);
  }

  private void init(@Nullable AttributeSet attrs) {
    prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
    if (attrs != null) {
      TypedArray typedArray =
          getContext().obtainStyledAttributes(attrs, Res.Styleable.DnaCheckBox);
      // When the first styleable attribute is set, it supplies the preference key.
      if (typedArray.hasValue(0)) {
        prefKey = typedArray.getString(0);
      }
      typedArray.recycle();
    }
    // Without a preference key the view id is used to derive one
    if (TextUtils.isEmpty(prefKey)) {
      // setId is called even when the id stays the same, so the override can build the key; a view
      // with no id gets a generated one, and id 42 would give the key DNA_CB_42.
      setId(getId() == NO_ID ? View.generateViewId() : getId());
    }
    // A stored value is restored through setChecked, which writes it back once; with no stored
    // value the box keeps its default state.
    if (prefs.contains(prefKey)) {
      setChecked(prefs.getBoolean(prefKey, false));
    }
  }

  private void setCheckedValue(boolean value) {
    // If a superclass constructor calls setChecked, prefKey is still null at that point, so this
    // check returns before the unassigned prefs field is used.
    if (!TextUtils.isEmpty(prefKey)) {
      prefs.edit().putBoolean(prefKey, value).apply();
    }
  }

  @Override
  public void setId(int id) {
    super.setId(id);
    // A key that already exists, whether from the attribute or an earlier id, is kept when the id
    // changes later.
    if (TextUtils.isEmpty(prefKey)) {
      prefKey = "DNA_CB_" + getId();
    }
  }

  @Override
  public void setChecked(boolean checked) {
    super.setChecked(checked);
    setCheckedValue(checked);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // When this box is registered as a listener, each reported change goes through setChecked and
    // is saved.
    setChecked(isChecked);
  }
}
