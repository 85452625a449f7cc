/*
 * Groups child transitions and acts for them as one: capture, cancel, pause, resume and most
 * property setters pass through to every child, and start runs the children all at once when
 * playTogether is set or one after another otherwise. changeFlags records which shared settings
 * have been set on the set, so addTransition can copy them onto children added later; duration is
 * copied whenever it is non-negative. The set's own start delay stays on the set until
 * createAnimators adds it to the children that start first.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionSet2 extends Transition2 {
    public ArrayList transitions = new ArrayList();
    public boolean playTogether;
    /**
     * Set to the number of children when start runs.
     */
    public int childCount;
    public boolean isStarted;
    /**
     * Bit 1 is interpolator, 2 ordering, 4 propagation, 8 path motion; the setters only set bits,
     * none clear them.
     */
    public int changeFlags;

    @Override // unnamed.Transition2
    public final Transition2 removeListener(TransitionCallback transitionCallback) {
        // Returns this set rather than the superclass result, so calls stay chained on the set.
        super.removeListener(transitionCallback);
        return this;
    }

    @Override // unnamed.Transition2
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Only when the set itself accepts the view; each child that also accepts it writes into
        // the same TransitionValues and is recorded in its listeners.
        if (isValidTarget(view)) {
            Iterator it2 = this.transitions.iterator();
            while (it2.hasNext()) {
                Transition2 transition2 = (Transition2) it2.next();
                if (transition2.isValidTarget(view)) {
                    transition2.captureEndValues(transitionValues);
                    transitionValues.listeners.add(transition2);
                }
            }
        }
    }

    @Override // unnamed.Transition2
    public final void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (isValidTarget(view)) {
            Iterator it2 = this.transitions.iterator();
            while (it2.hasNext()) {
                Transition2 transition2 = (Transition2) it2.next();
                if (transition2.isValidTarget(view)) {
                    transition2.captureStartValues(transitionValues);
                    transitionValues.listeners.add(transition2);
                }
            }
        }
    }

    @Override // unnamed.Transition2
    public final void captureValues(TransitionValues transitionValues) {
        // Unlike the start and end captures, this skips the target checks and calls every child.
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition2) this.transitions.get(i)).captureValues(transitionValues);
        }
    }

    @Override // unnamed.Transition2
    public final Transition2 clone() {
        TransitionSet2 transitionSet2 = (TransitionSet2) super.clone();
        // super.clone() would leave the copy sharing this list, so a fresh list of cloned children
        // is built, each with its parent pointing to the copy.
        transitionSet2.transitions = new ArrayList();
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            Transition2 transitionClone = ((Transition2) this.transitions.get(i)).clone();
            transitionSet2.transitions.add(transitionClone);
            transitionClone.parent = transitionSet2;
        }
        return transitionSet2;
    }

    @Override // unnamed.Transition2
    public final void createAnimators(ViewGroup viewGroup, GridLayoutResult gridLayoutResult, GridLayoutResult gridLayoutResult2, ArrayList arrayList, ArrayList arrayList2) {
        long j = this.startDelay;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            Transition2 transition2 = (Transition2) this.transitions.get(i);
            // Played together, every child gets the set's delay; in sequence only the first does,
            // since later ones begin when the previous ends. A set delay of 100 and a child delay
            // of 50 give 150; a child delay of 0 gives 100.
            if (j > 0 && (this.playTogether || i == 0)) {
                long j2 = transition2.startDelay;
                if (j2 > 0) {
                    transition2.setStartDelay(j2 + j);
                } else {
                    transition2.setStartDelay(j);
                }
            }
            transition2.createAnimators(viewGroup, gridLayoutResult, gridLayoutResult2, arrayList, arrayList2);
        }
    }

    public final void addTransition(Transition2 transition2) {
        this.transitions.add(transition2);
        transition2.parent = this;
        long j = this.duration;
        // A negative duration is not copied, so the child keeps its own.
        if (j >= 0) {
            transition2.setDuration(j);
        }
        // Bits set by earlier setter calls are replayed on the child, so a child added after
        // setInterpolator still gets the set's interpolator.
        if ((this.changeFlags & 1) != 0) {
            transition2.setInterpolator(this.interpolator);
        }
        if ((this.changeFlags & 2) != 0) {
            transition2.setOrdering();
        }
        if ((this.changeFlags & 4) != 0) {
            transition2.setPropagation(this.propagation);
        }
        if ((this.changeFlags & 8) != 0) {
            transition2.setPathMotion(null);
        }
    }

    @Override // unnamed.Transition2
    public final void cancel() {
        // The set cancels itself first and then each child; pause and resume follow the same
        // order.
        super.cancel();
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition2) this.transitions.get(i)).cancel();
        }
    }

    @Override // unnamed.Transition2
    public final void pause(View view) {
        super.pause(view);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition2) this.transitions.get(i)).pause(view);
        }
    }

    @Override // unnamed.Transition2
    public final void resume(View view) {
        super.resume(view);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition2) this.transitions.get(i)).resume(view);
        }
    }

    @Override // unnamed.Transition2
    public final void setDuration(long j) {
        this.duration = j;
        // A negative duration is stored on the set but not pushed to children.
        if (j >= 0) {
            ArrayList arrayList = this.transitions;
            // transitions can still be null if this runs from the superclass constructor, because
            // field initializers run after it; setInterpolator and setPropagation carry the same
            // guard.
            if (arrayList != null) {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((Transition2) this.transitions.get(i)).setDuration(j);
                }
            }
        }
    }

    @Override // unnamed.Transition2
    public final void setInterpolator(TimeInterpolator timeInterpolator) {
        this.changeFlags |= 1;
        ArrayList arrayList = this.transitions;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ((Transition2) this.transitions.get(i)).setInterpolator(timeInterpolator);
            }
        }
        // Kept on the set so addTransition can hand it to children added later.
        this.interpolator = timeInterpolator;
    }

    @Override // unnamed.Transition2
    public final void setOrdering() {
        this.changeFlags |= 2;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition2) this.transitions.get(i)).setOrdering();
        }
    }

    @Override // unnamed.Transition2
    public final void setPathMotion(LauncherUtils5 launcherUtils5) {
        this.changeFlags |= 8;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition2) this.transitions.get(i)).setPathMotion(launcherUtils5);
        }
    }

    @Override // unnamed.Transition2
    public final void setPropagation(ColorTheme2 colorTheme2) {
        super.setPropagation(colorTheme2);
        this.changeFlags |= 4;
        if (this.transitions != null) {
            for (int i = 0; i < this.transitions.size(); i++) {
                ((Transition2) this.transitions.get(i)).setPropagation(colorTheme2);
            }
        }
    }

    @Override // unnamed.Transition2
    public final void setStartDelay(long j) {
        // Stored only; createAnimators applies it to the children.
        this.startDelay = j;
    }

    @Override // unnamed.Transition2
    public final void start() {
        // An empty set still reports a start and then ends at once, so its listeners see both
        // events.
        if (this.transitions.isEmpty()) {
            notifyStart();
            end();
            return;
        }
        // One listener whose transition points at this set is added to every child.
        TransitionStateListener transitionStateListener = new TransitionStateListener();
        transitionStateListener.transition = this;
        Iterator it2 = this.transitions.iterator();
        while (it2.hasNext()) {
            ((Transition2) it2.next()).addListener(transitionStateListener);
        }
        this.childCount = this.transitions.size();
        if (this.playTogether) {
            Iterator it3 = this.transitions.iterator();
            while (it3.hasNext()) {
                ((Transition2) it3.next()).start();
            }
        } else {
            // Each transition starts the next one when it ends.
            for (int i = 1; i < this.transitions.size(); i++) {
                Transition2 transition2 = (Transition2) this.transitions.get(i - 1);
                transition2.addListener(new TransitionStateListener((Transition2) this.transitions.get(i)));
            }
            // Starting the first child begins the chain and the rest start through the listeners
            // added above: with three children, 0 starts 1 and 1 starts 2.
            Transition2 firstTransition = (Transition2) this.transitions.get(0);
            if (firstTransition != null) {
                firstTransition.start();
            }
        }
    }

    @Override // unnamed.Transition2
    public final String toStringIndented(String str) {
        String result = super.toStringIndented(str);
        for (int i = 0; i < this.transitions.size(); i++) {
            // Each child is listed on its own line, indented two spaces deeper than the set.
            result = result + "\n" + ((Transition2) this.transitions.get(i)).toStringIndented(str + "  ");
        }
        return result;
    }
}
