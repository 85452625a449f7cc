/*
 * Declares dispatch, which takes a StateListener5 together with a StateEvent, and exposes five
 * shared instances: four DebugLog objects built from 26 to 29 and one ExceptionFactory built from
 * 0.
 */
package unnamed;

public interface Handler2 {
    public static final DebugLog FIRST_CONVERTER = new DebugLog(26);
    public static final DebugLog SECOND_CONVERTER = new DebugLog(27);
    public static final DebugLog THIRD_CONVERTER = new DebugLog(28);
    public static final DebugLog FOURTH_CONVERTER = new DebugLog(29);
    public static final ExceptionFactory DEFAULT_CONVERTER = new ExceptionFactory(0);

    void dispatch(StateListener5 stateListener, StateEvent stateEvent);
}
