/*
 * Static one-line helpers that set allocator and memory-size policy on an ImageDecoder, turn off
 * fallback line spacing on a BadgeView, or cast an object to ImageDecoder.Source.
 */
package unnamed;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderHelper {
    public static void castToSource(Object value) {
        // The cast's only effect is a ClassCastException when value is non-null and not a Source.
        ImageDecoder.Source source = (ImageDecoder.Source)value;
    }

    public static void disableFallbackLineSpacing(BadgeView view) {
        view.setFallbackLineSpacing(false);
    }

    public static void setHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(3);
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(0);
    }
}
