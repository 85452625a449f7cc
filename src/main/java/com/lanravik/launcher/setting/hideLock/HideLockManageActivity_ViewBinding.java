/*
 * Binds HideLockManageActivity's title and app list views, and a click on the back view finishes
 * the activity directly; unbind clears both fields and the back listener and throws if called
 * twice.
 */
package com.lanravik.launcher.setting.hideLock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class HideLockManageActivity_ViewBinding implements Unbinder {
  private HideLockManageActivity target;

  private View backView;

  public HideLockManageActivity_ViewBinding(final HideLockManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if title or app_list is missing or is of another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // The listener calls target.finish() rather than a handler method, so a debounced back click
    // closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    HideLockManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
