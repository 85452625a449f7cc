package unnamed;

import android.content.Context;

/**
 * The quick panel's torch state (TrayLauncher.flashState): the camera service (host, an
 * ObjectWrapper of the context and its CameraManager), the flash camera in use, the torch callback
 * registered for it, and state 1 while the torch is on, 2 while it is off, 3 while it cannot be
 * used. onFailure runs once when switching the torch fails.
 */
public final class DragState {
    public final ObjectWrapper host;
    public final FailureAction onFailure;
    public TorchCallback callback;
    public String cameraId;
    public int state;

    public DragState(Context context, FailureAction onFailure) {
        this.host = new ObjectWrapper(context, context.getSystemService(Context.CAMERA_SERVICE));
        this.onFailure = onFailure;
    }
}
