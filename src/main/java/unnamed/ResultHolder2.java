package unnamed;

/**
 * Each instance owns its own WeakHolder, and the field is final, so it is never reassigned.
 */
public final class ResultHolder2 extends ResultBase {

    public final WeakHolder ref = new WeakHolder();
}
