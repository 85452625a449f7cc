package unnamed;

/** The task scope a kind-16 SharedState runs its channel in. */
public interface TaskScope {
    /** The scope's coroutine context; its Job, when there is one, ends the scope's channel. */
    kotlin.coroutines.CoroutineContext context();
}
