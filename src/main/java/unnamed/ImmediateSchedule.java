package unnamed;

/** The schedule that runs at once; MultiDispatcher.wrapDelayed passes it through unchanged. */
public final class ImmediateSchedule implements Schedule {
    public static final ImmediateSchedule INSTANCE = new ImmediateSchedule();
}
