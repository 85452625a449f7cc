/*
 * Walks a byte-indexed source from position 0 up to size, passing each position to the source's
 * byteAt. Each constructor fixes kind, source and size; hasNext and next dispatch on kind, and
 * remove always refuses. For example, with size 3 the first three next calls return byteAt(0),
 * byteAt(1) and byteAt(2), and a fourth goes to ErrorReporter.noSuchElement.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterates by index over one of six source types. Kind picks the cast and accessor: 0
 * ChainedIterable, 1 ItemList3, 2 IterableBase, 3 ByteSequence, 4 ByteBlock, 5 protobuf's
 * ByteString. Size is read once at construction, so later changes in the source's length are not
 * seen.
 */
public final class IndexedIterator implements Iterator {
    public final int kind;
    /**
     * Next index to read, from 0 up to size.
     */
    public int position;
    public final Object source;
    public final int size;

    public IndexedIterator(ByteSequence byteString2) {
        this.kind = 3;
        this.source = byteString2;
        this.position = 0;
        // ByteSequence reports its size through size(); the ByteBlock constructor uses length()
        // instead.
        this.size = byteString2.size();
    }

    @Override
    public final boolean hasNext() {
        int index = this.position;
        int i = this.size;
        // Every kind uses the same bound check against the size taken at construction.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return index < i;
        }
    }

    @Override
    public final Object next() {
        Object obj = null;
        int index = this.position;
        Object obj2 = this.source;
        int i = this.size;
        switch (this.kind) {
            case 0:
                if (index < i) {
                    // The cursor advances before the read; past the end, no read is made and the
                    // reporter is called instead.
                    this.position = index + 1;
                    obj = ((ChainedIterable) obj2).byteAt(index);
                    break;
                } else {
                    ErrorReporter.noSuchElement();
                    return obj;
                }
            case 1:
                if (index < i) {
                    this.position = index + 1;
                    obj = ((ItemList3) obj2).byteAt(index);
                    break;
                } else {
                    ErrorReporter.noSuchElement();
                    return obj;
                }
            case 2:
                if (index < i) {
                    this.position = index + 1;
                    obj = ((IterableBase) obj2).byteAt(index);
                    break;
                } else {
                    ErrorReporter.noSuchElement();
                    return obj;
                }
            case 3:
                if (index < i) {
                    this.position = index + 1;
                    obj = ((ByteSequence) obj2).byteAt(index);
                    break;
                } else {
                    ErrorReporter.noSuchElement();
                    return obj;
                }
            case 4:
                if (index < i) {
                    this.position = index + 1;
                    obj = ((ByteBlock) obj2).byteAt(index);
                    break;
                } else {
                    ErrorReporter.noSuchElement();
                    return obj;
                }
            // Default covers kind 5, protobuf's ByteString.
            default:
                if (index < i) {
                    this.position = index + 1;
                    obj = ((com.google.protobuf.ByteString) obj2).byteAt(index);
                    break;
                } else {
                    ErrorReporter.noSuchElement();
                    return obj;
                }
        }
        return obj;
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                // No kind supports removal; every branch throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }

    public IndexedIterator(ByteBlock byteBlock) {
        this.kind = 4;
        this.source = byteBlock;
        this.position = 0;
        this.size = byteBlock.length();
    }

    public IndexedIterator(com.google.protobuf.ByteString byteString) {
        this.kind = 5;
        this.source = byteString;
        this.position = 0;
        this.size = byteString.size();
    }

    public IndexedIterator(ItemList3 itemList3) {
        this.kind = 1;
        this.source = itemList3;
        this.position = 0;
        this.size = itemList3.size();
    }

    public IndexedIterator(ChainedIterable chainedIterable) {
        this.kind = 0;
        this.source = chainedIterable;
        this.position = 0;
        this.size = chainedIterable.size();
    }

    public IndexedIterator(IterableBase iterableBase) {
        this.kind = 2;
        this.source = iterableBase;
        this.position = 0;
        this.size = iterableBase.size();
    }
}
