package unnamed;

import android.view.View;

/** Pairs a view with a label. */
public final class ViewLabel {
    /**
     * Both fields are mutable and stay null until they are assigned.
     */
    public View view;
    public String label;
}
