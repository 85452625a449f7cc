package unnamed;

/**
 * An app that handles a common intent: the user serial it runs under, its package, the class of
 * the resolved activity and the class of the package's launch intent (null when it has none).
 */
public final class RecentItem {
    public final long userSerial;
    public final String packageName;
    public final String className;
    public final String targetClassName;

    public RecentItem(long userSerial, String packageName, String className, String targetClassName) {
        this.userSerial = userSerial;
        this.packageName = packageName;
        this.className = className;
        this.targetClassName = targetClassName;
    }
}
