package unnamed;

/**
 * Base of the TreeJsonObject JSON tree (objects TreeJsonObject, null TreeJsonNull, primitives JsonTreePrimitive). a() is the deep copy; the
 * typed getters b()/e()/o()/t() work only on a value that holds that type and throw otherwise.
 */
public abstract class JsonTreeElement {
    public abstract JsonTreeElement a();

    public boolean b() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public int e() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public long o() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public String t() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }
}
