/*
 * Looks up a shortcut row's icon and label by id and stores them in the holder's fields. The
 * adapter fills them with the icon and label loaded from the package manager. unbind nulls both
 * fields, and a second call has no effect.
 */
package com.lanravik.launcher.dna.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.google.android.material.imageview.ShapeableImageView;

public class WidgetPanelAdapter$WidgetShortcutItemHolder_ViewBinding implements Unbinder {
  private WidgetPanelAdapter.WidgetShortcutItemHolder target;

  public WidgetPanelAdapter$WidgetShortcutItemHolder_ViewBinding(
      WidgetPanelAdapter.WidgetShortcutItemHolder target, View source) {
    this.target = target;

    // Throws, naming shortcutIcon, if the id is missing or is not a ShapeableImageView.
    target.shortcutIcon =
        Utils.findRequiredViewAsType(source, R.id.shortcut_icon, "field 'shortcutIcon'", ShapeableImageView.class);
    target.shortcutLabel = Utils.findRequiredViewAsType(source, R.id.shortcut_label, "field 'shortcutLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    WidgetPanelAdapter.WidgetShortcutItemHolder target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.shortcutIcon = null;
    target.shortcutLabel = null;
  }
}
