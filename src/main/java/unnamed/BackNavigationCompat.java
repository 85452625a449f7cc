/*
 * Gives callers a way to use the platform's back-invoked callback API without typed references.
 * getBackDispatcher reads an activity's dispatcher. registerBackCallback wraps a PopupViewHolder
 * in an adapter, registers the adapter and returns it as the token that unregisterBackCallback
 * later takes.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackNavigationCompat {
   public static OnBackInvokedDispatcher getBackDispatcher(Activity host) {
      return host.getOnBackInvokedDispatcher();
   }

   /**
    * The callback must be non-null, and dispatcher must really be an OnBackInvokedDispatcher, or
    * the cast fails at run time.
    */
   public static OnBackInvokedCallback registerBackCallback(Object dispatcher, PopupViewHolder callback) {
      Objects.requireNonNull(callback);
      BackCallbackAdapter2 adapter = new BackCallbackAdapter2(0, callback);
      BackInvokedCalls.register((OnBackInvokedDispatcher)dispatcher, adapter);
      return adapter;
   }

   public static void unregisterBackCallback(Object dispatcher, Object token) {
      OnBackInvokedCallback callback = BackInvokedCalls.asCallback(token);
      ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback(callback);
   }
}
