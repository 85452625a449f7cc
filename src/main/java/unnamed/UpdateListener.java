package unnamed;

/** Told on the UI thread once a set of entries has been registered and activated. */
public interface UpdateListener {
    void onUpdated();
}
