/*
 * Binds DockActivity's title TextView and forwards debounced clicks on the back view to
 * onBackClick; unbind nulls the title and removes the back listener, throwing
 * IllegalStateException if called a second time.
 */
package com.lanravik.launcher.setting.dock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class DockActivity_ViewBinding implements Unbinder {
  private DockActivity target;

  private View backView;

  public DockActivity_ViewBinding(final DockActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    // The back view gets no activity field, so backView is the only reference unbind has to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    DockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
