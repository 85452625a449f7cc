package unnamed;

/**
 * A receiver of a text value (ActionCallback handles it as an action name, TaskCallback as typed
 * text; each implements one of the two names). The constants are the kinds of key material and
 * value a key or field carries.
 */
public interface ValueType {
    ValueType UNKNOWN = Kind.UNKNOWN;
    ValueType SYMMETRIC = Kind.SYMMETRIC;
    ValueType ASYMMETRIC_PRIVATE = Kind.ASYMMETRIC_PRIVATE;
    ValueType ASYMMETRIC_PUBLIC = Kind.ASYMMETRIC_PUBLIC;
    ValueType REMOTE = Kind.REMOTE;
    ValueType STRING = Kind.STRING;

    default void handleAction(String value) {
        dispatchText(value);
    }

    default void dispatchText(String value) {
        handleAction(value);
    }

    /** The constant kinds; as receivers they take no text. */
    enum Kind implements ValueType {
        UNKNOWN,
        SYMMETRIC,
        ASYMMETRIC_PRIVATE,
        ASYMMETRIC_PUBLIC,
        REMOTE,
        STRING;

        @Override
        public void handleAction(String value) {
        }
    }
}
