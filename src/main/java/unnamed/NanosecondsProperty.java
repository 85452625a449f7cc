/*
 * A property reference to Timestamp2's nanoseconds field. The shared INSTANCE reads that field
 * from its receiver, and the cast fails for any other type.
 */
package unnamed;

public final class NanosecondsProperty extends PropertyReference {
    public static final NanosecondsProperty INSTANCE = new NanosecondsProperty(Timestamp2.class, "nanoseconds", "getNanoseconds()I");

    @Override
    public final Object get(Object receiver) {
        return ((Timestamp2) receiver).nanoseconds;
    }

    public NanosecondsProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
