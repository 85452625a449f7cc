/*
 * Crops a bitmap to a circle whose diameter is min(outWidth, outHeight), for Glide. The source is
 * scaled to cover that square and centred. Onto a pool bitmap it draws a circle with circlePaint
 * and then the source with bitmapPaint. updateDigest, equals and hashCode make every instance
 * count as the same transformation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCropTransformation extends y30 {
  /**
   * These fixed bytes form this transformation's part of the cache key digest; changing them
   * changes every cache key it produces.
   */
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(DigestKey.CHARSET);

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public Bitmap c(BitmapRecycler pool, Bitmap toTransform, int outWidth, int outHeight) {
    Lock lock = BitmapDrawHelper.drawLock;
    int diameter = Math.min(outWidth, outHeight);
    float size = diameter;
    float radius = size / 2.0F;
    int width = toTransform.getWidth();
    int height = toTransform.getHeight();
    float srcWidth = width;
    float srcHeight = height;
    // Scale so the source covers the whole circle, then center it.
    float scale = Math.max(size / srcWidth, size / srcHeight);
    float scaledWidth = srcWidth * scale;
    float scaledHeight = scale * srcHeight;
    // A 200x100 source into 100x100 gives scale max(0.5, 1) = 1 and a 200x100 rect at left -50, so
    // the overflow is cut evenly from both sides.
    float left = (size - scaledWidth) / 2.0F;
    float top = (size - scaledHeight) / 2.0F;
    RectF destRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
    int sdk = Build.VERSION.SDK_INT;
    Bitmap.Config config;
    // RGBA_F16 is kept only on API 26 or later when the input already uses it; any other input is
    // drawn as ARGB_8888.
    if (sdk >= 26 && Bitmap.Config.RGBA_F16.equals(toTransform.getConfig())) {
      config = Bitmap.Config.RGBA_F16;
    } else {
      config = Bitmap.Config.ARGB_8888;
    }
    Bitmap source;
    if (config.equals(toTransform.getConfig())) {
      source = toTransform;
    } else {
      // An input in another config is first copied into a pool bitmap of the chosen config; that
      // copy goes back to the pool at the end.
      source = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
      new Canvas(source).drawBitmap(toTransform, 0.0F, 0.0F, null);
    }
    Bitmap result = pool.get(diameter, diameter,
        sdk >= 26 && Bitmap.Config.RGBA_F16.equals(toTransform.getConfig()) ? Bitmap.Config.RGBA_F16
        : Bitmap.Config.ARGB_8888);
    // Marked as having alpha, since only the circle area gets painted.
    result.setHasAlpha(true);
    // Drawing runs under the shared BitmapDrawHelper.drawLock.
    lock.lock();
    try {
      Canvas canvas = new Canvas(result);
      canvas.drawCircle(radius, radius, radius, BitmapDrawHelper.circlePaint);
      canvas.drawBitmap(source, null, destRect, BitmapDrawHelper.bitmapPaint);
      // The canvas drops its reference to result before the lock is released.
      canvas.setBitmap(null);
    } finally {
      lock.unlock();
    }
    // Only the temporary copy returns to the pool; the caller's input and the result are left
    // alone.
    if (!source.equals(toTransform)) {
      pool.put(source);
    }
    return result;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CircleCropTransformation;
  }

  @Override
  public int hashCode() {
    return 1101716364;
  }
}
