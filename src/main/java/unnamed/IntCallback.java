package unnamed;

/**
 * Takes one int value, such as a chosen option index.
 */
public interface IntCallback {
    void onValue(int value);
}
