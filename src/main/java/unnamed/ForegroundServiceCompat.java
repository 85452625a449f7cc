/*
 * Puts a SystemForegroundService in the foreground through the three-argument startForeground
 * call, which takes a notification and a service type. startForegroundSafely catches
 * ForegroundServiceStartNotAllowedException and SecurityException and logs each as a warning under
 * the SystemFgService tag, so the caller carries on. startForegroundApi29 makes the same call with
 * no catch, so any exception reaches its caller.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundServiceCompat {
   public static void startForegroundSafely(SystemForegroundService service, int id, Notification notification, int type) {
      try {
         service.startForeground(id, notification, type);
      } catch (ForegroundServiceStartNotAllowedException e) {
         androidx.work.Logger logger = androidx.work.Logger.get();
         String tag = androidx.work.Logger.tagWithPrefix("SystemFgService");
         logger.warning(tag, "Unable to start foreground service", e);
      } catch (SecurityException e) {
         androidx.work.Logger logger = androidx.work.Logger.get();
         String tag = androidx.work.Logger.tagWithPrefix("SystemFgService");
         logger.warning(tag, "Unable to start foreground service", e);
      }

   }

   public static void startForegroundApi29(SystemForegroundService service, int id, Notification notification, int type) {
      service.startForeground(id, notification, type);
   }
}
