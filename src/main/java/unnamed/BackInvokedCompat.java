/*
 * Static helpers for the platform back-gesture API. They find the dispatcher for a view, wrap a
 * Runnable as a callback, and register or unregister that callback on the dispatcher. Dispatcher
 * and callback are passed as Object and cast inside.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat {
   public static OnBackInvokedDispatcher getBackDispatcher(View view) {
      return view.findOnBackInvokedDispatcher();
   }

   public static OnBackInvokedCallback createBackCallback(Runnable runnable) {
      Objects.requireNonNull(runnable);
      return new BackCallbackAdapter2(3, runnable);
   }

   /**
    * Unregistering needs the same callback object that was registered here.
    */
   public static void registerBackCallback(Object dispatcher, Object callback) {
      ((OnBackInvokedDispatcher)dispatcher).registerOnBackInvokedCallback(1000000 /*OnBackInvokedDispatcher.PRIORITY_OVERLAY*/, (OnBackInvokedCallback)callback);
   }

   public static void unregisterBackCallback(Object dispatcher, Object callback) {
      ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback)callback);
   }
}
