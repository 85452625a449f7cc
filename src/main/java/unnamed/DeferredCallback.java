/*
 * Clears the controller's session and then runs the completion callback. In any mode other than 0,
 * running instead hands a mode-0 copy to ThreadUtils.post.
 */
package unnamed;

public final class DeferredCallback implements Runnable {
  public final int mode;
  public final SessionHost session;
  public final LoadRunnable onDone;

  public DeferredCallback(SessionHost sessionHost, LoadRunnable dispatchable, int type) {
    mode = type;
    session = sessionHost;
    onDone = dispatchable;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        session.controller.setSession(null);
        onDone.run();
        return;
      default:
        ThreadUtils.post(new DeferredCallback(session, onDone, 0));
        return;
    }
  }
}
