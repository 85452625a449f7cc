/*
 * Loads one asset from an AssetManager, either as an AssetFileDescriptor (mode 0) or as an
 * InputStream (any other mode). loadData opens the asset, keeps it in data and passes it to the
 * callback. cleanup later closes whatever data holds, casting it by the same mode. getDataClass
 * reports the type that matches the mode, so the three methods stay consistent only because mode
 * is final.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

// Mode 0 opens the asset as a file descriptor, any other mode as a stream.
public final class AssetPathFetcher implements DataFetcher {

    public final AssetManager assetManager;
    public final String assetPath;
    public final int mode;
    /**
     * Set only by a successful loadData. It stays null after a failed open, so cleanup then has
     * nothing to close.
     */
    public Object data;

    @Override
    public final void cancel() {
    }

    @Override
    public final Class getDataClass() {
        switch (mode) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final int getDataSource() {
        // Reports data source 1 for both modes.
        return 1;
    }

    public AssetPathFetcher(AssetManager assetManager, String assetPath, int mode) {
        this.mode = mode;
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        try {
            Object opened;
            switch (mode) {
                case 0:
                    opened = assetManager.openFd(assetPath);
                    break;
                default:
                    opened = assetManager.open(assetPath);
                    break;
            }
            this.data = opened;
            callback.onDataReady(opened);
        } catch (IOException ex) {
            Log.isLoggable("AssetPathFetcher", 3);
            // The open failure reaches the caller only through onLoadFailed; the logging check's
            // result is not used.
            callback.onLoadFailed(ex);
        }
    }

    @Override
    public final void cleanup() {
        Object obj = this.data;
        if (obj != null) {
            // A failing close is swallowed, so cleanup never throws an IOException.
            try {
                switch (mode) {
                    case 0:
                        ((AssetFileDescriptor) obj).close();
                        break;
                    default:
                        ((InputStream) obj).close();
                        break;
                }
            } catch (IOException e) {
            }
        }
    }
}
