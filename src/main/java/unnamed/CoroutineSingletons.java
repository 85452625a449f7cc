package unnamed;

/**
 * Marker results of suspending calls: COROUTINE_SUSPENDED says the call suspended and its result
 * comes later through its continuation; UNDEFINED and RESUMED mark a continuation's state.
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDEFINED,
    RESUMED
}
