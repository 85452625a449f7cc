/*
 * A stateless JsonValue whose deepCopy returns the shared instance. Equality depends on type
 * alone, so every instance hashes to the class's hash code.
 */
package unnamed;

public final class NoneSpec extends JsonValue {
    public static final NoneSpec INSTANCE = new NoneSpec();

    @Override
    public final JsonValue deepCopy() {
        return INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof NoneSpec;
    }

    @Override
    public final int hashCode() {
        return NoneSpec.class.hashCode();
    }
}
