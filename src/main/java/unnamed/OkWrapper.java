package unnamed;

/**
 * Adds nothing to CallbackChain; the constructor only forwards its argument.
 */
public final class OkWrapper extends CallbackChain {
    public OkWrapper(ConstraintWidgetState requestController) {
        super(requestController);
    }
}
