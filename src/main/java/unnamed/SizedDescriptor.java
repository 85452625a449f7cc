/*
 * A VersionedEntry with a payload and flags; the last constructor argument goes to super.
 */
package unnamed;

public final class SizedDescriptor extends VersionedEntry {
    public final Object payload;
    public final int flags;

    public SizedDescriptor(Object obj, int i, int i2) {
        super(i2);
        this.payload = obj;
        this.flags = i;
    }
}
