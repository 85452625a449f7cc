package unnamed;

/** A pair handed to a posted launcher step: first and second, typed by the step that reads them. */
public final class LauncherOpsHolder {
    public final Object first;
    public final Object second;

    public LauncherOpsHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
