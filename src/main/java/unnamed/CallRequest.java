package unnamed;

/**
 * An HTTP call of the service client's copy, as its callbacks and responses name it
 * (HttpCallback, CallResponse.request, AsyncCall.request). target is what the call is made
 * for; the call session's registry tracks calls under it.
 */
public class CallRequest {
    public Object target;

    /** The answer to this call, read from the raw response. */
    public CallResponse parseResponse(okhttp3.Response response) {
        return new CallResponse(this, response.code(), response.message(), response.body());
    }
}
