/*
 * A fetch task with three behaviours chosen by kind. Kind 0 resolves a content Uri to a File
 * through the _data column. Kind 1 decodes a byte array with a BytesCodec. Any other kind opens an
 * InputStream from a string through BitmapPool. execute passes the result or the error to the
 * callback, and getType reports the result class for each kind. What source and payload hold
 * depends on kind, so the constructor arguments must match it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class MultiSourceFetcher implements TaskHandle {
    /**
     * Kind 0 asks the content resolver for the file-path column only.
     */
    public static final String[] DATA_PROJECTION = {"_data"};
    public final int kind;
    public Object payload;
    public final Object source;

    /**
     * Kind 0 expects a Context source and a Uri payload. Kind 1 expects a byte[] source and a
     * BytesCodec payload. Other kinds expect a String source, and execute later replaces payload
     * with the opened stream.
     */
    public MultiSourceFetcher(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    private final void cancelFileLookup() {}

    private final void cancelByteDecode() {}

    private final void cancelStreamDecode() {}

    private final void cleanupFileLookup() {}

    private final void cleanupByteDecode() {}

    @Override
    public final Class getType() {
        switch (this.kind) {
            case 0:
                return File.class;
            case 1:
                return ((BytesCodec) this.payload).getType();
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void start() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                try {
                    ((ByteArrayInputStream) this.payload).close();
                    return;
                } catch (IOException ignored) {
                    return;
                }
        }
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final int getPriority() {
        // Every kind returns 1.
        switch (this.kind) {
            case 0:
                return 1;
            case 1:
                return 1;
            default:
                return 1;
        }
    }

    /**
     * This constructor sets kind 2; payload stays null until execute opens the stream.
     */
    public MultiSourceFetcher(String source, BitmapPool pool) {
        this.kind = 2;
        this.source = source;
    }

    @Override
    public final void execute(FetchPriority priority, ResultCallback9 callback) {
        switch (this.kind) {
            case 0: {
                Uri uri = (Uri) this.payload;
                String str = null;
                // The query may return null; then str stays null and the failure branch below
                // runs.
                Cursor query = ((Context) this.source).getContentResolver().query(uri, DATA_PROJECTION, null, null, null);
                if (query != null) {
                    try {
                        // Only the first row is read; an empty cursor also leaves str null.
                        if (query.moveToFirst()) {
                            str = query.getString(query.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        // The cursor is closed in the finally block even if getColumnIndexOrThrow
                        // throws because the column is missing.
                        query.close();
                    }
                }
                // isEmpty is true for both a null and an empty path, and either case is reported
                // as FileNotFoundException naming the Uri.
                if (TextUtils.isEmpty(str)) {
                    callback.onFailure(new FileNotFoundException("Failed to find file path for: " + uri));
                    return;
                }
                callback.onSuccess(new File(str));
                return;
            }
            case 1:
                callback.onSuccess(((BytesCodec) this.payload).decode((byte[]) this.source));
                return;
            default:
                try {
                    // The stream is stored in payload before it reaches the callback; payload is
                    // the field that start closes.
                    callback.onSuccess(this.payload = BitmapPool.openStream((String) this.source));
                    return;
                } catch (IllegalArgumentException e) {
                    callback.onFailure(e);
                    return;
                }
        }
    }
}
