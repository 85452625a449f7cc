package unnamed;

/** A hook run when its operation is cancelled (CancelCallback, CancelTask). */
public abstract class CancelHook {
    public abstract void onCancelled();
}
