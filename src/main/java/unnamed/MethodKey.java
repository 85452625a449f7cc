/*
 * Hash key pairing a reflective Method with an index. Equality and hashing use only the index and
 * the method name, so methods with the same name but different parameters or declaring classes
 * compare equal.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {

    public final int index;

    public final Method method;

    public MethodKey(Method method, int n) {
        this.index = n;
        this.method = method;
        // Makes the method callable even if it is not public.
        method.setAccessible(true);
    }

    public final boolean equals(Object object) {
	    if (this == object) return true;
	    if (!(object instanceof MethodKey)) return false;
	    MethodKey other = (MethodKey) object;
	    return this.index == other.index
       		&& this.method.getName().equals(other.method.getName());
    }

    public final int hashCode() {
		return (this.index * 31) + this.method.getName().hashCode();
    }
}
