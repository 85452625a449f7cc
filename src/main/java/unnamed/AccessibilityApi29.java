package unnamed;

import android.view.accessibility.AccessibilityManager;

/**
 * Accessibility calls from API 29.
 */
public final class AccessibilityApi29 {

    private AccessibilityApi29() {
    }

    /**
     * How long to keep a message with text and a control on screen: 5 seconds, or longer when
     * the user asked for more time.
     */
    public static long getRecommendedTimeout(AccessibilityManager manager) {
        return manager.getRecommendedTimeoutMillis(5000,
                AccessibilityManager.FLAG_CONTENT_TEXT | AccessibilityManager.FLAG_CONTENT_CONTROLS);
    }
}
