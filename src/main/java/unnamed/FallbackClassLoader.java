/*
 * Loads classes from a dex path, with a lookup order picked by mode. In mode 0 the one-argument
 * loadClass searches this loader's own dex first and, when that fails, answers three platform
 * class names with stub classes. In mode 1 the two-argument loadClass loads child-first for every
 * name outside the java. and android. packages. Other modes, and the overload a mode does not
 * handle, use the usual parent-first lookup.
 */
package unnamed;

import dalvik.system.PathClassLoader;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.Executable;

public final class FallbackClassLoader extends PathClassLoader {
    public final int mode;

    public FallbackClassLoader(String dexPath, ClassLoader parent, int mode) {
        super(dexPath, parent);
        this.mode = mode;
    }

    @Override
    public Class loadClass(String name) throws ClassNotFoundException {
        Class _class;
        switch (mode) {
            case 0:
                _class = Object.class;
                // Object's name resolves to the Object class this code already sees, before the
                // dex is searched, so loaded classes share that root type.
                if (_class.getName().equals(name)) {
                    return _class;
                }
                try {
                    return findClass(name);
                } catch (ClassNotFoundException e) {
                    if (Executable.class.getName().equals(name)) {
                        return ClassStub.class;
                    } else if (MethodHandle.class.getName().equals(name)) {
                        return MethodHandleStub.class;
                    } else if (Class.class.getName().toString().equals(name)) {
                        return ClassStub2.class;
                    } else {
                        return super.loadClass(name);
                    }
                }

            default:
                return super.loadClass(name);
        }
    }

    @Override
    public Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        switch (mode) {
            case 1:
                // Names in java. and android. skip this loader's dex and go straight to
                // parent-first lookup.
                if (name.startsWith("java.") || name.startsWith("android.")) {
                    break;
                }
                try {
                    return findClass(name);
                } catch (ClassNotFoundException e) {
                    break;
                }

            default:
                return super.loadClass(name, resolve);
        }
        return super.loadClass(name, resolve);
    }
}
