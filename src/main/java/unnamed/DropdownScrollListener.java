/*
 * Runs the owner's deferred action at once when the user starts a touch scroll of the popup's
 * list.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class DropdownScrollListener implements AbsListView.OnScrollListener
{
   public final PopupLayoutHelper owner;

   public DropdownScrollListener(PopupLayoutHelper dpd)
   {
      this.owner = dpd;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
   {
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState)
   {
      PopupLayoutHelper dpd = owner;
      DeferredViewAction dd = dpd.deferredAction;
      PopupWindow popup = dpd.popupWindow;
      // State 1 is SCROLL_STATE_TOUCH_SCROLL; input method mode 2 below is
      // INPUT_METHOD_NOT_NEEDED, which skips the action.
      if (scrollState != 1)
      {
         return;
      }

      if (popup.getInputMethodMode() == 2)
      {
         return;
      }

      if (popup.getContentView() != null)
      {
         // Removing any pending posted run first keeps the action from running a second time.
         dpd.anchor.removeCallbacks(dd);
         dd.run();
      }
   }
}
