package unnamed;

import android.graphics.Typeface;

/** A font request callback ({@link FutureUtil}) that posts the loaded {@link Typeface} to the main thread. */
public final class TypefaceClickSpan extends FutureUtil {
  public final FeaturedThemesPanel request;
  public final int zDirection;
  public final int composableLine;

  public TypefaceClickSpan(FeaturedThemesPanel request, int zDirection, int composableLine) {
    this.request = request;
    this.zDirection = zDirection;
    this.composableLine = composableLine;
  }

  @Override
  public void onFontRetrieved(Typeface typeface) {
    // A missing typeface falls back to the default one.
    if (typeface == null) {
      typeface = Typeface.DEFAULT;
    }
    // Applying the typeface is posted to the main thread rather than done inside this callback.
    ThreadUtils.runOnMainThread(new TypefaceApplyTask(request, zDirection, composableLine, typeface, 2));
  }

  /**
   * A failed retrieval posts the same task with Typeface.DEFAULT, so the request gets a typeface
   * on the main thread in either case.
   */
  @Override
  public void onFontRetrievalFailed(int reason) {
    Typeface defaultTypeface = Typeface.DEFAULT;
    ThreadUtils.runOnMainThread(new TypefaceApplyTask(request, zDirection, composableLine, defaultTypeface, 2));
  }
}
