/*
 * Finds the icon and label views of an app item by id and places them in the item view's fields.
 * unbind sets both fields to null, and it only does so on its first call.
 */
package com.lanravik.launcher.dna.ui.screen.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.google.android.material.imageview.ShapeableImageView;

public class BaseAppItemView_ViewBinding implements Unbinder {
  private BaseAppItemView target;

  public BaseAppItemView_ViewBinding(BaseAppItemView target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ShapeableImageView.class);
    // Throws if the label id is missing or is not a TextView.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseAppItemView target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.iconView = null;
    target.labelView = null;
  }
}
