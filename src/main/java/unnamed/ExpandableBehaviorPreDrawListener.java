/*
 * One-shot pre-draw callback: if the behavior's field a still equals the state captured at
 * construction, it reports the change to the behavior for the holder and anchor, passing false as
 * the final flag.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchor;
    public final int expandState;

    public final FabHolder fabHolder;
        public ExpandableBehaviorPreDrawListener(ExpandableBehavior behavior, View anchor, int expandState, FabHolder fabHolder) {
            this.behavior = behavior;
            this.anchor = anchor;
            this.expandState = expandState;
            this.fabHolder = fabHolder;
        }

        @Override
        public boolean onPreDraw() {
            // Removed first, so the check runs on one frame only; fabHolder must also be a View
            // and a FloatingActionButton or the casts throw.
            anchor.getViewTreeObserver().removeOnPreDrawListener(this);

            if (behavior.a == expandState) {
                behavior.onExpandedStateChange((View) fabHolder, this.anchor, ((FloatingActionButton) fabHolder).o.b, false);
            }
            // Returning false cancels this drawing pass.
            return false;

        }
    }
