package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a held bitmap to a cache file: PNG when the bitmap has alpha, else JPEG at the given
 * quality. Returns false when the file cannot be written.
 */
public class BitmapWriter {
    private static final String TAG = "BitmapWriter";

    public final int quality;

    public BitmapWriter() {
        this(90);
    }

    public BitmapWriter(int quality) {
        this.quality = quality;
    }

    public Bitmap.CompressFormat formatFor(Bitmap bitmap) {
        return bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    public boolean writeBitmap(BitmapWrapper resource, File file, Options options) {
        Bitmap bitmap = resource.bitmap;
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(formatFor(bitmap), quality, out);
            out.close();
            out = null;
            return true;
        } catch (IOException e) {
            Log.d(TAG, "Failed to encode bitmap", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
