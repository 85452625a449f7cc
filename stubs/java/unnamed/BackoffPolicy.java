package unnamed;

/** Stand-in for the Phenotype client's retry policy type (the client library is not served). */
public interface BackoffPolicy {
}
