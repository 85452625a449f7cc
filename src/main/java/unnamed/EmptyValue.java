package unnamed;

/** The one shared value that ModeDispatcher.get() gives in every mode that holds no value of its own. */
public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
