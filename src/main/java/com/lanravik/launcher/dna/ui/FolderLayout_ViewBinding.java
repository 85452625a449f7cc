/*
 * Connects a FolderLayout to views found by id in a source view: five fields are assigned, and the
 * clear-name image also gets a click handler that calls the target's onClickClearFolderLayoutName.
 * The constructor must run before the target uses these fields. unbind reverses both steps: it
 * clears the fields and removes the handler from the saved view.
 */
package com.lanravik.launcher.dna.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.ui.base.ScrollerLayout;

public class FolderLayout_ViewBinding implements Unbinder {
  private FolderLayout target;

  /**
   * Holds the clear-name view so unbind can still remove its click listener after the target's
   * field has been cleared.
   */
  private View viewClearFolderLayoutName;

  public FolderLayout_ViewBinding(final FolderLayout target, View source) {
    this.target = target;

    View view;
    target.folderCover = Utils.findRequiredView(source, R.id.folder_cover, "field 'folderCover'");
    target.folderLayoutName = Utils.findRequiredViewAsType(source, R.id.folder_layout_name, "field 'folderLayoutName'", EditText.class);
    // Looked up as a plain View first, so the same object can take the click listener and also be
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.clear_folder_layout_name, "field 'clearFolderLayoutName' and method 'onClickClearFolderLayoutName'");
    target.clearFolderLayoutName = Utils.castView(view, R.id.clear_folder_layout_name, "field 'clearFolderLayoutName'", ImageView.class);
    viewClearFolderLayoutName = view;
    // The debouncing listener filters out rapid repeat clicks before doClick passes one on to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearFolderLayoutName();
      }
    });
    target.guideline = Utils.findRequiredViewAsType(source, R.id.folder_guide_line, "field 'guideline'", Guideline.class);
    target.folderScroller = Utils.findRequiredViewAsType(source, R.id.folder_scroller, "field 'folderScroller'", ScrollerLayout.class);
  }

  @Override
  public void unbind() {
    FolderLayout target = this.target;
    // A second call finds target null and returns early, so the fields and the listener are
    // cleared only once.
    if (target == null) {
      return;
    }
    this.target = null;

    target.folderCover = null;
    target.folderLayoutName = null;
    target.clearFolderLayoutName = null;
    target.guideline = null;
    target.folderScroller = null;

    viewClearFolderLayoutName.setOnClickListener(null);
    viewClearFolderLayoutName = null;
  }
}
