package unnamed;

import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * The quick panel's torch state (TrayLauncher.flashState): the camera service (host, an
 * ObjectWrapper of the context and its CameraManager), the flash camera in use, the torch callback
 * registered for it, and state 1 while the torch is on, 2 while it is off, 3 while it cannot be
 * used. onFailure runs once when switching the torch fails.
 */
public final class DragState implements DatabaseReadyCallback {
    public final ObjectWrapper host;
    public final FailureAction onFailure;
    public TorchCallback callback;
    public String cameraId;
    public int state;

    public DragState(Context context, FailureAction onFailure) {
        this.host = new ObjectWrapper(context, context.getSystemService(Context.CAMERA_SERVICE));
        this.onFailure = onFailure;
    }

    // A preview's layout pass (CalendarWidget.setCalendarData): the section's rows are laid out for
    // these settings off the main thread, then the view redraws unless newer data came in.
    public CalendarWidget view;
    public TileLayout layout;
    public ConsentExtra snapshot;
    public int sequence;

    public DragState(CalendarWidget view, TileLayout layout, ConsentExtra snapshot, int sequence, LauncherSettings3 settings) {
        this.host = null;
        this.onFailure = null;
        this.view = view;
        this.layout = layout;
        this.snapshot = snapshot;
        this.sequence = sequence;
    }

    @Override
    public void onDatabaseReady(LauncherDatabase db) {
        DispatchingHandler pass = new DispatchingHandler(0);
        layout.onLayout(snapshot, pass);
        ThreadUtils.runOnMain(() -> {
            if (sequence == view.updateCounter) {
                view.invalidate();
            }
        });
    }
}
