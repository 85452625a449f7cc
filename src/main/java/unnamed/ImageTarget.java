package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives an image request's start, ready and failure events, placeholder, error and fallback
 * drawables, and holds its request.
 */
public interface ImageTarget extends Lifecycle {
   void onResourceReady(Object resource, MatchPredicate transition);

    void onLoadFailed(SizeReadyListener listener);

    void setErrorDrawable(Drawable drawable);

    void setPlaceholderDrawable(Drawable drawable);

    void setFallbackDrawable(Drawable drawable);

    void onLoadStarted(SizeReadyListener listener);

    void setRequest(ImageRequest request);

    ImageRequest getRequest();
}
