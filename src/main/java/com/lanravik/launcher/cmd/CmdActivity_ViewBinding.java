/*
 * A ButterKnife binding that fills CmdActivity's cmdInput, content and confirm fields from the
 * source view and sets them back to null on unbind.
 */
package com.lanravik.launcher.cmd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class CmdActivity_ViewBinding implements Unbinder {
  private CmdActivity target;

  public CmdActivity_ViewBinding(CmdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and names the field
    // in its message.
    target.cmdInput = Utils.findRequiredViewAsType(source, R.id.cmd_input, "field 'cmdInput'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CmdActivity target = this.target;
    // A null target means unbind has already run, so any later call does nothing.
    if (target == null) {
      return;
    }
    this.target = null;

    target.cmdInput = null;
    target.content = null;
    target.confirm = null;
  }
}
