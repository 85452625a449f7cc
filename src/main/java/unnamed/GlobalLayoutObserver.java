package unnamed;

import android.view.ViewTreeObserver;

/** A view that follows its tree's global layout passes. */
public interface GlobalLayoutObserver extends ViewTreeObserver.OnGlobalLayoutListener {
}
