package unnamed;

/** Stores one value; returns whether it was stored. */
public interface ValueSetterApi {
    boolean set(Object value);
}
