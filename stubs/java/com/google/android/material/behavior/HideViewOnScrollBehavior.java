package com.google.android.material.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import unnamed.TouchExplorationListener;

// Stand-in for Material's HideViewOnScrollBehavior (not in the served Material 1.12): it slides
// its view out of sight while the content scrolls down and back in when it scrolls up. j is the
// state (1 scrolled out, 2 scrolled in), k the running animation, b and c the accessibility
// manager and the touch-exploration listener that brings the view back.
public class HideViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_SCROLLED_OUT = 1;
    public static final int STATE_SCROLLED_IN = 2;

    public AccessibilityManager b;
    public TouchExplorationListener c;
    public int j = STATE_SCROLLED_IN;
    public ViewPropertyAnimator k;

    public HideViewOnScrollBehavior() {
    }

    public HideViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
            @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        if (dyConsumed > 0) {
            slideOut(child);
        } else if (dyConsumed < 0) {
            w(child);
        }
    }

    /** Slides the view back in. */
    public void w(View child) {
        if (j == STATE_SCROLLED_IN) {
            return;
        }
        j = STATE_SCROLLED_IN;
        animateTo(child, 0);
    }

    public void slideOut(View child) {
        if (j == STATE_SCROLLED_OUT) {
            return;
        }
        if (b != null && b.isTouchExplorationEnabled()) {
            // With touch exploration on, the view stays reachable.
            return;
        }
        j = STATE_SCROLLED_OUT;
        animateTo(child, child.getHeight());
    }

    private void animateTo(View child, int translationY) {
        if (k != null) {
            k.cancel();
            child.clearAnimation();
        }
        k = child.animate().translationY(translationY).setDuration(225).withEndAction(() -> k = null);
    }
}
