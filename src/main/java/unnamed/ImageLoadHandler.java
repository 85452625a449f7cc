package unnamed;

/**
 * Told when an image has loaded (TypedHolder is one).
 */
public interface ImageLoadHandler {
    void onImageLoaded(BitmapRecycler bitmapRecycler, android.graphics.Bitmap bitmap);
}
