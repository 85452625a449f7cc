/*
 * Contract that turns the slice of a byte array given by offset and length into a byte array.
 */
package unnamed;

public interface BytesTransformer {

    byte[] transform(byte[] bytes, int offset, int length);
}
