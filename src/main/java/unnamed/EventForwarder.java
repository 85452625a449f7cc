/*
 * Receives results through two callback interfaces and re-posts each onto the main thread inside a
 * runnable built with this forwarder, the result, false and the code 9.
 */
package unnamed;

import java.util.List;

public final class EventForwarder implements ResultCallback, ListCallback {

  public final int id;
  public final AppsListController listener;

  public EventForwarder(
      AppsListController listener,
      int id) {
    super();
    this.listener = listener;
    this.id = id;
  }

  @Override
  public void onResult(RuleIndex update) {
    ThreadUtils.runOnMain(new MultiTaskRunnable(this, update, false, 9));
  }

  @Override
  public void onResult(List items) {
    ThreadUtils.runOnMain(new fc7(this, items, false, 9));
  }
}
