package unnamed;

/** Hands out the service registered for a type. */
public interface ServiceResolver {
    <T> T resolve(Class<T> type);
}
