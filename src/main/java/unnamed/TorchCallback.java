package unnamed;

import android.hardware.camera2.CameraManager;

import androidx.annotation.NonNull;

/**
 * Follows the torch of the flash camera that a flash state watches: state 1 while the torch is
 * on, 2 while it is off, and 3 while the camera cannot give it.
 */
public final class TorchCallback extends CameraManager.TorchCallback {
    public final int kind;
    public final Object target;

    public TorchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTorchModeChanged(@NonNull String cameraId, boolean enabled) {
        DragState flash = (DragState) target;
        if (cameraId.equals(flash.cameraId)) {
            flash.state = enabled ? 1 : 2;
        }
    }

    @Override
    public void onTorchModeUnavailable(@NonNull String cameraId) {
        DragState flash = (DragState) target;
        if (cameraId.equals(flash.cameraId)) {
            flash.state = 3;
        }
    }
}
