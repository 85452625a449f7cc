/*
 * Binds PatternEntranceActivity's skip button, description image, pattern lock view and two text
 * views, and routes debounced clicks on skip to onSkip. Only skip gets a listener, so unbind
 * removes just that one after nulling the five fields; a second unbind throws
 * IllegalStateException.
 */
package com.lanravik.launcher.setting.hideLock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.lanravik.launcher.R;

public class PatternEntranceActivity_ViewBinding implements Unbinder {
  private PatternEntranceActivity target;

  private View skipView;

  public PatternEntranceActivity_ViewBinding(final PatternEntranceActivity target, View source) {
    this.target = target;

    View view;
    // Skip is both a field and a click target, so one lookup feeds the TextView cast and the
    // untyped skipView kept for unbind.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onSkip'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
    target.imgDesc = Utils.findRequiredViewAsType(source, R.id.img_desc, "field 'imgDesc'", ImageView.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'patternLockView'", PatternLockView.class);
    // The title field is filled from the txt_desc view, not from an id named title.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'title'", TextView.class);
    target.opr = Utils.findRequiredViewAsType(source, R.id.opr, "field 'opr'", TextView.class);
  }

  @Override
  public void unbind() {
    PatternEntranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.skip = null;
    target.imgDesc = null;
    target.patternLockView = null;
    target.title = null;
    target.opr = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
