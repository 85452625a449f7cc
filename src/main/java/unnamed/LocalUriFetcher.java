/*
 * Loads data for a content Uri through the open and close steps that subclasses supply, and
 * reports the result to a DataCallback. loadData opens the data synchronously with openData and
 * keeps it in data. cleanup later passes that same object to closeData. A FileNotFoundException
 * from openData goes to onLoadFailed instead of being thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher implements DataFetcher {
    public final ContentResolver cr;
    public final Uri uri;
    public final boolean isLocal;
    public Object data;

    public LocalUriFetcher(ContentResolver cr, Uri rawData, boolean isLocal) {
        this.cr = cr;
        this.uri = rawData;
        this.isLocal = isLocal;
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        try {
            final Uri uri = this.uri;
            data = openData(this.cr, uri);
            callback.onDataReady(data);
        } catch (final FileNotFoundException e) {
            // Only asks whether debug logging is enabled. Nothing is logged.
            Log.isLoggable("LocalUriFetcher", Log.DEBUG);
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        Object data = this.data;
        if (data != null) {
            try {
                // An IOException on close is swallowed, so cleanup never throws. data is not
                // cleared, so a second cleanup passes the same object to closeData again.
                closeData(data);
            } catch (IOException e) {
                // NOOP.
            }
        }
    }

    @Override
    public final void cancel() {
        // NOOP.
    }

    @Override
    public final int getDataSource() {
        return 1;
    }

    public abstract void closeData(Object data) throws IOException;

    public abstract Object openData(ContentResolver cr, Uri rawData) throws FileNotFoundException;
}
