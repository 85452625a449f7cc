/*
 * Listens for changes in touch-exploration state and hands the stored view to one of two Material
 * scroll behaviours, chosen by kind. For kind 0, turning exploration on while the bottom behaviour
 * reports it is scrolled down slides the view back up. For any other kind, the behaviour's w
 * method is called when its j field equals 1. Turning exploration off does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

// Touch exploration change listener: when exploration turns on while the behavior is in state 1,
// hands the view back to the behavior.
public final class TouchExplorationListener implements
AccessibilityManager.TouchExplorationStateChangeListener
{
    /**
     * Also determines the cast in the listener: kind 0 needs a HideBottomViewOnScrollBehavior and
     * every other value needs a HideViewOnScrollBehavior, otherwise a ClassCastException is
     * thrown.
     */
    public final int kind;
    public final View view;
    public final CoordinatorLayout.Behavior behavior;

    public TouchExplorationListener(CoordinatorLayout.Behavior behavior, View view, int kind)
    {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled)
    {
        // Both branches act only when enabled is true.
        switch (this.kind)
        {
            case 0:
                HideBottomViewOnScrollBehavior hb = (HideBottomViewOnScrollBehavior) this.behavior;
                if (enabled && hb.isScrolledDown())
                {
                    hb.slideUp(this.view);
                }
                break;
            default:
                HideViewOnScrollBehavior hv = (HideViewOnScrollBehavior) this.behavior;
                if (enabled && hv.j == 1)
                {
                    hv.w(this.view);
                }
                break;
        }
    }
}
