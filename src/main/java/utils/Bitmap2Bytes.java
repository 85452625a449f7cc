package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Turns encoded image bytes (as an icon pack hands a picked icon over) back into a Bitmap; null
 * for no bytes or bytes that do not decode.
 */
public final class Bitmap2Bytes {

    private Bitmap2Bytes() {
    }

    public static Bitmap toBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
