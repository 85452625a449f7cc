/*
 * Wraps a platform View.AccessibilityDelegate and forwards each accessibility callback to it
 * unchanged, except for action handling. performAccessibilityAction tries three sources in turn:
 * actions stored in the host view's tag, then the wrapped delegate, then a clickable span looked
 * up by id in a second view tag. A span is clicked only if it still appears in the text of the
 * host's current accessibility node. The bridge is built from this instance in the constructor,
 * and a node provider from the delegate is returned wrapped in a RegexCompiler.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * One shared platform delegate for the no-argument constructor; its methods give the host
     * view's default accessibility behaviour.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    public final AccessibilityDelegateBridge bridge;

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        // The bridge is given this wrapper, so every instance, whichever constructor built it, has
        // its own bridge.
        this.bridge = new AccessibilityDelegateBridge(this);
    }

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public void sendAccessibilityEvent(View host, int eventType) {
            delegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host,
            AccessibilityEvent event) {
            delegate.sendAccessibilityEventUnchecked(host, event);
    }

    public boolean dispatchPopulateAccessibilityEvent(
            View host, AccessibilityEvent event) {
            return delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            delegate.onPopulateAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityEvent(View host,
            AccessibilityEvent event) {
            delegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host,
            AccessibilityNodeInfoCompat info) {
            // The platform delegate takes the underlying AccessibilityNodeInfo, not the compat
            // wrapper.
            delegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Unchecked cast: the tag must hold a List of AccessibilityActionCompat, or this line
        // throws ClassCastException.
        List<AccessibilityActionCompat> actions =
                (List<AccessibilityActionCompat>) host.getTag(
                        R.id.tag_accessibility_actions);
        // With no tag, the empty list makes the loop run zero times, so handling goes straight to
        // the delegate.
        if (actions == null) {
            actions = Collections.emptyList();
        }
        boolean handled = false;
        for (int i = 0; i < actions.size(); i++) {
            AccessibilityActionCompat actionCompat = actions.get(i);
            if (actionCompat.getId() == action) {
                // The library's action builds the command's arguments and runs the command.
                handled = actionCompat.perform(host, args);
                // Only the first entry with a matching id is used. If it has no command, the
                // action falls through to the delegate.
                break;
            }
        }
        // The delegate is asked only when no tagged action returned true.
        if (!handled) {
            handled = delegate.performAccessibilityAction(host, action, args);
        }

        // Fall back to clicking a span registered on the view
        if (!handled && action == R.id.accessibility_action_clickable_span && args != null) {
            // A Bundle without the id key yields -1, which finds a span only if one was registered
            // under -1.
            handled = performClickableSpanAction(args.getInt(
                    AccessibilityDelegateCompat.ACCESSIBILITY_CLICKABLE_SPAN_ID, -1),
                    host);
        }

        return handled;
    }

    private static final String ACCESSIBILITY_CLICKABLE_SPAN_ID =
        "ACCESSIBILITY_CLICKABLE_SPAN_ID";

    /**
     * Resolves the id to a weakly held span and clicks it only if it is still live and still among
     * the ClickableSpans of the node's current text. For example, a span registered under id 3
     * whose text was since replaced is not found in the new spans, so nothing is clicked and false
     * is returned.
     */
    private boolean performClickableSpanAction(int clickableSpanId, View view) {
        final WeakReference<ClickableSpan> ref = getValue(view, clickableSpanId);
        if (ref != null) {
            ClickableSpan span = ref.get();
            if (span != null) {
                // A fresh node info is built on each call, so the check runs against the view's
                // text as it is now.
                CharSequence text = view.createAccessibilityNodeInfo().getText();
                ClickableSpan[] spans = null;
                if (text instanceof Spanned) {
                    spans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                }
                if (spans != null) {
                    for (int i = 0; i < spans.length; i++) {
                        if (span.equals(spans[i])) {
                            span.onClick(view);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Answers null when the view has no span tag or no entry for the id.
     */
    private WeakReference<ClickableSpan> getValue(View v, int clickableSpanId) {
        SparseArray<WeakReference<ClickableSpan>> spans =
                (SparseArray<WeakReference<ClickableSpan>>) v.getTag(
                        R.id.tag_accessibility_clickable_spans);
        if (spans != null) {
            return spans.get(clickableSpanId);
        }
        return null;
    }

    /**
     * Null when the delegate supplies no provider; a provider is never created here.
     */
    public RegexCompiler getAccessibilityNodeProvider(View host) {
        AccessibilityNodeProvider provider =
                delegate.getAccessibilityNodeProvider(host);
        if (provider != null) {
            return new RegexCompiler(7, provider);
        }
        return null;
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
            AccessibilityEvent event) {
            return delegate.onRequestSendAccessibilityEvent(host, child, event);
    }
}
