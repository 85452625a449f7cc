/*
 * Computes a value from initializer on the first getValue call and caches it in b. Threads racing
 * on first access may each run the initializer, but a compare-and-set from the UNINITIALIZED
 * sentinel lets only one result be stored. Every caller then returns the stored value. After a
 * successful store the initializer is cleared. Serialization replaces the object with a
 * ConstantHolder that holds the computed value, and direct deserialization is refused.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazy implements kotlin.Lazy, Serializable
{
    /**
     * The updater finds the volatile field by the name "b", so renaming that field makes class
     * initialization fail.
     */
    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class,
                    Object.class, "b");
    /** Marks b as not yet computed (kotlin's UNINITIALIZED_VALUE). */
    public static final Object UNINITIALIZED = new Object();
    public volatile Function0 initializer;
    // Holds the value; UPDATER looks this field up by its name.
    public volatile Object b = UNINITIALIZED;

    /**
     * Direct deserialization is refused. writeReplace serializes a ConstantHolder instead, which
     * forces the value to be computed.
     */
    private final void readObject(ObjectInputStream objectInputStream)
            throws InvalidObjectException
    {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace()
    {
        // Replacing the object with a ConstantHolder calls getValue, so the value is computed
        // before serialization.
        return new ConstantHolder(getValue());
    }

    @Override
    public final Object getValue()
    {
        Object result0;
        Object uninitialized;
        Function0 initializer0;
        Object current = b;
        uninitialized = UNINITIALIZED;
        if (current != uninitialized)
        {
            return current;
        }
        else
        {
            initializer0 = initializer;
            // initializer is set to null only after a successful compare-and-set, so b is reread
            // instead of computing again.
            if (initializer0 != null)
            {
                result0 = initializer0.invoke();
            }
            else
            {
                return b;
            }
            AtomicReferenceFieldUpdater updater = UPDATER;
            // If the compare-and-set fails and b is no longer the sentinel, another thread's
            // result won: this one is discarded and b is returned. The loop repeats only while the
            // compare-and-set fails and b still reads as the sentinel.
            while (true)
            {
                if (!updater.compareAndSet(this, uninitialized, result0))
                {
                    if (updater.get(this) != uninitialized)
                    {
                        break;
                    }
                }
                else
                {
                    // Once the value is stored, the initializer is no longer needed, because every
                    // later call takes the fast path at the top.
                    initializer = null;
                    return result0;
                }
            }
            return b;
        }
    }

    @Override
    public final boolean isInitialized()
    {
        return b != UNINITIALIZED;
    }

    @Override
    public final String toString()
    {
        String result;
        if (isInitialized())
        {
            // getValue runs only when a value is already stored, so toString never triggers the
            // initializer.
            result = String.valueOf(getValue());
        }
        else
        {
            result = "Lazy value not initialized yet.";
        }
        return result;
    }
}
