/*
 * Callbacks a load request drives on its display target: placeholder, error and fallback
 * drawables, start, failure and ready notifications, and the request currently attached.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

public interface ImageTarget extends Lifecycle {
   void onResourceReady(Object resource, MatchPredicate transition);

    void onLoadFailed(SizeReadyCallback listener);

    void setErrorDrawable(Drawable drawable);

    void setPlaceholderDrawable(Drawable drawable);

    void setFallbackDrawable(Drawable drawable);

    void onLoadStarted(SizeReadyCallback listener);

    void setRequest(Request request);

    Request getRequest();
}
