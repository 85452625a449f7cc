/*
 * Holds an integer range from start to end with a parent link and a map of children. The
 * constructor rejects start greater than end and sets parent to null. toString identifies a node
 * by its identity hash, so two nodes with equal ranges still print differently.
 */
package unnamed;

import java.util.HashMap;

public final class RangeNode {
    public final HashMap children;
    public final int end;
    public int start;
    public RangeNode parent;

    public RangeNode(int start, int end) {
        this.children = new HashMap(0);
        if (start > end) {
            Assertions.fail();
            // If Assertions.fail() returns, throw null raises a NullPointerException, so a
            // reversed range never produces an object.
            throw null;
        } else {
            this.start = start;
            this.end = end;
            this.parent = null;
        }
    }

    @Override
    public final String toString() {
        int id = System.identityHashCode(this);
        // Presized for the four letters of "Node" plus the digits of the id.
        StringBuilder sb = new StringBuilder(String.valueOf(id).length() + 4);
        return ConcatHelpers.appendStringThenInt(sb, "Node", id);
    }
}
