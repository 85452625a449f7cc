package unnamed;

import android.content.Context;

/**
 * Posted on the main thread when the first-run restore (DispatchTask7 4) succeeded: the restore
 * card is done and the launcher restarts so it starts from the restored settings.
 */
public final class PanelContextTask implements Runnable {
    public final int kind;
    public final StudioSwitchPanel panel;
    public final Context context;

    public PanelContextTask(int kind, StudioSwitchPanel panel, Context context) {
        this.kind = kind;
        this.panel = panel;
        this.context = context;
    }

    @Override
    public final void run() {
        panel.finished = true;
        IconLabelUtils.restartApp(context);
    }
}
