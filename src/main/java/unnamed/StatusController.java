package unnamed;

/** Holds the status being shown; show and clear change it (ShowStatusTask, ClearStatusTask). */
public class StatusController {
    public StatusInfo current;
    public boolean animated;

    public void show(StatusInfo info, boolean animate) {
        this.current = info;
        this.animated = animate;
    }

    public void clear() {
        this.current = null;
    }
}
