package unnamed;

/** Told the index that was picked. */
public interface IndexCallback {
    void onIndex(int index);
}
