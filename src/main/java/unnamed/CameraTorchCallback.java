package unnamed;

import android.hardware.camera2.CameraManager;

/**
 * Torch state callback. Kind 2 keeps a TorchController's torchEnabled in step with its camera's
 * torch, whoever switches it.
 */
public final class CameraTorchCallback extends CameraManager.TorchCallback {
    public final int kind;
    public final Object owner;

    public CameraTorchCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
        TorchController controller = (TorchController) owner;
        if (cameraId.equals(controller.cameraId)) {
            controller.torchEnabled = enabled;
        }
    }

    @Override
    public void onTorchModeUnavailable(String cameraId) {
        TorchController controller = (TorchController) owner;
        if (cameraId.equals(controller.cameraId)) {
            controller.torchEnabled = false;
        }
    }
}
