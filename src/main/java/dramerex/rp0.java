package dramerex;

import unnamed.GeneratedMessageBase;

/**
 * Base of the generated lite messages that the builders (pp0) fill. A message is mutable until a
 * builder builds it; after that a builder that changes it again works on a copy.
 */
public abstract class rp0 extends GeneratedMessageBase implements Cloneable {
    /** Set once the message was built and handed out. */
    public boolean built;

    /** A new, empty, mutable message of this type (dynamicMethod 4). */
    public final rp0 newMutableInstance() {
        return (rp0) dynamicMethod(4);
    }

    /**
     * A mutable copy with the same field values. Lists are shared; a message copies a list
     * before adding to it once it was built.
     */
    public final rp0 mutableCopy() {
        try {
            rp0 copy = (rp0) super.clone();
            copy.built = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** A builder over a fresh instance of this message's type (dynamicMethod 5). */
    public final pp0 newBuilderForType() {
        return (pp0) dynamicMethod(5);
    }
}
