package unnamed;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdapterInitListener implements OnAdapterInitializationCompleteListener {
   public final AtomicBoolean invoked;
   public final ActionRunnable callback;

   public AdapterInitListener(AtomicBoolean invoked, ActionRunnable callback){

      super();
      this.invoked = invoked;
      this.callback = callback;
   }

   @Override
   public final void onAdapterInitializationComplete(InitializationStatus status){

      AtomicBoolean invoked = this.invoked;
      ActionRunnable callback = this.callback;
      // The flag may be shared, so only the first completion across every listener using it
      // proceeds, and the callback runs at most once.
      if(!invoked.compareAndSet(false, true)){
         return;
      }

      // The reset happens under InstallState's lock, before the callback runs.
      synchronized(InstallState.lock){
         InstallState.lastShownTime = 0L;
      }

      callback.run();
   }
}
