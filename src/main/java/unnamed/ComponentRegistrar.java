package unnamed;

/**
 * Takes entries one at a time into what it builds; true when the entry was taken.
 */
public interface ComponentRegistrar {
    boolean addRow(Object entry);
}
