package unnamed;

import android.hardware.camera2.CameraManager;

/** Follows the torch of the controller's camera: whether it is on and whether it can be used. */
public final class TorchStateCallback extends CameraManager.TorchCallback {
    public final FlashlightController controller;

    public TorchStateCallback(FlashlightController controller) {
        this.controller = controller;
    }

    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
        if (cameraId.equals(controller.cameraId)) {
            controller.available = true;
            controller.torchOn = enabled;
        }
    }

    @Override
    public void onTorchModeUnavailable(String cameraId) {
        if (cameraId.equals(controller.cameraId)) {
            controller.available = false;
            controller.torchOn = false;
        }
    }
}
