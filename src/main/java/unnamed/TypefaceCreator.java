/*
 * Builds a Typeface through reflection: it wraps one font family object in a one-element array of
 * typeClass and passes that array to Typeface.createFromFamiliesWithDefault, with sans-serif as
 * the fallback.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCreator extends ReflectiveTypefaceFactory {

    @Override
    public final Typeface createTypeface(Object obj) {
        // The same -1 is passed for both trailing int parameters.
        Integer i = -1;
        try {
            Object families = Array.newInstance(this.typeClass, 1);
            Array.set(families, 0, obj);
            return (Typeface) this.createMethod.invoke(null, new Object[]{families, "sans-serif", i, i});
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked; the null return is reached only if
            // throwUnchecked returns.
            ReflectionErrors.throwUnchecked(e);
            return null;
        }
    }

    @Override
    public final Method getCreateMethod(Class cls) throws NoSuchMethodException {
        // The array class of cls must match the first parameter's type, or getDeclaredMethod
        // throws NoSuchMethodException.
        Method _createMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE});
        _createMethod.setAccessible(true);
        return _createMethod;
    }
}
