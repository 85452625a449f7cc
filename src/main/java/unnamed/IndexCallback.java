package unnamed;

/**
 * Told of a chosen index (MultiplexAdapter as a mode picker's listener: 0 to 3).
 */
public interface IndexCallback {
    void onIndex(int index);
}
