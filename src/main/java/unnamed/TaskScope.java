package unnamed;

/** The task scope a kind-16 SharedState runs its channel in; no member of it is called. */
public interface TaskScope {
}
