// MultiTypeHolder.decodeAnimated, moved out of it: a copy of Glide's AnimatedImageDecoder.decode(ImageDecoder.Source, int, int, Options), which the served glide jar keeps package-private (it runs through AnimatedImageDecoder.streamDecoder/byteBufferDecoder); it calls TypeChecks.rejectDrawable, which the tree lacks. Nothing calls decodeAnimated, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTypeHolderAnimatedImageDecoderCopy {
  /**
   * Only an AnimatedImageDrawable is returned. Any other decoded type is passed to rejectDrawable,
   * and null is returned if that call returns. IOException from the decoder propagates.
   */
  public static AnimatedDrawableResource decodeAnimated(ImageDecoder.Source source, int width, int height, com.bumptech.glide.load.Options options)
      throws IOException {
    Drawable decodedDrawable = ImageDecoder.decodeDrawable(source, new com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(width, height, options));
    if (decodedDrawable instanceof AnimatedImageDrawable) {
      return new AnimatedDrawableResource(0, (AnimatedImageDrawable) decodedDrawable);
    }
    TypeChecks.rejectDrawable(
        decodedDrawable,
        "Received unexpected drawable type for animated image, failing: ");
    return null;
  }
}
