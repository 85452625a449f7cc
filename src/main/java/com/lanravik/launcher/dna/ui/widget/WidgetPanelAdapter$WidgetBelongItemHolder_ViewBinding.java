/*
 * Looks up the six views of a belong-item row by id and stores them in the holder's fields, then
 * clears them on unbind. The adapter's bind step fills the icon and label and shows or hides the
 * shortcut and widget logo and tip pairs through these fields. Each id must exist in the inflated
 * row layout, or the constructor throws.
 */
package com.lanravik.launcher.dna.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.google.android.material.imageview.ShapeableImageView;

public class WidgetPanelAdapter$WidgetBelongItemHolder_ViewBinding implements Unbinder {
  private WidgetPanelAdapter.WidgetBelongItemHolder target;

  public WidgetPanelAdapter$WidgetBelongItemHolder_ViewBinding(
      WidgetPanelAdapter.WidgetBelongItemHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is missing or has another
    // type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ShapeableImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.shortcutLogo = Utils.findRequiredViewAsType(source, R.id.shortcut_logo, "field 'shortcutLogo'", ImageView.class);
    target.shortcutTip = Utils.findRequiredViewAsType(source, R.id.shortcut_tip, "field 'shortcutTip'", TextView.class);
    target.widgetLogo = Utils.findRequiredViewAsType(source, R.id.widget_logo, "field 'widgetLogo'", ImageView.class);
    target.widgetTip = Utils.findRequiredViewAsType(source, R.id.widget_tip, "field 'widgetTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WidgetPanelAdapter.WidgetBelongItemHolder target = this.target;
    if (target == null) {
      return;
    }
    // Clearing the target first makes any later unbind return at the null check.
    this.target = null;

    target.icon = null;
    target.label = null;
    target.shortcutLogo = null;
    target.shortcutTip = null;
    target.widgetLogo = null;
    target.widgetTip = null;
  }
}
