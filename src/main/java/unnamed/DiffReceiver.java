package unnamed;

/** Receives a list diff's old and new items with its result. */
public interface DiffReceiver {
    void onResult(DiffState result);
}
