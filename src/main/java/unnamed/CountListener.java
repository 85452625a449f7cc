package unnamed;

/** Told how many things a count found: one, or more than one (with the number). */
public interface CountListener {
    void onSingle();

    void onMultiple(int count);
}
