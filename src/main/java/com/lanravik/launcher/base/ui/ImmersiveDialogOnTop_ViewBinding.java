/*
 * ButterKnife binder for ImmersiveDialogOnTop that looks up the confirm and cancel TextViews in
 * the given root and assigns them to the target's fields. Unbinding clears those fields.
 */
package com.lanravik.launcher.base.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class ImmersiveDialogOnTop_ViewBinding implements Unbinder {
  private ImmersiveDialogOnTop target;

  public ImmersiveDialogOnTop_ViewBinding(ImmersiveDialogOnTop target, View source) {
    this.target = target;

    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ImmersiveDialogOnTop target = this.target;
    // A second unbind is a silent no-op here, because target was set to null by the first call.
    if (target == null) {
      return;
    }
    this.target = null;

    target.mConfirm = null;
    target.mCancel = null;
  }
}
