package unnamed;

/** An object pool: c() hands out an instance, a(obj) takes one back. */
public interface q12 {
    boolean a(Object obj);

    Object c();
}
