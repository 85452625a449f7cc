package unnamed;

/**
 * The states of a window session's queue (Logger2.code, see SessionRequest): 1 created, 2 and 3
 * on the way to added (3 is added), 5 while it is removed, 6 removed with a release delay and 7
 * removed at once.
 */
public final class StringConcatUtils {
    private StringConcatUtils() {
    }

    /** Whether the session has been removed (6 or 7). */
    public static boolean isRemovedState(int state) {
        return state == 6 || state == 7;
    }

    /** Whether the session is created or added and not being removed (1 to 3). */
    public static boolean isActiveState(int state) {
        return state >= 1 && state <= 3;
    }
}
