package unnamed;

/**
 * Two values handed together to a launcher task.
 */
public final class LauncherOpsHolder {
    public final Object first;
    public final Object second;

    public LauncherOpsHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
