package unnamed;

import android.content.Context;

/**
 * The theme preview panel's access state for the advanced holo options: whether access was
 * granted, and the gate that is asked when it was not.
 */
public final class ThemePreviewPanelState {
    public boolean granted;
    public final Gate gate;

    public ThemePreviewPanelState(Gate gate) {
        this.gate = gate;
    }

    /** Asks the user for access from the activity; the callback hears the outcome. */
    public interface Gate {
        void request(Context context, Object callback);
    }
}
