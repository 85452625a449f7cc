/*
 * Holds the application-wide Context and a FirebaseConsentBridge built from it, plus six
 * AtomicReference slots. The slots start out null and can be filled later from any thread.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class AppContextHolder {
   public final AtomicReference firstRef = new AtomicReference();
   public final AtomicReference secondRef = new AtomicReference();
   public final AtomicReference thirdRef = new AtomicReference();
   public final AtomicReference fourthRef = new AtomicReference();
   public final AtomicReference fifthRef = new AtomicReference();
   public final AtomicReference sixthRef = new AtomicReference();
   public final Context appContext;
   /** The consent form's bridge to Firebase Analytics' consent (SharedState 28). */
   public final FirebaseConsentBridge settings;

   public AppContextHolder(Application application){

      super();
      // The application context is stored rather than the Application argument itself, and the
      // consent bridge is built from that same context.
      Context context = application.getApplicationContext();
      this.appContext = context;
      this.settings = new FirebaseConsentBridge(context);

   }
}
