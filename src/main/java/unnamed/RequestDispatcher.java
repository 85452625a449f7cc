/*
 * Declares request and dispatch operations over URLs and request descriptors. Two static helpers
 * fill in defaults chosen by a bit mask, then delegate to the full-argument method.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public interface RequestDispatcher {
    // Bit 4 of the mask drops the headers.
    public static Object fetchUrl$default(RequestDispatcher dispatcher, URL url, Map map, ContextHolderImpl contextHolder, int mask) {
        if ((mask & 4) != 0) {
            map = null;
        }
        // appConstants is always null and the flag always false here, and mask bits other than 4
        // are ignored. For example, mask 4 sends the URL with no headers.
        return dispatcher.requestUrlWithHeaders(url, null, map, false, contextHolder);
    }

    // Bits 2 and 4 of the mask drop the constants and the headers, bit 8 clears the flag.
    public static Object dispatchWithDefaults(RequestDispatcher dispatcher, dramerex.vw0 requestInfo, AppConstants appConstants, Map map, ContextHolder contextHolder, int mask) {
        if ((mask & 2) != 0) {
            appConstants = null;
        }
        if ((mask & 4) != 0) {
            map = null;
        }
        // For example, mask 10 (2 | 8) passes null constants, keeps the headers and sends false;
        // mask 0 passes everything through with true.
        return dispatcher.dispatchWithHeaders(requestInfo, appConstants, map, (mask & 8) == 0, contextHolder);
    }

    Object handleRange(final int index, final long value, final dramerex.j4 range);

    Object handleResponse(final dramerex.k81 response);

    Object dispatch(final dramerex.vw0 requestInfo, final AppConstants appConstants, final dramerex.nv1 result);

    Object dispatchWithHeaders(final dramerex.vw0 requestInfo, final AppConstants appConstants, final Map headers, final boolean enabled, final ContextHolder contextHolder);

    Object request(final String url, final Map headers, final ContextHolder contextHolder);

    /**
     * The only method here declared to throw MalformedURLException.
     */
    Object requestUrlWithOptions(final URL url, final dramerex.sj0 options, final ContextHolder contextHolder) throws MalformedURLException;

    Object requestUrl(final URL url, final ContextHolder contextHolder);

    Object requestUrlWithHeaders(final URL url, final AppConstants appConstants, final Map headers, final boolean enabled, final ContextHolder contextHolder);

    void setListener(final dramerex.gq listener);

    void addObserver(Listener2 observer);
}
