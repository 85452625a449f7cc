package unnamed;

/** The store of tasks a kind-24 SharedState is built over (SharedState.get resolves it from its provider). */
public interface TaskStore {
}
