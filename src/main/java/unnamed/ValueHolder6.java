/*
 * Wraps one object for provider interfaces. of() rejects null, and get and getValue both return
 * the stored object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ValueHolder6 implements ObjectProvider, javax.inject.Provider {
    public static ValueHolder6 sInstance;
    public final Object value;

    /**
     * The value is a fresh Object, and a main-looper Handler is created with a MainHandlerCallback
     * that receives this holder.
     */
    public ValueHolder6() {
        this.value = new Object();
        new Handler(Looper.getMainLooper(), new MainHandlerCallback(2, this));
    }

    public static ValueHolder6 of(Object obj) {
        if (obj != null) {
            return new ValueHolder6(obj);
        }
        // Null is returned if ErrorReporter.reportNull returns instead of throwing.
        ErrorReporter.reportNull("instance cannot be null");
        return null;
    }

    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    public ValueHolder6(Object instance) {
        this.value = instance;
    }
}
