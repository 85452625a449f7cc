package unnamed;

/** Read access to a run of bytes: its length and the byte at an index. */
public interface ByteView {
    int length();

    byte byteAt(int index);
}
