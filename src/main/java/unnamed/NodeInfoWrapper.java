package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Wraps the platform accessibility node of a view or a virtual view, for the accessibility
 * helpers that fill it in.
 */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo node;

    public NodeInfoWrapper(AccessibilityNodeInfo node) {
        this.node = node;
    }

    /** Adds a standard action by its id (AccessibilityNodeInfo.ACTION_*). */
    public final void addAction(int action) {
        this.node.addAction(action);
    }

    public final void addActionId(int action) {
        this.node.addAction(action);
    }

    public final void addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat action) {
        AccessibilityNodeInfoCompat.wrap(this.node).addAction(action);
    }

    public final void setCollectionItemInfo(CollectionItemInfoWrapper itemInfo) {
        this.node.setCollectionItemInfo(itemInfo == null ? null : (AccessibilityNodeInfo.CollectionItemInfo) itemInfo.info);
    }

    @SuppressWarnings("deprecation")
    public final void setBoundsInParent(Rect bounds) {
        this.node.setBoundsInParent(bounds);
    }

    public final void setClassName(CharSequence className) {
        this.node.setClassName(className);
    }

    public final void setContentDescription(CharSequence description) {
        this.node.setContentDescription(description);
    }

    public final void setText(CharSequence text) {
        this.node.setText(text);
    }

    public final void setEnabled(boolean enabled) {
        this.node.setEnabled(enabled);
    }
}
