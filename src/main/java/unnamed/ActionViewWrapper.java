/*
 * Wraps a view that implements CollapsibleActionView in a FrameLayout so it can be used as an
 * ActionView; any other view type fails the cast.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionViewWrapper extends FrameLayout implements ActionView {
   public final CollapsibleActionView actionView;

   public ActionViewWrapper(View view) {
      super(view.getContext());
      this.actionView = (CollapsibleActionView)view;
      this.addView(view);
   }
}
