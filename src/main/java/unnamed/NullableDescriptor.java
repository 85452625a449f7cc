/*
 * Wraps a ClassDescriptor to describe its nullable form. The name gets a "?" suffix and isFinal is
 * fixed true. Index lookup, kind, count, entry names, annotations, values, elements, inline and
 * per-index nullability all forward to the delegate. Element names are taken once in the
 * constructor. Equality and hash depend only on the delegate.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class NullableDescriptor implements ClassDescriptor, ElementNamesProvider {
    public final ClassDescriptor delegate;
    public final Set elementNames;
    public final String serialName;

    public NullableDescriptor(ClassDescriptor original) {
        Objects.requireNonNull(original);
        this.delegate = original;
        // Example: a delegate named Foo gives Foo?.
        this.serialName = original.getName() + "?";
        this.elementNames = ReceiverUtils.elementNamesOf(original);
    }

    @Override
    public final String getName() {
        return this.serialName;
    }

    @Override
    public final Set getElementNames() {
        return this.elementNames;
    }

    @Override
    public final boolean isFinal() {
        // True whatever the delegate reports.
        return true;
    }

    @Override
    public final int indexOf(String name) {
        Objects.requireNonNull(name);
        return this.delegate.indexOf(name);
    }

    @Override
    public final BackupUtils getKind() {
        return this.delegate.getKind();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The other object must also be a NullableDescriptor.
        if (!(other instanceof NullableDescriptor)) {
            return false;
        }
        ClassDescriptor classDescriptor = ((NullableDescriptor) other).delegate;
        // Two wrappers are equal when ClampUtils.areEqual holds for their delegates.
        if (!ClampUtils.areEqual(this.delegate, classDescriptor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getCount() {
        return this.delegate.getCount();
    }

    @Override
    public final String getEntryName(int index) {
        return this.delegate.getEntryName(index);
    }

    @Override
    public final List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final List getValues(int index) {
        return this.delegate.getValues(index);
    }

    @Override
    public final int hashCode() {
        // Built from the delegate alone, like equals; example: a delegate hash h gives 31h.
        return 31 * this.delegate.hashCode();
    }

    @Override
    public final ClassDescriptor getElement(int index) {
        return this.delegate.getElement(index);
    }

    @Override
    public final boolean isInline() {
        return this.delegate.isInline();
    }

    @Override
    public final boolean isNullableAt(int index) {
        return this.delegate.isNullableAt(index);
    }

    @Override
    public final String toString() {
        // Uses the delegate's toString rather than getName, so this text can differ from the
        // serial name.
        return this.delegate + "?";
    }
}
