/*
 * Resolves class names to Class objects and caches each result per class loader in a two-level
 * KeyedMap, so repeated lookups skip Class.forName. loadFragmentClass wraps loadClass and turns
 * lookup or cast failures into a ContextException whose message names the class and the likely
 * cause.
 */
package unnamed;

/**
 * Helper class to resolving a Fragment
 */
public final class FragmentClassResolver {

    public final androidx.fragment.app.p fragmentManager;

    /**
     * Maps each ClassLoader to its own KeyedMap of name to Class. It is shared by all instances,
     * and nothing here removes entries.
     */
    public static final KeyedMap CACHE = new KeyedMap(0);

    public FragmentClassResolver(androidx.fragment.app.p fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        KeyedMap classMap = (KeyedMap) CACHE.get(classLoader);
        if (classMap == null) {
            classMap = new KeyedMap(0);
            CACHE.put(classLoader, classMap);
        }
        Class clazz = (Class) classMap.get(className);

        if (clazz == null) {
            // Class not found in the cache, see if it's real, and try to add it
            clazz = Class.forName(className, false, classLoader);
            classMap.put(className, clazz);
        }
        return clazz;
    }

    public static Class loadFragmentClass(ClassLoader classLoader, String className) {
        try {
            return loadClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            throw new ContextException(2, ConcatHelpers.concatThreeStrings("Unable to instantiate fragment ", className, ": make sure class name exists"), e);
        } catch (ClassCastException e) {
            throw new ContextException(2, ConcatHelpers.concatThreeStrings("Unable to instantiate fragment ", className, ": make sure class is a valid subclass of Fragment"), e);
        }
    }
}
