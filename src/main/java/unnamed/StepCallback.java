package unnamed;

/** A role of the merged task callbacks (TaskCallback) told of a step's end; no members are called through it. */
public interface StepCallback {
}
