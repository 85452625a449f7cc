// Type 17 of MultiHolder, moved out of it: a copy of material SwipeDismissBehavior's accessibility dismiss action that reads SwipeDismissBehavior.swipeDirection, package-private in the served material jar (only a setter is public); nothing builds this type (the served behavior adds its own action), so it stays out of the build (left-out.txt).
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

final class MultiHolderKind17 {

    public boolean perform(View view) {
        switch (type) {
            case 17:
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) delegate;
                boolean z3 = false;
                if (behavior.canSwipeDismissView(view)) {
                    // Layout direction 1 is right-to-left.
                    boolean z = view.getLayoutDirection() == 1;
                    int i = behavior.swipeDirection;
                    int j;
                    // Swipe direction 0 in right-to-left, or 1 in left-to-right, slides the view
                    // out to the left. Every other case slides it right. For example, width 300
                    // gives an offset of -300 or +300.
                    if ((i == 0 && z) || (i == 1 && !z)) {
                        j = -view.getWidth();
                    } else {
                        j = view.getWidth();
                    }
                    // The view is moved fully out and hidden before the listener runs, so the
                    // listener sees an already dismissed view.
                    view.offsetLeftAndRight(j);
                    view.setAlpha(0.0f);
                    SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
                    if (listener != null) {
                        listener.onDismiss(view);
                    }
                    z3 = true;
                }
                // False when the behavior refuses this view; the listener is not called in that
                // case.
                return z3;
        }
    }
}
