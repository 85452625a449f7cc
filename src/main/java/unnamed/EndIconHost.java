/*
 * Services an end icon needs from its host: context, state, deferred posting, loading and
 * dismissal.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface EndIconHost {
  Context getContext();

  ComponentContext getScreenState();

  void postAfterLayout(View view, Runnable runnable);

  void setLoading(boolean shouldBeLoading);

  void refreshState();

  void onDismiss();
}
