/*
 * Converts an OkHttp ResponseBody into an object; an IOException raised while reading passes to
 * the caller.
 */
package unnamed;

import okhttp3.ResponseBody;

import java.io.IOException;

public interface ResponseParser {
    Object parse(ResponseBody responseBody) throws IOException;
}
