/*
 * Binary min-heap over a HeapNode array, ordered by compareTo, with the smallest node at slot 0.
 * Each node keeps its slot in index and its owner through setHeap; add and removeAt set and clear
 * both, and swap keeps the indexes in step. The size lives in a volatile field that is read and
 * written through SIZE_UPDATER.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class PriorityHeap {

    // Accessed only through SIZE_UPDATER, which looks the field up by name.
    private volatile int _size$volatile;
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER =
        AtomicIntegerFieldUpdater.newUpdater(PriorityHeap.class, "_size$volatile");

    public HeapNode[] heap;

    public final void add(HeapNode node) {
        // Because of the cast, only a subclass that implements HeapOwner can add nodes.
        node.setHeap((HeapOwner) this);
        HeapNode[] as = this.heap;

        // The array starts at 4 slots and doubles when full, so the fifth add grows it to 8.
        if (as == null) {
            as = new HeapNode[4];
            this.heap = as;
        } else if (SIZE_UPDATER.get(this) >= as.length) {
            as = Arrays.copyOf(as, SIZE_UPDATER.get(this) * 2);
            this.heap = as;
        }
        int k = SIZE_UPDATER.get(this);
        SIZE_UPDATER.set(this, k + 1);
        as[k] = node;
        node.index = k;
        siftUp(k);
    }

    public final HeapNode removeAt(int index) {
        HeapNode[] heap = this.heap;
        // Shrinks first, so the size now indexes the last node. That node swaps into the gap and
        // is sifted up if it is smaller than its parent, otherwise down. Example: removing slot 1
        // of 5 swaps slots 1 and 4, and slot 4 then holds the removed node.
        SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1);
        siftDown:
        {
            if (index < SIZE_UPDATER.get(this)) {
                swap(index, SIZE_UPDATER.get(this));
                int j = (index - 1) / 2;
                if (index > 0) {
                    HeapNode element = heap[index];
                    HeapNode parent = heap[j];

                    if (element.compareTo(parent) < 0) {
                        swap(index, j);
                        siftUp(j);
                        break siftDown;
                    }
                }
                while (true) {
                    int left = 2 * index + 1;
                    if (left >= SIZE_UPDATER.get(this)) break;
                    HeapNode[] current = this.heap;
                    int right = left + 1;
                    // Takes the smaller child, the left one on ties, and stops once the node is no
                    // larger than that child.
                    int minChild = right < SIZE_UPDATER.get(this)
                            && (
                            current[right].compareTo(current[left]) < 0
                    ) ? right : left;

                    HeapNode elem = current[index];
                    HeapNode child = current[minChild];

                    if (elem.compareTo(child) <= 0) break;
                    swap(index, minChild);
                    index = minChild;
                }
            }
        }

        // Whether or not a swap happened, the removed node ends up here; it is detached, its index
        // is set to -1 and the slot is cleared.
        HeapNode node = heap[SIZE_UPDATER.get(this)];
        node.setHeap((HeapOwner) null);
        node.index = -1;
        heap[SIZE_UPDATER.get(this)] = null;
        return node;
    }

    public final void siftUp(int index) {
        int k = index;

        while (k > 0) {
            HeapNode[] heap = this.heap;
            int parent = (k - 1) / 2;
            HeapNode parentElem = heap[parent];
            HeapNode elem = heap[k];

            // Stops on ties, so an equal node does not move above its parent.
            if (parentElem.compareTo(elem) <= 0)
                break;

            swap(k, parent);
            k = parent;
        }
    }

    public final void swap(int i, int j) {
        HeapNode[] heap = this.heap;
        HeapNode elemJ = heap[j];
        HeapNode elemI = heap[i];

        heap[i] = elemJ;
        heap[j] = elemI;
        elemJ.index = i;
        elemI.index = j;
    }

}
