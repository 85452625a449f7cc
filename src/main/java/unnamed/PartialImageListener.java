/*
 * Returns false for every partial-image error, so ImageDecoder fails the decode instead of
 * returning a partial image.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {

    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
