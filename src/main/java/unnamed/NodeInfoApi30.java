package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** Accessibility node calls that exist from API 30 on. */
public final class NodeInfoApi30 {
    private NodeInfoApi30() {
    }

    public static void setStateDescription(AccessibilityNodeInfo node, CharSequence description) {
        node.setStateDescription(description);
    }
}
