/*
 * Contract for decoding a byte array into an object of the type getType reports.
 */
package unnamed;

public interface BytesCodec
{
    Object decode(final byte[] bytes);

    Class getType();
}
