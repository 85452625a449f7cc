package unnamed;

/** Maps a key to its item, or null when there is none (AnimationRunnable wraps it in an Optional). */
public interface ItemMapper {
    Object map(Object key);
}
