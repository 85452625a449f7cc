package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parts of a request being built from an existing one (HttpRequest.toBuilder): url, method,
 * header lines, body and tags.
 */
public final class HttpRequestBuilder {
    public final int kind;
    public ParsedUrl url;
    public String method = "GET";
    public HeaderListBuilder headers = new HeaderListBuilder(new ArrayList());
    public FeedSource body;
    public Map tags = new LinkedHashMap();

    public HttpRequestBuilder(int kind) {
        this.kind = kind;
    }
}
