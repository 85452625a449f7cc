/*
 * Looks up a folder item's container and title text view by id and assigns them to the item view's
 * fields. unbind nulls both fields and clears its own target, so a repeated unbind does nothing.
 */
package com.lanravik.launcher.dna.ui.screen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.ui.FrameLayoutInLayout;

public class FolderItemView_ViewBinding implements Unbinder {
  private FolderItemView target;

  public FolderItemView_ViewBinding(FolderItemView target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.folder_container, "field 'container'", FrameLayoutInLayout.class);
    // The quoted text only appears in the error thrown when the id is missing or has the wrong
    // type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderName'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderItemView target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.container = null;
    target.titleView = null;
  }
}
