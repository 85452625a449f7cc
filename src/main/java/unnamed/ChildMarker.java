package unnamed;

/** Marks a job node that is a child of another job (FlaggedNode); no member of it is called. */
public interface ChildMarker {
}
