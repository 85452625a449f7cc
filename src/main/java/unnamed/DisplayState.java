package unnamed;

/**
 * The launcher display's state as gestures see it: the space shown now (replaced as the user
 * moves between spaces; null before the first one is shown).
 */
public final class DisplayState {
    public final ObservableValue current = new ObservableValue();

    /** The space shown now, or null. */
    public final Object getCurrent() {
        return current.value;
    }

    public final void setCurrent(Object space) {
        current.value = space;
    }
}
