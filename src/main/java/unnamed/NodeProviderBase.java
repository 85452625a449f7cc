package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The platform node provider behind a compat provider (RegexCompiler kind 7): actions on virtual
 * views go to the compat side. It exposes no virtual views of its own, so node lookups keep the
 * platform defaults.
 */
public class NodeProviderBase extends AccessibilityNodeProvider {
    public final RegexCompiler guard;

    public NodeProviderBase(RegexCompiler guard) {
        this.guard = guard;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return guard.onActionPerformed(virtualViewId, action, arguments);
    }
}
