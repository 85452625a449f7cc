/*
 * Assigns the widget item's container, found by id, to the item view's field, and clears that
 * field on unbind. A second unbind finds no target and returns at once.
 */
package com.lanravik.launcher.dna.ui.screen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.ui.WidgetItemContainer;

public class WidgetItemView_ViewBinding implements Unbinder {
  private WidgetItemView target;

  public WidgetItemView_ViewBinding(WidgetItemView target, View source) {
    this.target = target;

    target.itemContainer =
        Utils.findRequiredViewAsType(source, R.id.widget_container, "field 'widgetContainer'", WidgetItemContainer.class);
  }

  @Override
  public void unbind() {
    WidgetItemView target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.itemContainer = null;
  }
}
