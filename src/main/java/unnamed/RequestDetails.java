package unnamed;

/**
 * What a call's credentials are told about the call they add metadata to
 * (RequestCredentials.applyRequestMetadata); the transport hands in its own form.
 */
public abstract class RequestDetails {
}
