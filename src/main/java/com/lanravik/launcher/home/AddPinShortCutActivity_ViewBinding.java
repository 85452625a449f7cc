/*
 * Butter Knife view binding for AddPinShortCutActivity: the constructor looks up eight views by ID
 * in source and assigns them to the activity's fields, and unbind sets those fields back to null.
 * The binder keeps its reference to the activity only until unbind, and any later unbind call
 * returns at once.
 */
package com.lanravik.launcher.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class AddPinShortCutActivity_ViewBinding implements Unbinder {
  private AddPinShortCutActivity target;

  public AddPinShortCutActivity_ViewBinding(AddPinShortCutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has the wrong type, and the
    // quoted field text appears in that error.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mUsageTitle = Utils.findRequiredViewAsType(source, R.id.usage_title, "field 'mUsageTitle'", TextView.class);
    // mUsageContent is bound to R.id.notice_content, not to a usage_ ID, so this mapping has to be
    // kept when layout IDs are renamed.
    target.mUsageContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mUsageContent'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPinShortCutActivity target = this.target;
    if (target == null) {
      return;
    }
    // Clearing the target before the fields makes any repeat call stop at the null check above.
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mConfirm = null;
    target.mCancel = null;
    target.mUsageTitle = null;
    target.mUsageContent = null;
    target.mArrow = null;
    target.mLayoutTitle = null;
  }
}
