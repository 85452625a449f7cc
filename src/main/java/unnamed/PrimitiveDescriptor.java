/*
 * Describes a serializable primitive type by its serial name and kind. As a leaf, it reports zero
 * elements and no annotations, and every per-element accessor throws IllegalStateException. equals
 * and hashCode use both the name and the kind, so two descriptors with the same name but different
 * kinds are not equal.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements ClassDescriptor {
    public final String serialName;
    public final LongKind kind;

    public PrimitiveDescriptor(String serialName, LongKind longKind) {
        // getClass() serves as a null check, so a null kind throws NullPointerException here;
        // serialName is not checked.
        longKind.getClass();
        this.serialName = serialName;
        this.kind = longKind;
    }

    @Override
    public final String getName() {
        return this.serialName;
    }

    @Override
    public final boolean isFinal() {
        return false;
    }

    @Override
    public final int indexOf(String name) {
        // The name is null-checked first, so a null name throws NullPointerException rather than
        // the IllegalStateException.
        name.getClass();
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final BackupUtils getKind() {
        return this.kind;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrimitiveDescriptor)) {
            return false;
        }
        PrimitiveDescriptor descriptor = (PrimitiveDescriptor) other;
        return this.serialName.equals(descriptor.serialName) && java.util.Objects.equals(this.kind, descriptor.kind);
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final String getEntryName(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final List getValues(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, which keeps equal descriptors at
        // equal hash codes.
        return (this.kind.hashCode() * 31) + this.serialName.hashCode();
    }

    @Override
    public final ClassDescriptor getElement(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullableAt(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final String toString() {
        return ConcatHelpers.appendStringAndChar(new StringBuilder("PrimitiveDescriptor("), this.serialName, ')');
    }

    @Override
    public final List getAnnotations() {
        return EmptyLists.EMPTY_LIST;
    }
}
