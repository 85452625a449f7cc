package unnamed;

import android.view.View;

/**
 * Wires the widget source panel's outer views to its click handler: a tap on the backdrop, the
 * details cover or the close button collapses the panel (or leaves the details), and a tap inside
 * the details container is taken so it does not reach the backdrop.
 */
public final class WidgetSourcePanelHelper {
    private WidgetSourcePanelHelper() {
    }

    public static void bindViews(View.OnClickListener panel, View root, View detailCover, View detailsContainer, View close) {
        root.setOnClickListener(panel);
        detailCover.setOnClickListener(panel);
        detailsContainer.setOnClickListener(panel);
        close.setOnClickListener(panel);
    }
}
