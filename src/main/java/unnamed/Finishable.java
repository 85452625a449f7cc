package unnamed;

/**
 * Something that can be told to finish.
 */
public interface Finishable {
    void end();
}
