package unnamed;

/**
 * The app library's grid style, stored under "app_library_grid_style" (0 is the default style).
 */
public final class GridStyleSetting {
    public final Value value = new Value(new CachedResourceValue(Integer.valueOf(0), "app_library_grid_style"));

    /**
     * Reads and writes the stored style.
     */
    public static final class Value {
        public final CachedResourceValue stored;

        public Value(CachedResourceValue stored) {
            this.stored = stored;
        }

        public Object get() {
            return stored.getValue();
        }

        public void set(int style) {
            stored.setValue(style);
        }
    }
}
