/*
 * Gathers the output streams for one write in a list that starts with the given stream, adds a
 * ListenerOutputStream over it only when listeners were collected, and returns the list reversed
 * when there are no sources.
 */
package unnamed;

import android.net.Uri;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class OutputStreamChain {
    public Uri uri;
    public SourceList sources;
    public ChainLink chainLink;
    public ArrayList interceptors;

    /**
     * With no interceptors and no sources, the result is a one-element list that holds just
     * stream.
     */
    public ArrayList openStreams(OutputStream stream) {
        ArrayList streams = new ArrayList();
        streams.add(stream);

        ArrayList interceptors = this.interceptors;
        if (!interceptors.isEmpty()) {
            int flags = ListenerOutputStream.FLAGS;
            ArrayList listeners = new ArrayList();
            Iterator iterator = interceptors.iterator();
            if (iterator.hasNext()) {
                throw ConcatHelpers.iteratorCastError(iterator);
            }

            ListenerOutputStream listenerStream;
            if (!listeners.isEmpty()) {
                listenerStream = new ListenerOutputStream(stream, listeners);
            } else {
                listenerStream = null;
            }

            if (listenerStream != null) {
                streams.add(listenerStream);
            }
        }

        Iterator iterator = this.sources.iterator();
        if (!iterator.hasNext()) {
            // Reversed so that the stream added last comes first.
            Collections.reverse(streams);
            return streams;
        }

        if (iterator.next() == null) {
            OutputStream last = (OutputStream) CollectionUtils.getLastOrNull(streams);
            throw null;
        }

        // A non-null first source ends here: a failure is reported and null is returned in place
        // of a list.
        ErrorReporter5.reportFailure();
        return null;
    }
}
