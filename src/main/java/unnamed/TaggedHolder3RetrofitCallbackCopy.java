// TaggedHolder3.onFailure/onResponse(CallRequest, ...), moved out of it: a copy of retrofit's OkHttpCall enqueue callback (wraps the raw response through the call, CallbackSink = OkHttpCall, and hands it to the retrofit Callback, ResponseCallback); retrofit 2.9.0 is served, and no TaggedHolder3 is built with a ResponseCallback and a CallbackSink (every construction: grep -rn 'new TaggedHolder3(' src), so HttpCallback is dropped from the implements list (the class line was: public final class TaggedHolder3 implements ViewBinding, ListCallback, Consumer3, HttpCallback, CryptoTransform, Callback4, QueueFile.ElementReader, ValueGetter, com.google.android.gms.tasks.SuccessContinuation {) and the lines stay out of the build (left-out.txt).
package unnamed;

final class TaggedHolder3RetrofitCallbackCopy {
    /**
     * Errors thrown by the callback are logged and swallowed so they do not reach the caller.
     */
    @Override
    public void onFailure(CallRequest call, IOException exception) {
        try {
            ((ResponseCallback) this.primary).deliverFailure((CallbackSink) this.secondary, exception);
        } catch (Throwable t) {
            AppHelpers.logThrowable(t);
            t.printStackTrace();
        }
    }

    /**
     * If wrapping the response throws, the error is delivered as a failure instead and no response
     * is delivered. Errors from either delivery are logged, never rethrown.
     */
    @Override
    public void onResponse(CallRequest call, CallResponse response) {
        ResponseCallback forwarder = (ResponseCallback) this.primary;
        CallbackSink callbackSink = (CallbackSink) this.secondary;
        TaggedValue typed;
        try {
            typed = callbackSink.wrap(response);
        } catch (Throwable t) {
            AppHelpers.logThrowable(t);
            try {
                forwarder.deliverFailure(callbackSink, t);
            } catch (Throwable inner) {
                AppHelpers.logThrowable(inner);
                inner.printStackTrace();
            }
            return;
        }
        try {
            forwarder.deliverResponse(callbackSink, typed);
        } catch (Throwable t) {
            AppHelpers.logThrowable(t);
            t.printStackTrace();
        }
    }

}
