/*
 * Delayed task that acts when a timeout fires, for either an EngagementTracker or a ServiceClient.
 * Kind 0 records a tracker's engagement or, for a client, refreshes its state and disconnects it
 * if still connected. Any other kind logs a warning that tasks have been queued for a long time.
 */
package unnamed;

import android.os.SystemClock;

public final class TimeoutTask extends DelayedPoster {

  public final ServiceClient client;
  public final int kind;
  /** The engagement tracker whose timeout this is (null for a service client's). */
  public final EngagementTracker tracker;

  public TimeoutTask(EngagementTracker tracker, ComponentContext2 component, int kind) {
    super(component);
    this.kind = kind;
    this.client = null;
    this.tracker = tracker;
  }

  public TimeoutTask(ServiceClient client, ComponentContext2 consentController,  int kind) {
    super(consentController);
    this.kind = kind;
    this.client = client;
    this.tracker = null;
  }

  @Override
  public final void execute() {
    switch (kind) {

      // Other kinds read client, so they must be built with the ServiceClient constructor.
      default: {
        LogService state = ((ComponentContext2)this.client.controller).log;
        ComponentContext2.checkInitialized(state);
        state.warnings.log("Tasks have been queued for a long time");
        return;
      }
      case 0: {
        if (this.tracker != null) {
          // The engagement timed out while on screen: the time so far is recorded.
          this.tracker.recordEngagement(false, false, SystemClock.elapsedRealtime());
          return;
        }
        // The state is refreshed first, so isConnected reflects it before any disconnect.
        this.client.refreshState();
        if (this.client.isConnected()) {
          LogService state = ((ComponentContext2)this.client.controller).log;
          ComponentContext2.checkInitialized(state);
          state.info.log("Inactivity, disconnecting from the service");
          this.client.disconnect();
        }
        return;
      }

    }
  }
}
