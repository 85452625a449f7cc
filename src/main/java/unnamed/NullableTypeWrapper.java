/*
 * Presents a TreeNode with the same structure but a question mark appended to its name, so Foo
 * becomes Foo?. Structural queries go straight to the wrapped node, while the name and the element
 * name set are computed once in the constructor, isExpanded always reports true, and equality
 * compares the wrapped nodes through Logger5.equalsNullable.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NullableTypeWrapper implements TreeNode, v70 {
    public final TreeNode delegate;
    public final String nullableName;
    public final Set names;

    public NullableTypeWrapper(TreeNode original) {
        super();
        // A null original fails here with a NullPointerException before any field is set.
        original.getClass();
        this.delegate = original;
        this.nullableName = original.getName() + "?";
        // The name set is collected once here rather than on each getElementNames call.
        this.names = ContextUtilsKt.collectNames(original);
    }

    @Override
    public final String getName() {
        return this.nullableName;
    }

    @Override
    public final Set getElementNames() {
        return this.names;
    }

    @Override
    public final boolean isExpanded() {
        return true;
    }

    @Override
    public final int indexOfKey(String key) {
        key.getClass();
        return this.delegate.indexOfKey(key);
    }

    @Override
    public final ActionDispatcher getTarget() {
        return this.delegate.getTarget();
    }

    @Override
    public final boolean equals(Object o) {
        if(this == ((Object)o)) {
            return true;
        }

        return !(((Object)o) instanceof NullableTypeWrapper) ? false : Logger5.equalsNullable(this.delegate, ((NullableTypeWrapper)((NullableTypeWrapper)o)).delegate);
    }

    @Override
    public final int getCount() {
        return this.delegate.getCount();
    }

    @Override
    public final String getKeyAt(int index) {
        return this.delegate.getKeyAt(index);
    }

    @Override
    public final List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final boolean isRoot() {
        return this.delegate.isRoot();
    }

    @Override
    public final int hashCode() {
        // Derived from the wrapped node's hash only, so two wrappers around the same node hash
        // alike.
        return this.delegate.hashCode() * 0x1F;
    }

    @Override
    public final List getChildren(int index) {
        return this.delegate.getChildren(index);
    }

    @Override
    public final TreeNode getChild(int index) {
        return this.delegate.getChild(index);
    }

    @Override
    public final boolean hasFlag(int index) {
        return this.delegate.hasFlag(index);
    }

    @Override
    public final String toString() {
        return this.delegate + "?";
    }
}
