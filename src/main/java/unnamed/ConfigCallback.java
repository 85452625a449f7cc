/*
 * Completion callback that feeds a loaded GridLayoutResult into a shared BridgeState. A failure
 * goes to the bridge's reportFailure. A success stores the layout on the holder and builds its
 * ResourceHolder from the bridge's paints. It then switches the bridge to state 1 and hands every
 * pending callback to the bridge's handler.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ConfigCallback extends ToastUtil {
   public final BillingClientBuilder holder;

   public ConfigCallback(BillingClientBuilder holder) {
      this.holder = holder;
   }

   @Override
   public final void onError(Throwable error) {
      ((BridgeState)this.holder.bridge).reportFailure(error);
   }

   @Override
   public final void onSuccess(GridLayoutResult layout) {
      BillingClientBuilder holder = this.holder;
      holder.layout = layout;
      layout = (GridLayoutResult)holder.layout;
      BridgeState bridge = (BridgeState)holder.bridge;
      // From API 34 on, an empty set is used; below that, UiUtils.loadEmojiConsistencySet supplies
      // the set.
      holder.resourceHolder = new ResourceHolder(layout, bridge.paint, bridge.textPaint,
            Build.VERSION.SDK_INT >= 34 ? IntArraySets.empty() : UiUtils.loadEmojiConsistencySet());
      bridge = (BridgeState)holder.bridge;
      ArrayList callbacks = new ArrayList();
      ((ReadWriteLock)bridge.lock).writeLock().lock();

      // The state change and the draining of pending happen within one hold of the write lock, so
      // other holders of the lock see both or neither.
      try {
         bridge.state = 1;
         callbacks.addAll(bridge.pending);
         bridge.pending.clear();
      } finally {
         ((ReadWriteLock)bridge.lock).writeLock().unlock();
      }

      // The drained list is posted after the lock is released, so the callbacks run on the
      // handler's thread with no lock held. bridge.state is read again here, outside the lock.
      bridge.handler.post(new CallbackTask(callbacks, bridge.state, null));
   }
}
