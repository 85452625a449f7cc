package unnamed;

/**
 * A client of one play-services API, held by its connection; a connectable client is one kind.
 */
public interface ApiClient {
}
