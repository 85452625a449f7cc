package unnamed;

/**
 * Delivers a consent update result on the requester's executor: kind 11 tells the success
 * listener with the parsed response.
 */
public final class ConsentCallbackTask implements Runnable {
    public final ConsentUpdateRequester requester;
    public final SuccessListener listener;
    public final ConsentResponse response;
    public final int kind;

    public ConsentCallbackTask(ConsentUpdateRequester requester, SuccessListener listener, ConsentResponse response,
                               int kind) {
        this.requester = requester;
        this.listener = listener;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }
}
