package unnamed;

/**
 * An object whose volatile field a field updater swaps atomically (see IntUtils.casField).
 */
public interface AtomicHolder {
}
