package unnamed;

/**
 * The request that MacDigest's kind-3 form (listener, count, repository, request) keeps in payload;
 * the kind-3 load step reads only the listener, count and repository.
 */
public interface HomeLoadRequest {
}
