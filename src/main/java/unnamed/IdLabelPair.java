/*
 * Immutable pairing of an int id with a String label.
 */
package unnamed;

public final class IdLabelPair {
    public final int id;
    public final String label;

    public IdLabelPair(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
