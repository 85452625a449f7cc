package unnamed;

/** Gets a count, or is told that there is a single one. */
public interface CountReceiver {
    void setCount(int count);

    void setSingle();
}
