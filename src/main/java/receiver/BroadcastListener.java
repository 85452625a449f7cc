package receiver;

/**
 * Told of each in-process broadcast a LocalBroadcastReceiverProxy receives: the integer key it
 * was sent under and the value carried with it (null when the value was neither a String nor a
 * Parcelable).
 */
public interface BroadcastListener {
    void onBroadcast(int key, Object value);
}
