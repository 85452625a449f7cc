package unnamed;

/** Told when a ListenerSource's animation starts and ends. */
public interface ListenerCallback {
    void onStart(ListenerSource source);

    void onEnd(ListenerSource source);
}
