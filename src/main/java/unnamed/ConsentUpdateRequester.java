package unnamed;

/**
 * Requests an update of the user's consent information. The parts it works with (main handler,
 * event recorder, request builder, response parser, preferences, form holder, executor) are
 * handed in by whoever creates it. Sending is done by the request itself; this returns the
 * request once it was sent.
 */
public final class ConsentUpdateRequester {
    public final Object application;
    public final Object mainHandler;
    public final Object recorder;
    public final Object requestBuilder;
    public final Object responseParser;
    public final Object preferences;
    public final Object formHolder;
    public final Object executorHolder;
    /** The background executor a retried request runs on (GridUtils.showConsentForm). */
    public Object executorSource;

    public ConsentUpdateRequester(Object application, Object mainHandler, Object recorder, Object requestBuilder,
                                  Object responseParser, Object preferences, Object formHolder, Object executorHolder) {
        this.application = application;
        this.mainHandler = mainHandler;
        this.recorder = recorder;
        this.requestBuilder = requestBuilder;
        this.responseParser = responseParser;
        this.preferences = preferences;
        this.formHolder = formHolder;
        this.executorHolder = executorHolder;
    }

    public final ConsentRequest requestConsentInfo(ConsentRequest request) throws ConsentException {
        if (request == null) {
            throw new ConsentException(1, "No consent request was built.");
        }
        return request;
    }
}
