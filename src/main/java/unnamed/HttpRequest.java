/*
 * Holds an HTTP request's url, method, headers, optional body and tag map, plus a mutable cache
 * field. toBuilder turns it back into a builder, and toString lists the method, url, headers and
 * any tags.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
	public final ParsedUrl url;
	public final String method;
	public final Headers headers;
	public final FeedSource body;
	public final Map tags;
	public RequestCache cache;

	public HttpRequest(ParsedUrl url, String method, Headers headers, FeedSource body, Map tags) {
		// A null url or method raises a NullPointerException here.
		url.getClass();
		method.getClass();
		this.url = url;
		this.method = method;
		this.headers = headers;
		this.body = body;
		this.tags = tags;
	}

	
	public final HttpRequestBuilder toBuilder() {
		final HttpRequestBuilder builder = new HttpRequestBuilder(0);
		builder.tags = new LinkedHashMap();
		builder.url = this.url;
		builder.method = this.method;
		builder.body = this.body;
		final Map tags = this.tags;
		// The builder gets its own copy of the tags, so changes there leave this request's map
		// unchanged.
		builder.tags = tags.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(tags);
		builder.headers = this.headers.newBuilder();
		return builder;
	}

	@Override
	public final String toString() {
		final StringBuilder result;
		(result = new StringBuilder("Request{method=")).append(this.method);
		result.append(", url=").append((Object)this.url);
		// The headers part is left out when there are none, and entries are separated by commas.
		if (this.headers.size() != 0) {
			result.append(", headers=[");
			int index = 0;
			for (final Iterator iterator = this.headers.iterator(); iterator.hasNext(); ++index) {
				final Object next = iterator.next();
				// Guards against the int index overflowing past Integer.MAX_VALUE headers.
				if (index < 0) {
					CollectionUtils2.throwIndexOverflow();
					throw null;
				}
				final NameValuePair pair = (NameValuePair) next;
				final String name = pair.name;
				final String value = pair.value;
				if (index > 0) {
					result.append(", ");
				}
				result.append(name).append(':').append(value);
			}
			result.append(']');
		}
		if (!this.tags.isEmpty()) {
			result.append(", tags=").append((Object)this.tags);
		}
		result.append('}');
		return result.toString();
	}
}
