/*
 * Transition listener with two modes chosen by constructor. In mode 0 it holds a follow-up
 * transition: when the observed one ends, it starts that follow-up and detaches. In mode 1 it
 * treats the transition field as a TransitionSet2, which must be assigned before callbacks. The
 * first child start starts the set's players once, and each child end counts down childCount until
 * the set ends.
 */
package unnamed;

public final class TransitionStateListener extends TransitionListener {

    public final int mode;

    /**
     * Mode 0 gets this from its constructor; the no-argument constructor leaves it null.
     */
    public Transition2 transition;

    public TransitionStateListener(Transition2 transition1) {
        mode = 0;
        transition = transition1;
    }

    public TransitionStateListener() {
        mode = 1;
    }

    @Override
    public void onTransitionStart(Transition2 transition) {
        switch (mode) {
            case 0:
                break;

            default:
                final var transitionSet = (TransitionSet2) this.transition;
                // isStarted makes the players start once, even though several children each report
                // a start.
                if (!transitionSet.isStarted) {
                    transitionSet.startPlayers();
                    transitionSet.isStarted = true;
                }
                break;
        }
    }

    @Override
    public final void onTransitionEnd(Transition2 transition) {
        switch (mode) {
            case 0:
                {
                    this.transition.start();
                    transition.removeListener(this);
                    break;
                }

            default:
                final var transitionSet = (TransitionSet2) this.transition;

                // With childCount 3, only the third child's end reaches 0, which clears isStarted
                // and ends the set.
                transitionSet.childCount--;
                if (transitionSet.childCount == 0) {
                    transitionSet.isStarted = false;
                    transitionSet.endTransition();
                }
                // Detaches from the child that ended, so each child is counted only once.
                transition.removeListener(this);
                break;
        }
    }
}
