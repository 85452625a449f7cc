package unnamed;

/** The shared state for a published value that gave no count. */
public final class NoCount extends CountState {
    public static final NoCount INSTANCE = new NoCount();

    private NoCount() {
    }

    @Override
    public String toString() {
        return "NoCount";
    }
}
