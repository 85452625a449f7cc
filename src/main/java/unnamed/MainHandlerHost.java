/*
 * Host whose callback, dispatcher and tracker are each built around this instance. It reports
 * itself inactive and lazily creates a handler bound to the main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainHandlerHost extends HostBase {

  public final MultiCallback runnable = new MultiCallback(29, this);
  public final TaskDispatcher dispatcher = new TaskDispatcher(this);
  public final EventTracker tracker = new EventTracker(this);
  public LooperHandler handler;
  public boolean attached = true;

  public MainHandlerHost(ComponentContext2 controller) {
    super(controller);
  }

  @Override
  public boolean isActive() {
    return false;
  }

  /**
   * Calls release() first, then builds a main-looper handler only if the field is still null
   * afterwards.
   */
  public void ensureHandler() {
    release();

    if (handler == null) {
      handler = new LooperHandler(Looper.getMainLooper(), 2);
    }
  }

}
