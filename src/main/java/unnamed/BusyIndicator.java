package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * A spinner shown while work runs.
 */
public final class BusyIndicator {
    public final ProgressBar view;
    public boolean running;

    public BusyIndicator(ProgressBar view) {
        this.view = view;
    }

    public void setRunning(boolean running) {
        this.running = running;
        view.setIndeterminate(running);
        view.setVisibility(running ? View.VISIBLE : View.INVISIBLE);
    }

    public void dismiss() {
        running = false;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
