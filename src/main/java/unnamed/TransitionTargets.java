/*
 * Transition callback whose applyTargets has the owner set name overrides on the from target with
 * fromTargets and on the to target with toTargets, passing null as the third argument each time.
 * detachFrom removes this callback from the given transition's listeners.
 */
package unnamed;

import java.util.ArrayList;

public final class TransitionTargets extends TransitionCallback {
    public final Object fromTarget;
    public final ArrayList fromTargets;
    public final TransitionImpl owner;
    public final Object toTarget;
    public final ArrayList toTargets;

    public TransitionTargets(TransitionImpl owner, Object fromTarget, ArrayList fromTargets, Object toTarget, ArrayList toTargets) {
        this.owner = owner;
        this.fromTarget = fromTarget;
        this.fromTargets = fromTargets;
        this.toTarget = toTarget;
        this.toTargets = toTargets;
    }

    @Override
    public final void detachFrom(BaseTransition transition) {
        transition.removeListener(this);
    }

    @Override
    public final void applyTargets(BaseTransition transition) {
        Object from = this.fromTarget;
        // Each side is handled on its own, so a null from target still lets the to target get its
        // overrides.
        if (from != null) {
            this.owner.setNameOverrides(from, this.fromTargets, null);
        }
        Object to = this.toTarget;
        if (to != null) {
            this.owner.setNameOverrides(to, this.toTargets, null);
        }
    }
}
