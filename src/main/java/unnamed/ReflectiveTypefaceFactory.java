package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * {@link TypefaceFactoryBase} implementation that uses reflection to call the hidden
 * {@code Typeface.createFromFamiliesWithDefault} API.
 *
 * <p>Access and invocation errors are reported and result in a null return.</p>
 */
public final class ReflectiveTypefaceFactory extends TypefaceFactoryBase {

    /**
     * Invokes the private {@code Typeface.createFromFamiliesWithDefault} method
     * with a one-element family array, the "sans-serif" fallback and -1 for both
     * int arguments.
     * Illegal access and invocation errors are caught, reported,
     * and result in a null return.
     *
     * @param familyArray the font family object placed into the array.
     * @return the resulting Typeface, or null on failure.
     */
    @Override
    public final Typeface createTypeface(Object familyArray) {
        try {
            // The array's element type must be familyClass so it matches the array parameter type
            // used in findCreateMethod.
            Object arr = Array.newInstance(familyClass, 1);
            Array.set(arr, 0, familyArray);
            // Static method, so the receiver is null; the int arguments are boxed for invoke.
            return (Typeface) cachedNavBarHeight.invoke(null,
                    arr,
                    "sans-serif",
                    -1,
                    -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            ErrorReporter3.report(e);
            return null;
        }
    }

    /**
     * Locates the {@code Typeface.createFromFamiliesWithDefault} method
     * via reflection and makes it accessible.
     *
     * @param familyClass the font family class.
     * @return the accessible method handle.
     */
    @Override
    public final Method findCreateMethod(Class<?> familyClass) throws NoSuchMethodException {
        // The array class comes from a one-element instance because the method takes an array of
        // familyClass.
        Class<?> outerClass = Array.newInstance(familyClass, 1).getClass();
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                outerClass, String.class, int.class, int.class);
        // Needed because the method is not public; NoSuchMethodException from the lookup goes to
        // the caller.
        method.setAccessible(true);
        return method;
    }
}
