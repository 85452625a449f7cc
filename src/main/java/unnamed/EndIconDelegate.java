package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

/**
 * The end part of a text field that holds its end icon. While it is attached it listens for
 * touch exploration changes, so the icon can follow the accessibility state.
 */
public class EndIconDelegate extends LinearLayout {
    public final AccessibilityManager accessibilityManager;
    public AccessibilityManager.TouchExplorationStateChangeListener touchListener;

    public EndIconDelegate(Context context) {
        super(context);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
