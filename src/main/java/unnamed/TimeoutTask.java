package unnamed;

public final class TimeoutTask extends DelayedPoster {

  public final ServiceClient client;
  public final int kind;

  public TimeoutTask(ServiceClient client, ComponentContext2 consentController,  int kind) {
    super(consentController);
    this.kind = kind;
    this.client = client;
  }

  /**
   * Kind 0 refreshes state, then disconnects only if still connected and logs the inactivity. Any
   * other kind only warns that tasks have waited in the queue too long.
   */
  @Override
  public final void execute() {
    switch (kind) {

      default: {
        LogService state = ((ComponentContext2)this.client.controller).log;
        ComponentContext2.checkInitialized(state);
        state.warnings.log("Tasks have been queued for a long time");
        return;
      }
      case 0: {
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
