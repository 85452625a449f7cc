package unnamed;

/** Copies {@code length} bytes of an array from {@code offset} into a new array. */
public interface ByteSlicer {
    byte[] copyRange(byte[] bytes, int offset, int length);
}
