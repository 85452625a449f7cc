package unnamed;

public interface DataCallback {
    void onData(DataItem item);
}
