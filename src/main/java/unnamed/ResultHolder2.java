package unnamed;

/**
 * Each instance owns its own WeakHolder, and the field is final, so it is never reassigned.
 */
public final class ResultHolder2 extends ResultBase {

    public final WeakHolder ref = new WeakHolder();
    /** The entries grouped under one key (the search index's per-key app lists). */
    public java.util.ArrayList items;
    /** Set once the group's list holds all of its entries. */
    public boolean completed;

    public final void complete() {
        this.completed = true;
    }

    /** Runs the task the holder refers to, if it is still held. */
    public final void execute() {
        Object task = this.ref.get();
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}
