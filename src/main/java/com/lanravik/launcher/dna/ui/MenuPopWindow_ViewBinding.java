/*
 * Looks up the pop window's target image and scroll view by id and stores them in the window's
 * fields. unbind later clears both fields so the window no longer refers to those views.
 */
package com.lanravik.launcher.dna.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.google.android.material.imageview.ShapeableImageView;

public class MenuPopWindow_ViewBinding implements Unbinder {
  private MenuPopWindow target;

  public MenuPopWindow_ViewBinding(MenuPopWindow target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong type; the quoted text names the field in
    // that error.
    target.targetImg = Utils.findRequiredViewAsType(source, R.id.target, "field 'targetImg'", ShapeableImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MenuPopWindow target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.targetImg = null;
    target.scrollView = null;
  }
}
