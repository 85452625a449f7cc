/*
 * A pre-draw listener that, once a view has usable dimensions, passes them to waiting Glide size
 * callbacks and then removes itself. type picks which of two sizer classes the weak reference
 * holds, and both branches do the same steps. It reads the view and pending callbacks from the
 * sizer. It works out target width and height from the current size, layout params and padding.
 * When both are ready, it notifies a copy of the callbacks, unregisters the sizer's listener and
 * clears the list.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewSizeListener2
    implements ViewTreeObserver.OnPreDrawListener {

    public final int type;
    /**
     * A WeakReference does not keep its sizer reachable, so a sizer that has been collected makes
     * each draw a no-op.
     */
    public final WeakReference targetRef;

    public ViewSizeListener2(CustomViewSizer sizer) {
        this.type = 0;
        targetRef = new WeakReference<>(sizer);
    }

    public ViewSizeListener2(ViewSizer sizer) {
        this.type = 1;
        targetRef = new WeakReference<>(sizer);
    }

    @Override
    public final boolean onPreDraw() {
        int type = this.type;
        WeakReference targetRef = this.targetRef;
        switch (type) {
            case 0: {
                Log.isLoggable("CustomViewTarget", 2);
                CustomViewSizer sizer = (CustomViewSizer) targetRef.get();
                if (sizer != null) {
                    ArrayList callbacks = sizer.callbacks;
                    View view = sizer.view;
                    // With no pending callbacks, there is nothing to size and the listener stays
                    // registered.
                    if (!callbacks.isEmpty()) {
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Missing layout params count as 0 for the requested dimension.
                        int layoutWidth = layoutParams != null ? layoutParams.width : 0;
                        int width = sizer.getTargetDimen(view.getWidth(), layoutWidth, horizontalPadding);
                        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                        int layoutHeight = heightParams != null ? heightParams.height : 0;
                        int height = sizer.getTargetDimen(view.getHeight(), layoutHeight, verticalPadding);
                        // A dimension is usable if it is positive or Integer.MIN_VALUE, the value
                        // Glide uses for original size. If either is not ready, the callbacks stay
                        // pending until a later draw.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // The loop runs over a copy, so callbacks that change the list while
                            // being notified do not break the iteration.
                            for (Object callback : new ArrayList<>(callbacks)) {
                                ((SizeReadyCallback) callback).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // A dead observer throws on removal, so the listener is removed only
                            // while the observer is alive.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(sizer.layoutListener);
                            }
                            sizer.layoutListener = null;
                            callbacks.clear();
                        }
                    }
                }
                // Always returns true, so the draw goes ahead whether or not sizing happened.
                return true;
            }
            // Covers type 1, set by the ViewSizer constructor. It repeats the steps above for that
            // sizer class.
            default: {
                Log.isLoggable("ViewTarget", 2);
                ViewSizer sizer = (ViewSizer) targetRef.get();
                if (sizer != null) {
                    ArrayList callbacks = sizer.callbacks;
                    View view = sizer.view;
                    if (!callbacks.isEmpty()) {
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int layoutWidth = layoutParams != null ? layoutParams.width : 0;
                        int width = sizer.getTargetDimen(view.getWidth(), layoutWidth, horizontalPadding);
                        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                        int layoutHeight = heightParams != null ? heightParams.height : 0;
                        int height = sizer.getTargetDimen(view.getHeight(), layoutHeight, verticalPadding);
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            for (Object callback : new ArrayList<>(callbacks)) {
                                ((SizeReadyCallback) callback).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(sizer.layoutListener);
                            }
                            sizer.layoutListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
            }
        }
    }
}
