package unnamed;

/**
 * Where an ApiCall reports its result (ApiCall.completeWithResult); no member of it is used.
 */
public final class CallRegistry {
}
