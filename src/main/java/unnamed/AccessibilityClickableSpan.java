/*
 * A clickable text span that, when tapped, forwards one fixed accessibility action to the node
 * info held by its provider. It passes its own span id in a Bundle so the handler can tell which
 * span was clicked.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int spanId;

    public final AccessibilityNodeWrapper nodeProvider;

    public final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeWrapper nodeProvider, int action) {
        this.spanId = spanId;
        this.nodeProvider = nodeProvider;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The span id is the only argument put in the Bundle, so whatever handles the action reads
        // it back under this same key.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        nodeProvider.info.performAction(action, bundle);
    }
}
