package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the gallery image picked for an edit dialog's icon (DeferredTask 14, after the 9001
 * result): the bounds first, then the image sampled down by powers of two until its longest side
 * is at most 640 dp, as PhotoPickerHelper.decodeSampledBitmap does. sourceSize and targetSize are
 * the image's own and the decoded size of the last decode; both stay null when it failed.
 */
public final class WallpaperDecoder {
    public static Point sourceSize;
    public static Point targetSize;

    private WallpaperDecoder() {
    }

    public static Bitmap decode(LauncherHost host, Uri uri) throws IOException {
        sourceSize = null;
        targetSize = null;
        ContentResolver resolver = ((Context) host).getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = BitmapUtils.calculateInSampleSize(bounds.outWidth, bounds.outHeight, AppUtils5.dipToPx(640));
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap != null) {
            sourceSize = new Point(bounds.outWidth, bounds.outHeight);
            targetSize = new Point(bitmap.getWidth(), bitmap.getHeight());
        }
        return bitmap;
    }
}
