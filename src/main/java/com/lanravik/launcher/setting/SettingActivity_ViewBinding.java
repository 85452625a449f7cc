/*
 * Connects a SettingActivity to its layout. The constructor looks up four views, stores them in
 * the activity's fields and routes clicks on the back view to onBackClick. unbind clears those
 * fields and the listener, so it must come after the constructor.
 */
package com.lanravik.launcher.setting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.launcher.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View backView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mHomeSettings = Utils.findRequiredViewAsType(source, R.id.home_settings, "field 'mHomeSettings'", ConstraintLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a quick double tap calls onBackClick once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and returns at once.
    if (target == null) {
      return;
    }
    this.target = null;

    target.mHomeSettings = null;
    target.mTitle = null;
    target.mSubtitle = null;
    target.mRv = null;

    // Clearing the listener lets the back view stop holding the binding and, through it, the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
