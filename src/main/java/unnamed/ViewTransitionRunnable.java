package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;

/**
 * Runs the end-of-transition work for either a {@link PrivateSpaceDrawer} or a {@link
 * PageManagementView}, selected by {@code kind}.
 */
public final class ViewTransitionRunnable implements Runnable {

  public final int kind;
  public final ViewGroup viewGroup;
  public final boolean animated;
  public final int targetPosition;

  public ViewTransitionRunnable(ViewGroup viewGroup, int targetPosition, boolean animated, int kind) {
      this.kind = kind;
      this.viewGroup = viewGroup;
      this.targetPosition = targetPosition;
      this.animated = animated;
  }

  @Override
  public void run() {
      switch (this.kind) {
          case 0: {
              ((PrivateSpaceDrawer) this.viewGroup).pendingRefresh = null;
              ThreadUtils.executeSerial(new DeferredTransitionTask(this, this.targetPosition, this.animated, 1));
              return;
          }
          default:
              return;
      }
  }
}
