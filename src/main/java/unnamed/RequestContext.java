package unnamed;

/**
 * What a request is made with: the data it was asked for, who gets the result, and the options
 * and attributes of the call that carries it.
 */
public final class RequestContext {
    public final Object source;
    public final Object listener;
    public final Object preferredTitle;
    public final Attributes attributes;
    public final CallConfig config;

    public RequestContext(Object source, Object listener, Object preferredTitle) {
        this(source, listener, preferredTitle, null, null);
    }

    public RequestContext(Attributes attributes, CallConfig config) {
        this(null, null, null, attributes, config);
    }

    public RequestContext(Object source, Object listener, Object preferredTitle, Attributes attributes, CallConfig config) {
        this.source = source;
        this.listener = listener;
        this.preferredTitle = preferredTitle;
        this.attributes = attributes;
        this.config = config;
    }
}
