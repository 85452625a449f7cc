package unnamed;

/**
 * Declares copying plus indexed byte reads and range slices over ag3 buffers.
 */
public interface PayloadCodec {
    PayloadCodec copy();

    byte getByteAt(dramerex.ag3 buffer, int index);

    dramerex.ag3 slice(dramerex.ag3 buffer, int start, int end);
}
