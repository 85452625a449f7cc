package unnamed;

/**
 * What a constraints tracker reports for a piece of work: either the constraints are met, or
 * they are not (ConstraintsNotMet, with the reason code of the first one that fails).
 */
public abstract class ConstraintsState {
}
