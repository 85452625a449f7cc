package unnamed;

import android.animation.Animator;

/**
 * Drives a panel's phase animation: while its animator runs the phase is 1, the host shows phase 0
 * at the start and phase 4 when the animation ends uncancelled.
 */
public final class PanelController {
    public final Host host;
    public int phase;
    public Animator animator;

    public PanelController(Host host) {
        this.host = host;
    }

    /** The panel that shows the phases. */
    public interface Host {
        void applyPhase(int phase, boolean animate);
    }
}
