/*
 * Applies decode settings to an ImageDecoder once the image header is known. Options are read once
 * at construction, and onHeaderDecoded then picks a hardware or software allocator, optionally RGB
 * 565, a partial image listener, a scaled target size and, when requested, a target color space.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

public final class TargetSizeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final boolean allowHardware;
    public final ColorSpaceMode targetColorSpace;
    public final Scaler scaler;
    public final PreferredFormat preference;

    public TargetSizeListener(int requestedWidth, int requestedHeight, Options options) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        preference = (PreferredFormat) options.getValue(DecodeOptions.PREFERRED_FORMAT);
        scaler = (Scaler) options.getValue(Scaler.OPTION);
        ConfigOption option = DecodeOptions.ALLOW_HARDWARE;
        // Hardware is allowed only when the option is present and true, so an absent option counts
        // as false.
        allowHardware = options.getValue(option) != null && (Boolean) options.getValue(option);
        targetColorSpace = (ColorSpaceMode) options.getValue(DecodeOptions.TARGET_COLOR_SPACE);
    }

    public final int requestedWidth;

    public final int requestedHeight;

    public final FeatureFlags flags = FeatureFlags.create();

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        FeatureFlags flags = this.flags;
        boolean allowHardware = this.allowHardware;
        int reqWidth = requestedWidth;
        int reqHeight = this.requestedHeight;
        // FeatureFlags decides from the requested size and the allowance whether to use the
        // hardware allocator; otherwise software allocation is forced.
        if (flags.shouldUseHardware(reqWidth, reqHeight, allowHardware, false)) {
            DecoderCompat.useHardwareAllocator(decoder);
        } else {
            SoftwareDecoderCompat.useSoftwareAllocator(decoder);
        }
        if (preference == PreferredFormat.PREFER_RGB_565) {
            DecoderCompat.useRgb565(decoder);
        }
        decoder.setOnPartialImageListener(new PartialImageListener());
        Size size = info.getSize();
        // Integer.MIN_VALUE for a requested side means the source size is used: a 400x300 image
        // requested at 200 by MIN_VALUE passes 200x300 to the scaler, and a scale of 0.5 then
        // gives a 200x150 target.
        int resultWidth = reqWidth == Integer.MIN_VALUE ? size.getWidth() : reqWidth;
        int resultHeight = reqHeight == Integer.MIN_VALUE ? size.getHeight() : reqHeight;
        int imgWidth = size.getWidth();
        int imgHeight = size.getHeight();
        float scale = this.scaler.scale(imgWidth, imgHeight, resultWidth, resultHeight);
        // One scale factor applies to both sides, which keeps the aspect ratio, and each side is
        // rounded to the nearest pixel.
        int width = Math.round(size.getWidth() * scale);
        int height = Math.round(scale * size.getHeight());
        if (Log.isLoggable("ImageDecoder", 2)) {
            int imageWidth = size.getWidth();
            int imageHeight = size.getHeight();
        }
        decoder.setTargetSize(width, height);
        ColorSpaceMode targetColorSpace = this.targetColorSpace;
        if (targetColorSpace != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 28 and later, Display P3 is used only when it is requested and the source
            // color space is wide gamut; anything else, including an unknown source color space,
            // gets sRGB.
            if (sdkInt >= 28) {
                boolean isWideGamut = targetColorSpace == ColorSpaceMode.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut();
                ColorSpace.Named named = ColorSpace.Named.SRGB;
                if (isWideGamut) {
                    named = ColorSpace.Named.DISPLAY_P3;
                }
                decoder.setTargetColorSpace(ColorSpace.get(named));
            } else if (sdkInt >= 26) {
                ColorSpace.Named named = ColorSpace.Named.SRGB;
                ColorSpace srgb = ApiCompat2.srgbColorSpace();
                decoder.setTargetColorSpace(srgb);
            }
        }
    }
}
