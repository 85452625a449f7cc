/*
 * Holds torch state for a camera, and the static activeCount tracks how many torch callbacks are
 * registered across all instances. releaseTorchCallback turns the torch flag off and unregisters
 * any stored callback from the CameraManager held in cameraServiceHolder.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class FlashlightController {
   public static final AtomicInteger activeCount = new AtomicInteger();
   public final ControllerTask callback;
   public final MultiHolder2 cameraServiceHolder;
   public String cameraId;
   public String flashMode = "no_flash";
   public TorchStateCallback torchCallback;
   public boolean torchEnabled;
   public boolean torchOn;
   public boolean pending;
   public boolean available;

   public FlashlightController(Context context, ControllerTask callback) {
      this.cameraServiceHolder = new MultiHolder2(context);
      this.callback = callback;
   }

   public final void releaseTorchCallback() {
      this.torchOn = false;
      TorchStateCallback registered = this.torchCallback;
      if (registered != null) {
         this.torchCallback = null;

         try {
            ((CameraManager)this.cameraServiceHolder.value).unregisterTorchCallback(registered);
         } catch (RuntimeException ignored) {
         }

         // The count drops even if unregistering threw, and only once per stored callback, because
         // the field was cleared first and a repeat call finds null.
         activeCount.decrementAndGet();
      }
   }
}
