/*
 * Forwards one change to every listener in the model's set, which must be a HashSet. The set is
 * copied under the model's lock, so the listeners run without that lock held.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class AppModelNotifier implements ChangeListener {
   public final AppController model;

   public AppModelNotifier(AppController model) {
      this.model = model;
   }

   @Override
   public final void onChanged(boolean force) {
      ContentUtils.checkMainThread();
      ArrayList<ChangeListener> callbacks;
      synchronized (model) {
         // We skip any callbacks added after this point.
         callbacks = new ArrayList<>((HashSet<ChangeListener>) model.state);
      }
      for (ChangeListener cb : callbacks) {
         cb.onChanged(force);
      }
   }
}
