package unnamed;

/**
 * Where an ApiCall reports its result (ApiCall.completeWithResult), and where a call session
 * tracks its calls, each under what it is made for.
 */
public final class CallRegistry {
    public final CallQueue queue = new CallQueue();

    public void track(Object target, CallRequest request) {
        request.target = target;
        queue.add(request);
    }
}
