package unnamed;

/** An object pool: c() hands out an instance, a(obj) takes one back. */
public interface Pool {
    boolean a(Object obj);

    Object c();
}
