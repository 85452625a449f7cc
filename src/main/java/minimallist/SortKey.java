package minimallist;

/**
 * One key of the alphabet index: the label drawn for it and its place in the index. The home mark
 * uses index -1 and the end mark Integer.MAX_VALUE.
 */
public class SortKey {
    public final String label;
    public final int index;

    public SortKey(String label, int index) {
        this.label = label;
        this.index = index;
    }

    @Override
    public String toString() {
        return label;
    }
}
