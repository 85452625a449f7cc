package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.core.view.WindowInsetsCompat;

import com.lanravik.launcher.R;

import java.util.List;

/**
 * Dispatches insets animation events down a view tree. A view's callback is read from its tag;
 * when that callback has {@code pending == 0}, the view's children are skipped.
 */
public final class InsetsAnimationDispatcher extends AnimatedValue {

  public static final PathInterpolator PATH_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
  public static final Easing CONST_ZERO_INTERPOLATOR = new Easing(0);
  public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
  /**
   * View tag key under which each view's insets animation callback is kept.
   */
  private static final int RES_TAG_WINDOW_LISTENER = R.id.tag_window_insets_animation_callback;

  /** Prepare dispatch. */
  public static void dispatchPrepare(View view, InsetsAnimationState state) {
    InsetsListenerInfo listenerInfo = getCallback(view);
    if (listenerInfo != null) {
      listenerInfo.onPrepare(state);
      // A callback with pending == 0 stops the walk, and its children get no prepare call.
      if (listenerInfo.pending == 0) return;
    }
    if (view instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view;
      for (int i = 0; i < vg.getChildCount(); ++i) {
        dispatchPrepare(vg.getChildAt(i), state);
      }
    }
  }

  /** Start dispatch; once a callback stops dispatch, its descendants get the insets only. */
  public static void dispatchApplyInsets(
      View view, InsetsAnimationState state, WindowInsets windowInsets, boolean dispatched) {
    InsetsListenerInfo listenerInfo = getCallback(view);
    if (listenerInfo != null) {
      // Every callback in the subtree gets the insets, even after dispatch has stopped above it.
      listenerInfo.insets = windowInsets;
      if (!dispatched) {
        listenerInfo.onApply(state);
        // The flag is passed by value, so stopping affects only this view's descendants and not
        // its siblings.
        dispatched = listenerInfo.pending == 0;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view;
      for (int i = 0; i < vg.getChildCount(); ++i) {
        dispatchApplyInsets(vg.getChildAt(i), state, windowInsets, dispatched);
      }
    }
  }

  /** Progress dispatch; each callback's result is passed on to the children. */
  public static void dispatchProgress(
      View view, WindowInsetsCompat windowInsets, List runningAnimations) {
    InsetsListenerInfo listenerInfo = getCallback(view);
    if (listenerInfo != null) {
      // Children receive the insets this callback returns, not the ones passed in; siblings all
      // start from the parent's value.
      windowInsets = listenerInfo.onProgress(windowInsets, runningAnimations);
      if (listenerInfo.pending == 0) return;
    }
    if (view instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view;
      for (int i = 0; i < vg.getChildCount(); ++i) {
        dispatchProgress(vg.getChildAt(i), windowInsets, runningAnimations);
      }
    }
  }

  /** End-of-animation dispatch. */
  public static void dispatchEnd(
      View view, InsetsAnimationState state, InsetsAnimationBounds bounds) {
    InsetsListenerInfo listenerInfo = getCallback(view);
    if (listenerInfo != null) {
      listenerInfo.onEnd(bounds);
      if (listenerInfo.pending == 0) return;
    }
    if (view instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) view;
      for (int i = 0; i < vg.getChildCount(); ++i) {
        dispatchEnd(vg.getChildAt(i), state, bounds);
      }
    }
  }


  /** Resolve the attached callback for a view, or null. */
  public static InsetsListenerInfo getCallback(View view) {
    // A tag that is absent or not a WindowInsetsAnimator means no callback, and the walk continues
    // into the children.
    Object listener = view.getTag(RES_TAG_WINDOW_LISTENER);
    if (listener instanceof WindowInsetsAnimator) {
      return ((WindowInsetsAnimator) listener).delegateInfo;
    }
    return null;
  }

  /** Hands raw insets to the view's tagged insets animation listener, if it has one. */
  public static void dispatchInsets(WindowInsets insets, View view) {
    Object listener = view.getTag(RES_TAG_WINDOW_LISTENER);
    if (listener != null) {
      ((View.OnApplyWindowInsetsListener) listener).onApplyWindowInsets(view, insets);
    }
  }

  public InsetsAnimationDispatcher(int value, Interpolator interpolator, long duration) {
    super(value, interpolator, duration);
  }
}
