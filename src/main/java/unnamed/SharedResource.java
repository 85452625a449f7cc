package unnamed;

/** A resource of a known data class, released through write once its user is done. */
public interface SharedResource {
    Class getDataClass();

    void write(Object resource);
}
