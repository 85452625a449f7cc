/*
 * Interface that reads a byte from an ag3 at an index, returns an ag3 for an index and count, and
 * yields another ItemTransformer from duplicate.
 */
package unnamed;

import dramerex.ag3;

public interface ItemTransformer {
    byte readByte(ag3 bs, int i);

    ag3 subRange(ag3 bs, int i, int n);

    ItemTransformer duplicate();
}
