package unnamed;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a red-black tree in key order, from the first key not below startKey (from the smallest
 * key when startKey is null); each element is a Map.Entry of the node's key and value.
 */
public final class RbTreeIterator implements Iterator {
    public final ArrayDeque<RbTreeNode> stack = new ArrayDeque<>();

    public RbTreeIterator(RbTreeNode root, Object startKey, Comparator comparator) {
        RbTreeNode node = root;
        while (!node.isEmpty()) {
            int cmp = startKey == null ? 1 : comparator.compare(startKey, node.getKey());
            if (cmp == 0) {
                stack.push(node);
                break;
            }
            if (cmp < 0) {
                stack.push(node);
                node = node.getLeft();
            } else if (startKey == null) {
                stack.push(node);
                node = node.getLeft();
            } else {
                node = node.getRight();
            }
        }
    }

    @Override
    public final boolean hasNext() {
        return !stack.isEmpty();
    }

    @Override
    public final Object next() {
        if (stack.isEmpty()) {
            throw new NoSuchElementException();
        }
        RbTreeNode node = stack.pop();
        Object entry = new AbstractMap.SimpleImmutableEntry(node.getKey(), node.getValue());
        for (RbTreeNode next = node.getRight(); !next.isEmpty(); next = next.getLeft()) {
            stack.push(next);
        }
        return entry;
    }
}
