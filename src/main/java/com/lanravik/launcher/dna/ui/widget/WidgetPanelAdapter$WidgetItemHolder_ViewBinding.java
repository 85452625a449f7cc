/*
 * Finds the preview image, label and size text of a widget row by id for the holder, and clears
 * them again on unbind. The adapter later sets the preview drawable with 20dp padding, the widget
 * label and the width × height text through these fields.
 */
package com.lanravik.launcher.dna.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.google.android.material.imageview.ShapeableImageView;

public class WidgetPanelAdapter$WidgetItemHolder_ViewBinding implements Unbinder {
  private WidgetPanelAdapter.WidgetItemHolder target;

  public WidgetPanelAdapter$WidgetItemHolder_ViewBinding(WidgetPanelAdapter.WidgetItemHolder target,
      View source) {
    this.target = target;

    // The preview must be a ShapeableImageView; any other view type makes the lookup throw.
    target.widgetPreview =
        Utils.findRequiredViewAsType(source, R.id.widget_preview, "field 'widgetPreview'", ShapeableImageView.class);
    target.widgetLabel = Utils.findRequiredViewAsType(source, R.id.widget_label, "field 'widgetLabel'", TextView.class);
    target.widgetSizeDesc = Utils.findRequiredViewAsType(source, R.id.widget_size_desc, "field 'widgetSizeDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    WidgetPanelAdapter.WidgetItemHolder target = this.target;
    if (target == null) {
      return;
    }
    // Setting target to null before clearing the fields means a second unbind returns at once.
    this.target = null;

    target.widgetPreview = null;
    target.widgetLabel = null;
    target.widgetSizeDesc = null;
  }
}
