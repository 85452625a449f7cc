package unnamed;

/** Takes the continuation a function reference hands it (ResultDispatcher4 mode 0) and keeps it. */
public final class ContextReceiver {
    public ContextHolder holder;

    public static Object receive(ContextReceiver receiver, ContextHolder holder) {
        receiver.holder = holder;
        return UnitSingleton.INSTANCE;
    }
}
