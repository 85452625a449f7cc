/*
 * A named, typed key. The constructor checks that the name is an ASCII identifier and precomputes
 * a 64-bit mask, with up to five bits set, from the identity hash code. visit hands a value and
 * the name to a ValueVisitor, and visitAll does this for each element of an iterator. toString
 * shows the class, name and type.
 */
package unnamed;

import java.util.Iterator;

public class NamedKey {

    public NamedKey(String name, Class type, boolean nullable, boolean flagged) {
        // An empty name throws StringIndexOutOfBoundsException here, before any check.
        char ch = name.charAt(0);
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            for (int i = 1; i < name.length(); i++) {
                char ch2 = name.charAt(i);
                // After the first letter, letters, digits and underscores pass; "row_2" is
                // accepted, while "a-b" throws.
                if ((ch2 < 'a' || ch2 > 'z') && (ch2 < 'A' || ch2 > 'Z') && (ch2 < '0' || ch2 > '9') && ch2 != '_') {
                    throw new IllegalArgumentException("identifier must contain only ASCII letters, digits or underscore: " + name);
                }
            }
            this.name = name;
            this.type = type;
            this.nullable = nullable;
            this.flagged = flagged;

            int identityHashCode = System.identityHashCode(this);
            long mask = 0;
            // Each round uses the low six bits (0 to 63) as a bit position and then drops them.
            // Five rounds use 30 of the hash's 32 bits. Example: low bits 5 set bit 5. Equal
            // positions collide, leaving fewer than five bits set.
            for (int i = 0; i < 5; i++) {
                mask |= 1L << (identityHashCode & 63);
                identityHashCode >>>= 6;
            }
            this.mask = mask;
        } else {
            throw new IllegalArgumentException("identifier must start with an ASCII letter: ".concat(name));
        }
    }

    public final Class type;
    public final String name;
    public final long mask;
    public final boolean nullable;
    public final boolean flagged;

    public void visitAll(Iterator obj, ValueVisitor visitor) {

        while (obj.hasNext()) {
            Object next = obj.next();
            visit(next, visitor);
        }

    }

    public void visit(Object obj, ValueVisitor visitor) {
        visitor.accept(obj, name);
    }

    @Override
    public final String toString() {
        String name = getClass().getName();
        String name2 = type.getName();

        return name + "/" + this.name + "[" + name2 + "]";
    }
}
