/*
 * Runnable sharing one owner and key across two modes. Mode 0 only reposts a mode-1 copy to the
 * main thread. Mode 1 clears the panel's results only when the pending query still equals key and
 * its request id matches the panel's counter, so a run for an older request changes nothing.
 */
package unnamed;

import android.text.TextUtils;

public final class KeyedTask implements Runnable {
   public final int mode;
   public final ActionHandler owner;
   public final String key;

   public KeyedTask(ActionHandler owner, String key, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.key = key;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      ActionHandler owner = this.owner;
      String key = this.key;
      switch(mode) {
      case 0:
         ThreadUtils.runOnMainThread(new KeyedTask(owner, key, 1));
         break;
      default:
         PendingState state = (PendingState)owner.target;
         if(TextUtils.equals(key, (String)state.query)) {
            int requestId = state.requestId;
            SearchSuggestionsPanel panel = (SearchSuggestionsPanel)state.panel;
            if(requestId == panel.requestCounter) {
               panel.clearResults();
            }
         }
      }

   }
}
