package unnamed;

import android.view.View;

import java.text.DateFormat;
import java.util.Date;

/**
 * Keeps a status label up to date; its text is rebuilt from the current status on every update.
 */
public final class StatusLabelController {
    public final Binding binding;
    public String status;

    public StatusLabelController(Binding binding, String status) {
        this.binding = binding;
        this.status = status;
    }

    /**
     * The status followed by the time of the update.
     */
    public String buildLabel() {
        String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        return status == null || status.isEmpty() ? time : status + " · " + time;
    }

    public static final class Binding {
        public final View labelView;

        public Binding(View labelView) {
            this.labelView = labelView;
        }
    }
}
