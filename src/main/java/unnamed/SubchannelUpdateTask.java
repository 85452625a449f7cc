package unnamed;

// One package change being applied to the home items: the helper handling it, the item store, the
// package and its user, and whether the package is being replaced.
public final class SubchannelUpdateTask {
    public final Object helper;
    public final Object policy;
    public final String packageName;
    public final long userSerial;
    public final boolean replacing;

    public SubchannelUpdateTask(Object helper, Object policy, String packageName, long userSerial, boolean replacing) {
        this.helper = helper;
        this.policy = policy;
        this.packageName = packageName;
        this.userSerial = userSerial;
        this.replacing = replacing;
    }
}
