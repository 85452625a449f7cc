package debug;

/** Debug switches of the boards and the classic home; all off in this build. */
public final class DebugFlags {
    public static final boolean LOG = false;
    public static final boolean skipEducation = false;
    public static final boolean testButtons = false;

    private DebugFlags() {
    }
}
