package unnamed;

/** Holds the web suggestion request whose answer arrives. */
public final class WebSuggestionCallback {
    public final Object request;

    public WebSuggestionCallback(Object request) {
        this.request = request;
    }
}
