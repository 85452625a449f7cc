package unnamed;

/**
 * Takes the home mode that was settled on.
 */
public interface ModeConsumer {
    void accept(int mode);
}
