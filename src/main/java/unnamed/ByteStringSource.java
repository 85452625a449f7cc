/*
 * Abstract base whose subclasses each supply a ByteString form of themselves.
 */
package unnamed;

public abstract class ByteStringSource extends BundleUtils {
    public abstract ByteString toByteString();
}
