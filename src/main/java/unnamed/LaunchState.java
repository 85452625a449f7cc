package unnamed;

/**
 * State of the app return animation: the system's return contract state ("SUPPORTED", ... or ""),
 * whether the device is a Google one, whether a return is running, and when it was last updated.
 */
public final class LaunchState {
    public String contractState = "";
    public boolean googleDevice;
    public boolean inProgress;
    public long updatedAt;
}
