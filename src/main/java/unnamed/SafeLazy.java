/*
 * Computes a value on the first getValue call from the LazyValue initializer and publishes it with
 * a compare-and-set on b, where the KIND_TWELVE sentinel in b means not yet computed.
 * Serialization writes a ConstantHolder of the computed value in place of this object.
 */
package unnamed;

import kotlin.Lazy;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");
    public volatile LazyValue initializer;
    // Holds the value; the name is looked up by VALUE_UPDATER
    public volatile Object b;

    /**
     * Instances are rebuilt only through the ConstantHolder that writeReplace writes.
     */
    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return new ConstantHolder(getValue());
    }

    @Override
    public final boolean isInitialized() {
        return this.b != PreferencesSerializer.KIND_TWELVE;
    }

    @Override
    public final Object getValue() {
        Object obj = this.b;
        PreferencesSerializer uninitialized = PreferencesSerializer.KIND_TWELVE;
        if (obj != uninitialized) {
            return obj;
        }
        LazyValue lazyValue = this.initializer;
        if (lazyValue != null) {
            // Racing threads may each run the initializer, but only the first compareAndSet stores
            // its result; the others loop until b changes and then return the stored value.
            Object invoked = lazyValue.invoke();
            while (true) {
                if (VALUE_UPDATER.compareAndSet(this, uninitialized, invoked)) {
                    // Dropping the initializer lets whatever it captured be collected.
                    this.initializer = null;
                    return invoked;
                }
                if (VALUE_UPDATER.get(this) != uninitialized) {
                    break;
                }
            }
        }
        return this.b;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
