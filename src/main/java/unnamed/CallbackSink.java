package unnamed;

/**
 * A call over the http client whose raw response is turned into the api's typed response (wrap)
 * before its callback is told (TaggedHolder3's HttpCallback role).
 */
public interface CallbackSink extends Cancellable {
    TaggedValue wrap(CallResponse response) throws Exception;
}
