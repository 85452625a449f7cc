/*
 * A type-info factory that supports no class, so infoFor should never be reached and throws if
 * called.
 */
package unnamed;

public final class EmptyTypeFactory implements TypeInfoFactory {

    @Override public final boolean isSupported(Class c) {
        return false;
    }

    @Override public final TypeInfo infoFor(Class type) {
        throw new IllegalStateException("This should never be called.");
    }
}
