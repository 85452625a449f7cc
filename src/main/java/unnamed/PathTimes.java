/*
 * Computes earliest start and latest finish times by recursing from a TaskNode through its
 * targets. A node owned by a StartNode ends the recursion with the given time. Targets owned by a
 * different owner are visited with their margin added, and a node that is its owner's anchor
 * crosses the owner's resolved size to the opposite anchor.
 */
package unnamed;

import java.util.ArrayList;

public final class PathTimes {
    public ConstraintWidgetState graph;
    public ArrayList tasks;

    /**
     * The result never exceeds time. At the end anchor, time drops by the owner's size and the
     * start anchor's margin is subtracted, e.g. time 100, size 30, margin 5 give candidates 70 and
     * 65, so at most 65.
     */
    public static long latestFinish(TaskNode p, long time) {
        ConstraintWidgetState currentNode = p.owner;
        ArrayList nodes = p.targets;
        if (currentNode instanceof StartNode) {
            return time;
        } else {
            long maxFinish = time;
            int size = nodes.size();

            for (int i = 0; i < size; i++) {
                TaskEdge edge = (TaskEdge) nodes.get(i);
                if (edge instanceof TaskNode) {
                    TaskNode node = (TaskNode) edge;
                    if (node.owner != currentNode) {
                        maxFinish = Math.min(maxFinish, latestFinish(node, node.margin + time));
                    }
                }
            }

            TaskNode anchor = currentNode.endAnchor;
            TaskNode dependent = currentNode.startAnchor;
            if (p == anchor) {
                time -= currentNode.getResolvedSize();
                maxFinish = Math.min(Math.min(maxFinish, latestFinish(dependent, time)), time - dependent.margin);
            }

            return maxFinish;
        }
    }

    /**
     * The result is never below startTime. At the start anchor, startTime grows by the owner's
     * size, e.g. 10 + 30 = 40, and the end anchor's margin 5 gives a candidate of 35.
     */
    public static long earliestStart(TaskNode p, long startTime) {
        ConstraintWidgetState currentNode = p.owner;
        ArrayList nodes = p.targets;
        if (currentNode instanceof StartNode) {
            return startTime;
        } else {
            long minStart = startTime;
            int size = nodes.size();

            for (int i = 0; i < size; i++) {
                TaskEdge edge = (TaskEdge) nodes.get(i);
                if (edge instanceof TaskNode) {
                    TaskNode node = (TaskNode) edge;
                    if (node.owner != currentNode) {
                        minStart = Math.max(minStart, earliestStart(node, node.margin + startTime));
                    }
                }
            }

            TaskNode anchor = currentNode.startAnchor;
            TaskNode dependent = currentNode.endAnchor;
            if (p == anchor) {
                startTime += currentNode.getResolvedSize();
                minStart = Math.max(Math.max(minStart, earliestStart(dependent, startTime)), startTime - dependent.margin);
            }

            return minStart;
        }
    }
}
