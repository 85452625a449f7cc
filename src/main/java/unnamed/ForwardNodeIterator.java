/*
 * Walks a NodeList forward from startDirect, returning each ListNode in turn. The beginning flag
 * marks a position before the first node, so next reads startDirect first and then follows next
 * links.
 */
package unnamed;

import java.util.Iterator;

public final class ForwardNodeIterator
        extends AbstractNodeIterator
        implements Iterator {
    public final NodeList listA;
    public ListNode currentNode;
    public boolean beginning;

    public ForwardNodeIterator(NodeList listA) {
        this.listA = listA;
        this.beginning = true;
    }

    @Override
    public void onNodeRemoved(ListNode node) {
        if (node == this.currentNode) {
            // Stepping back makes the next call follow the previous node's next link instead of
            // the removed node's; with no previous node, iteration restarts from startDirect.
            this.currentNode = this.currentNode.previous;
            this.beginning = this.currentNode == null;
        }
    }

    @Override
    public boolean hasNext() {
        if (this.beginning) {
            return this.listA.startDirect != null;
        }
        return this.currentNode != null && this.currentNode.next != null;
    }

    @Override
    public Object next() {
        if (this.beginning) {
            this.beginning = false;
            this.currentNode = this.listA.startDirect;
        } else {
            this.currentNode = this.currentNode != null ? this.currentNode.next : null;
        }
        return this.currentNode;
    }
}
