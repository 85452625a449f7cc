/*
 * Accessibility node provider that passes its constructor argument to NodeProviderBase and adds no
 * extra data to nodes; its hook only dereferences the inherited guard field.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeExtras extends NodeProviderBase {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo infoInternal, String extraDataKey, Bundle arguments) {
        // Only verifies that the wrapped provider is present.
        this.guard.getClass();
    }

    public AccessibilityNodeExtras(RegexCompiler accessibilityNodeInfoCompat) {
        super(accessibilityNodeInfoCompat);
    }
}
