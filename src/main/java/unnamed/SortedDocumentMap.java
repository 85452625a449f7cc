/*
 * An immutable-style sorted map over a tree of RbTreeNode, ordered by the supplied comparator.
 * Lookup, predecessor and rank queries all walk down from the root, going left on a negative
 * comparison and right on a positive one. insertRange and remove return a new SortedDocumentMap
 * that wraps the rebuilt root with the same comparator, and iteration goes through RbTreeIterator.
 */
package unnamed;

import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;

import java.util.Comparator;
import java.util.Iterator;

public final class SortedDocumentMap extends SortedMapBase {
    public final Comparator comparator;
    public final RbTreeNode root;

    public SortedDocumentMap(RbTreeNode rbTreeNode, Comparator comparator) {
        this.root = rbTreeNode;
        this.comparator = comparator;
    }

    /**
     * Returns the node whose key compares equal, or null once an empty node is reached; empty
     * nodes mark the bottom of the tree.
     */
    public final RbTreeNode findNode(Object object) {
        RbTreeNode rbTreeNode = this.root;
        while (!rbTreeNode.isEmpty()) {
            int n = this.comparator.compare(object, rbTreeNode.getKey());
            if (n < 0) {
                rbTreeNode = rbTreeNode.getLeft();
                continue;
            }
            if (n == 0) {
                return rbTreeNode;
            }
            rbTreeNode = rbTreeNode.getRight();
        }
        return null;
    }

    @Override
    public final boolean contains(Object object) {
        return null != this.findNode(object);
    }

    @Override
    public final Object get(DocumentKey documentKey) {
        RbTreeNode rbTreeNode = this.findNode(documentKey);
        return null != rbTreeNode ? rbTreeNode.getValue() : null;
    }

    @Override
    public final Comparator getComparator() {
        return this.comparator;
    }

    @Override
    public final Object firstKey() {
        return this.root.getMin().getKey();
    }

    @Override
    public final Object lastKey() {
        return this.root.getMax().getKey();
    }

    /**
     * Remembers the last node where the walk went right. If the matched node has no left child,
     * that ancestor holds the next smaller key, and null means the key is the smallest. A key
     * absent from the map is reported through AppLog.fail before null is returned.
     */
    @Override
    public final Object predecessorKey(Document document) {
        RbTreeNode node = this.root;
        RbTreeNode predecessor = null;
        while (!node.isEmpty()) {
            int n = this.comparator.compare(document, node.getKey());
            if (n == 0) {
                if (!node.getLeft().isEmpty()) {
                    // Rightmost node of the left subtree.
                    RbTreeNode candidate = node.getLeft();
                    while (!candidate.getRight().isEmpty()) {
                        candidate = candidate.getRight();
                    }
                    return candidate.getKey();
                }
                if (null == predecessor) return null;
                return predecessor.getKey();
            }
            if (n < 0) {
                node = node.getLeft();
                continue;
            }
            predecessor = node;
            node = node.getRight();
        }
        AppLog.fail(document, "Couldn't find predecessor key of non-present key: ");
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return this.root.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Comparator comparator = this.comparator;
        RbTreeNode rbTreeNode = this.root;
        return new RbTreeIterator(rbTreeNode, null, comparator);
    }

    @Override
    public final int indexOf(Document document) {
        // The rank is the count of smaller keys: each step right adds the left subtree size plus
        // the node itself, and a match adds its own left subtree. Example: a root with a left
        // subtree of 3, and a probe at the root's right child with a left subtree of 1, gives 3 +
        // 1 + 1 = 5. Absent keys give −1.
        RbTreeNode rbTreeNode = this.root;
        int n = 0;
        while (!rbTreeNode.isEmpty()) {
            int n2 = this.comparator.compare(document, rbTreeNode.getKey());
            if (n2 == 0) return n += rbTreeNode.getLeft().size();
            if (n2 < 0) {
                rbTreeNode = rbTreeNode.getLeft();
                continue;
            }
            n = n + rbTreeNode.getLeft().size() + 1;
            rbTreeNode = rbTreeNode.getRight();
        }
        return -1;
    }

    @Override
    public final SortedMapBase insertRange(Object object, Object object2) {
        RbTreeBuilder rbTreeBuilder = ((RbTreeBuilder)this.root.insert(object, object2, this.comparator)).rebuild(2, null, null);
        return new SortedDocumentMap(rbTreeBuilder, this.comparator);
    }

    @Override
    public final Iterator iteratorFrom(Object object) {
        return new RbTreeIterator(this.root, object, this.comparator);
    }

    @Override
    public final SortedMapBase remove(Object object) {
        // An absent key returns this same map, which skips the tree removal and copy.
        if (!this.contains(object)) return this;
        RbTreeNode rbTreeNode = this.root.remove(object, this.comparator).copy(2, null, null);
        return new SortedDocumentMap(rbTreeNode, this.comparator);
    }

    @Override
    public final int size() {
        return this.root.size();
    }
}
