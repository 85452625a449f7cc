/*
 * Makes a view report itself as clickable to accessibility services and, on an accessibility
 * click, runs a Runnable stored in the view's tag in place of the default click handling.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lanravik.launcher.R;

public final class ClickAccessibilityDelegate extends View.AccessibilityDelegate {
  @Override
  public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.setClickable(true);
    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
  }

  @Override
  public final boolean performAccessibilityAction(View host, int action, Bundle args) {
    // 16 is the framework value of ACTION_CLICK; any other action, or a click on a view with no
    // Runnable tag, falls back to the default handling.
    if (action != 16) {
      return super.performAccessibilityAction(host, action, args);
    }
    Object tag = host.getTag(R.id.notification_route_action);
    Runnable openTarget = tag instanceof Runnable ? (Runnable) tag : null;
    if (openTarget == null) {
      return super.performAccessibilityAction(host, action, args);
    }
    // Plays the standard click sound and sends a view-clicked accessibility event, then runs the
    // target and reports the action as handled.
    host.playSoundEffect(0);
    host.sendAccessibilityEvent(1);
    openTarget.run();
    return true;
  }
}
