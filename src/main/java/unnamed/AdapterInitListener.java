/*
 * Handles the ad SDK's adapter-initialization callback in one of two modes, chosen by which
 * constructor built it. With an AdsInitTask, it marks the task's owning AdCache as loaded under
 * the cache's own lock, takes every pending runnable, and then runs them. Otherwise it runs its
 * ActionRunnable at most once, guarded by the AtomicBoolean. Before that run it resets
 * InstallState.lastShownTime to 0 under InstallState.lock.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdapterInitListener implements OnAdapterInitializationCompleteListener {
   /**
    * Once-only guard for callback mode; the caller passes it in, so several listeners given the
    * same flag run only one callback between them.
    */
   public final AtomicBoolean invoked;
   public final ActionRunnable callback;
   public final AdsInitTask task;

   /**
    * Callback mode: task stays null, so onAdapterInitializationComplete takes the once-only path.
    */
   public AdapterInitListener(AtomicBoolean invoked, ActionRunnable callback){

      super();
      this.invoked = invoked;
      this.callback = callback;
      this.task = null;
   }

   /** The ad SDK's init answer for AdCache.initialize: the cache is loaded and its waiting runnables run. */
   public AdapterInitListener(AdsInitTask task){
      this.invoked = new AtomicBoolean();
      this.callback = null;
      this.task = task;
   }

   @Override
   public final void onAdapterInitializationComplete(InitializationStatus status){
      if (task != null) {
         AdCache cache = task.owner;
         List waiting;
         synchronized (cache) {
            cache.loading = false;
            cache.loaded = true;
            // The waiting list is taken while the lock is held, so no runnable can be added after
            // the snapshot and then missed.
            waiting = AdCache.takeAll(cache.pendingRunnables);
         }
         // Runnables run after the lock is released, so a runnable that locks the cache again does
         // not run while this listener still holds it.
         for (Object runnable : waiting) {
            ((Runnable) runnable).run();
         }
         return;
      }

      AtomicBoolean invoked = this.invoked;
      ActionRunnable callback = this.callback;
      // Only the first call that flips the flag from false to true goes on; a repeated SDK
      // callback returns here.
      if(!invoked.compareAndSet(false, true)){
         return;
      }

      synchronized(InstallState.lock){
         InstallState.lastShownTime = 0L;
      }

      callback.run();
   }
}
