package unnamed;

/**
 * A host that a dialog click or a posted task switches on (toggle / setActive), with the two
 * pending flags that WeakTaskRunner kinds 1 and 2 clear once their delayed work has run.
 */
public abstract class ToggleHost {
    public boolean restartPending;
    public boolean flushPending;

    public abstract void toggle(boolean on);

    public abstract void setActive(boolean active);
}
