package unnamed;

/** A refresh waiting to run for an action host once its action is done. */
public class RefreshHandle {
}
