/*
 * Finds a back-facing camera with a flash unit and registers a torch callback for it on the main
 * looper. The constructor gets the CameraManager service and calls setupTorch. setupTorch searches
 * only while cameraId is null, keeps the first match, and then registers torchCallback. A camera
 * access, argument or security failure resets cameraId to null, so a later call searches again.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

public final class TorchController {
    public volatile String cameraId;
    public final CameraManager cameraManager;
    public volatile boolean torchEnabled;
    public final CameraTorchCallback torchCallback = new CameraTorchCallback(2, this);

    public TorchController(Context context) {
        this.cameraManager = context.getSystemService(CameraManager.class);
        setupTorch();
    }

    public final void setupTorch() {
        CameraManager cameraManager = this.cameraManager;
        // Without a CameraManager the controller keeps a null cameraId and registers nothing.
        if (cameraManager == null) {
            return;
        }
        try {
            if (this.cameraId == null) {
                // Pick the first back-facing camera that has a flash unit
                for (String id : cameraManager.getCameraIdList()) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                    if (Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) && Integer.valueOf(1).equals(characteristics.get(CameraCharacteristics.LENS_FACING))) {
                        this.cameraId = id;
                        break;
                    }
                }
            }
            if (this.cameraId != null) {
                // The callback is registered on each setupTorch call that has a camera id, with a
                // Handler on the main looper.
                cameraManager.registerTorchCallback(this.torchCallback, new Handler(Looper.getMainLooper()));
            }
        } catch (CameraAccessException | IllegalArgumentException | SecurityException unused) {
            this.cameraId = null;
        }
    }
}
