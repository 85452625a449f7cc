package unnamed;

/** Holds a list's adapter for a step that runs later (ActionListener 11 reads it back). */
public final class AdapterHolder {
    public Object adapter;
}
