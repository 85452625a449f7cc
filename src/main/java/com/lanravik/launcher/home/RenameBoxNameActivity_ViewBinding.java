/*
 * Butter Knife view binding for RenameBoxNameActivity: the constructor looks up the five views by
 * ID in source and assigns them to the activity's fields, and unbind sets them back to null. A
 * layout missing any of these IDs fails at binding time, and the reference to the activity is
 * dropped on the first unbind.
 */
package com.lanravik.launcher.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class RenameBoxNameActivity_ViewBinding implements Unbinder {
  private RenameBoxNameActivity target;

  public RenameBoxNameActivity_ViewBinding(RenameBoxNameActivity target, View source) {
    this.target = target;

    target.mRenameAppBoxEt = Utils.findRequiredViewAsType(source, R.id.rename_app_box, "field 'mRenameAppBoxEt'", EditText.class);
    // mCover and mBtmPanel are plain View fields, so they are looked up without a type check.
    target.mCover = Utils.findRequiredView(source, R.id.cover, "field 'mCover'");
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mBtmPanel = Utils.findRequiredView(source, R.id.btm_panel, "field 'mBtmPanel'");
  }

  @Override
  public void unbind() {
    RenameBoxNameActivity target = this.target;
    if (target == null) {
      return;
    }
    // Dropping target first makes any later unbind return at the null check.
    this.target = null;

    target.mRenameAppBoxEt = null;
    target.mCover = null;
    target.mSave = null;
    target.mCancel = null;
    target.mBtmPanel = null;
  }
}
