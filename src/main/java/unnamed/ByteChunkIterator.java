/*
 * Walks the bytes of a RopeByteString one chunk at a time: a tree iterator yields nodes, each is
 * wrapped in a NodeIterator, and the current chunk is replaced as soon as it runs dry, so hasNext
 * only needs a null check.
 */
package unnamed;

public final class ByteChunkIterator extends AbstractByteIterator {
    public final TreeNodeIterator chunkIterator;
    public AbstractByteIterator currentChunk;

    public ByteChunkIterator(RopeByteString ropeByteString) {
        super(0);
        this.chunkIterator = new TreeNodeIterator(ropeByteString);
        // Loads the first chunk up front so hasNext is correct before any byte is read.
        this.currentChunk = nextChunk();
    }

    public final NodeIterator nextChunk() {
        TreeNodeIterator iterator = this.chunkIterator;
        if (!iterator.hasNext()) {
            return null;
        }
        AbstractTreeNode b = iterator.next();
        return new NodeIterator(b);
    }

    @Override
    public final byte nextByte() {
        AbstractByteIterator chunk = this.currentChunk;
        if (chunk == null) {
            IteratorChecks.noSuchElement();
            return 0;
        }
        byte b = chunk.nextByte();
        if (!this.currentChunk.hasNext()) {
            this.currentChunk = nextChunk();
        }
        return b;
    }

    @Override
    public final boolean hasNext() {
        return this.currentChunk != null;
    }
}
