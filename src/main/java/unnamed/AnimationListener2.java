package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The kind value picks both the behaviour and the type target is cast to: 0 is a
 * PopupHolderWrapper, 1 a PopupViewHolder, and any other value an EventCallback whose secondary is
 * a PopupViewHolder.
 */
public final class AnimationListener2 extends AnimatorListenerBase {
   public final int kind;
   public final Object target;

   public AnimationListener2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onAnimationStart() {
      int kind = this.kind;
      Object target = this.target;
      View view;
      // Only kinds 0 and 1 act at start, to make the view visible before it fades in. Other kinds
      // leave the view as it is until the end.
      switch(kind) {
         case 0:
            view = ((PopupHolderWrapper)target).viewHolder.view;
            view.setVisibility(View.VISIBLE);
            break;
         case 1:
            PopupViewHolder holder = (PopupViewHolder)target;
            holder.view.setVisibility(View.VISIBLE);
            if (holder.view.getParent() instanceof View) {
               view = (View)holder.view.getParent();
               ViewCompatUtils.refreshView(view);
            }
      }

   }

   @Override
   public final void onAnimationEnd() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
         case 0:
            PopupViewHolder wrapped = ((PopupHolderWrapper)target).viewHolder;
            wrapped.view.setAlpha(1.0F);
            // The listener is detached and the field cleared so the holder no longer counts as
            // animating.
            wrapped.animator.setListener(null);
            wrapped.animator = null;
            break;
         case 1:
            PopupViewHolder holder = (PopupViewHolder)target;
            holder.view.setAlpha(1.0F);
            holder.animator.setListener(null);
            holder.animator = null;
            break;
         default:
            PopupViewHolder hidden = (PopupViewHolder)((EventCallback)target).secondary;
            hidden.view.setVisibility(View.GONE);
            // A holder shown in its own popup window is dismissed there. Otherwise the parent view
            // is refreshed so the gone view is laid out again.
            if (hidden.popupWindow != null) {
               hidden.popupWindow.dismiss();
            } else if (hidden.view.getParent() instanceof View) {
               View parent = (View)hidden.view.getParent();
               ViewCompatUtils.refreshView(parent);
            }

            hidden.view.dismissContent();
            hidden.animator.setListener(null);
            hidden.animator = null;
            ViewGroup container = hidden.container;
            ViewCompatUtils.refreshView(container);
      }

   }
}
