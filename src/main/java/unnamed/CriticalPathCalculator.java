/*
 * Two mirrored recursive walks over l61 nodes, each tied to a ConstraintWidgetBase through its d
 * field and linked onward through the entries of its k list. computeEarliestTime carries a time
 * forward, adding each linked node's f and keeping the maximum. computeLatestTime keeps the
 * minimum instead. When a walk reaches a widget's start or end anchor, it also crosses to the
 * opposite anchor of that widget, shifted by getBaselineOffset. Nodes whose widget is a DummyNode
 * stop the walk and return the time unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class CriticalPathCalculator {

    public ConstraintWidgetBase network;
    public ArrayList pathNodes;

    /**
     * Example: n=100 at an end anchor with no linked entries, offset 30, start anchor f 10 and no
     * entries on the start anchor gives min(100, 70, 70-10) = 60.
     */
    public static long computeLatestTime(final l61 dependencyNode, final long n) {
        final ConstraintWidgetBase d = dependencyNode.d;
        final ArrayList k = dependencyNode.k;
        if (d instanceof DummyNode) {
            return n;
        }
        long min = n;
        for (int i = 0, size = k.size(); i < size; ++i) {
            final Linkable linkable = (Linkable) k.get(i);
            if (linkable instanceof l61) {
                final l61 dependencyNode2 = (l61) linkable;
                // Entries on the same widget are skipped; moving between a widget's own anchors
                // happens only through the anchor step below.
                if (dependencyNode2.d != d) {
                    min = Math.min(min, computeLatestTime(dependencyNode2, n + dependencyNode2.f));
                }
            }
        }
        final l61 dependencyNode3 = d.startAnchor;
        if (dependencyNode == d.endAnchor) {
            final long n2 = n - d.getBaselineOffset();
            return Math.min(Math.min(min, computeLatestTime(dependencyNode3, n2)), n2 - dependencyNode3.f);
        } else {
            return min;
        }
    }

    public static long computeEarliestTime(final l61 dependencyNode, final long n) {
        final ConstraintWidgetBase d = dependencyNode.d;
        final ArrayList k = dependencyNode.k;
        if (d instanceof DummyNode) {
            return n;
        }
        long max = n;
        for (int i = 0, size = k.size(); i < size; ++i) {
            final Linkable linkable = (Linkable) k.get(i);
            if (linkable instanceof l61) {
                final l61 dependencyNode2 = (l61) linkable;
                if (dependencyNode2.d != d) {
                    max = Math.max(max, computeEarliestTime(dependencyNode2, n + dependencyNode2.f));
                }
            }
        }
        final l61 dependencyNode3 = d.endAnchor;
        // Mirror of the end-anchor case above: the time moves forward by the offset, the walk
        // recurses into the end anchor, and n2 - f of the end anchor is also compared.
        if (dependencyNode == d.startAnchor) {
            final long n2 = n + d.getBaselineOffset();
            return Math.max(Math.max(max, computeEarliestTime(dependencyNode3, n2)), n2 - dependencyNode3.f);
        } else {
            return max;
        }
    }
}
