package unnamed;

/** An object whose fields the future's reference updaters swap (AsyncValue). */
public interface CompareOwner {
}
