/*
 * Configures an Android ImageDecoder once the image header is known, using the requested size and
 * the Glide options captured at construction. It picks a hardware or software allocator through
 * decodeCache and asks for the low-RAM memory policy for RGB_565. It scales the source size by the
 * resizer's factor to get the target size, and on API 26 and later it picks a target color space.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

public final class DecodeHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final DecodeCache decodeCache = DecodeCache.create();
    public final int requestedWidth;
    public final int requestedHeight;
    public final DecodeFormat decodeFormat;
    public final ImageResizer transformation;
    public final boolean allowHardware;
    public final ColorSpaceOption colorspace;

    public DecodeHeaderListener(int width, int height, com.bumptech.glide.load.Options options) {
        requestedWidth = width;
        requestedHeight = height;
        DecodeFormat format = (DecodeFormat) options.get(Options.DECODE_FORMAT);
        this.decodeFormat = format;
        ImageResizer resizer = (ImageResizer) options.get(ImageResizer.RESIZER_OPTION);
        transformation = resizer;
        OptionKey hardwareOption = Options.HARDWARE_ALLOWED;
        // A missing hardware flag counts as false, so a null is never unboxed.
        allowHardware = options.get(hardwareOption) != null && (Boolean) options.get(hardwareOption);
        ColorSpaceOption colorSpace = (ColorSpaceOption) options.get(Options.COLOR_SPACE);
        colorspace = colorSpace;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (decodeCache.shouldUseHardware(requestedWidth, requestedHeight, this.allowHardware, false)) {
            ImageDecoderHelper.setHardwareAllocator(decoder);
        } else {
            ImageDecoderHelper.setSoftwareAllocator(decoder);
        }

        // Only PREFER_RGB_565 changes the memory policy; other formats keep the decoder's default.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }

        decoder.setOnPartialImageListener(new PartialImageListener());

        Size sz = info.getSize();
        int i = requestedWidth;
        // Integer.MIN_VALUE as a requested dimension means that axis uses the source's own size.
        if (i == Integer.MIN_VALUE) {
            i = sz.getWidth();
        }

        int j = requestedHeight;
        if (j == Integer.MIN_VALUE) {
            j = sz.getHeight();
        }

        // One factor is used for both axes, so the aspect ratio holds. A 4000x3000 source with
        // factor 0.25 gives a 1000x750 target, rounded to the nearest pixel.
        float scale = transformation.computeScale(sz.getWidth(), sz.getHeight(), i, j);
        int sw = Math.round(sz.getWidth() * scale);
        int sh = Math.round(scale * sz.getHeight());
        if (Log.isLoggable("ImageDecoder", 2)) {
            sz.getWidth();
            sz.getHeight();
        }

        decoder.setTargetSize(sw, sh);
        ColorSpaceOption preferredColorSpace = colorspace;
        // With no preferred color space, the decoder's default color space is left unchanged.
        if (preferredColorSpace != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                android.graphics.ColorSpace.Named dst = ColorSpace.Named.SRGB;
                // Display P3 is used only when it was requested and the source reports a
                // wide-gamut color space; otherwise sRGB.
                if (preferredColorSpace == ColorSpaceOption.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut()) {
                    dst = ColorSpace.Named.DISPLAY_P3;
                }

                decoder.setTargetColorSpace(ColorSpace.get(dst));
            } else if (Build.VERSION.SDK_INT >= 26) {
                // API 26 and 27 get sRGB whatever was requested.
                decoder.setTargetColorSpace(AndroidCompat.getSrgbColorSpace());
            }
            return;
        }
    }
}
