package unnamed;

/** Whether a work request's network constraint is met now: NetworkConstraintMet or NetworkConstraintUnmet. */
public abstract class NetworkConstraintState {
}
